// Stand-in for androidx.media3.extractor.text.Subtitle (shaded in the ads SDK): zza = event count,
// zzb = event time, d = cues at a time
package com.google.android.gms.internal.ads;

import java.util.List;

public interface j4_2 {
    int zza();

    long zzb(int index);

    List d(long timeUs);
}
