// Stand-in for androidx.media3.extractor.text.CuesWithTiming (shaded in the ads SDK)
package com.google.android.gms.internal.ads;

import java.util.List;

public final class i4_2 {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;

    /**
     * Media3 also sets endTimeUs here and copies the cues.
     */
    public i4_2(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
