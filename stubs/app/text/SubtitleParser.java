// Stand-in for androidx.media3.extractor.text.SubtitleParser (the app calls it
// app.text.SubtitleParser).
package app.text;

import app.DownloadPart;
import app.common.CueConsumer;

public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, DownloadPart options, CueConsumer output);

    int getCueReplacementBehavior();

    Subtitle parseToLegacySubtitle(byte[] data, int offset, int length);
}
