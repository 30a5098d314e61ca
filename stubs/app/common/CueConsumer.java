// Stand-in for androidx.media3.common.util.Consumer<CuesWithTiming> (the app calls it
// app.common.CueConsumer).
package app.common;

import app.text.CuesWithTiming;

public interface CueConsumer {
    void accept(CuesWithTiming cues);
}
