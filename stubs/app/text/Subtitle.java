// Stand-in for androidx.media3.extractor.text.Subtitle (the app calls it app.text.Subtitle).
package app.text;

import java.util.List;

public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
