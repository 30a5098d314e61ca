// Stand-in for androidx.media3.exoplayer.text.CuesResolver (the app calls it app.cues.CuesResolver).
package app.cues;

import app.collect.ItemSource;
import app.text.CuesWithTiming;

public interface CuesResolver {
    boolean addCues(CuesWithTiming cues, long currentPositionUs);

    ItemSource getCuesAtTimeUs(long timeUs);

    void discardCuesBeforeTimeUs(long timeUs);

    long getPreviousCueChangeTimeUs(long timeUs);

    long getNextCueChangeTimeUs(long timeUs);

    void clear();
}
