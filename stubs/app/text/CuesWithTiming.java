// Stand-in for androidx.media3.extractor.text.CuesWithTiming (the app calls it
// app.text.CuesWithTiming): cues shown from startTimeUs for durationUs (C.TIME_UNSET when open).
package app.text;

import java.util.List;

import app.collect.ElementCollection;
import app.collect.ItemSource;

public class CuesWithTiming {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final ItemSource cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public CuesWithTiming(List cues, long startTimeUs, long durationUs) {
        this.cues = new ElementCollection(cues);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs == TIME_UNSET || durationUs == TIME_UNSET ? TIME_UNSET : startTimeUs + durationUs;
    }
}
