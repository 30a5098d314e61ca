// Stand-in for androidx.media3.extractor.text.SubtitleParser.OutputOptions (the app calls it
// app.DownloadPart): from which time cues are wanted, and whether the earlier ones too.
package app;

public class DownloadPart {
    public static final DownloadPart ALL = new DownloadPart(-9223372036854775807L, false);

    public final long startTimeUs;
    public final boolean outputAllCues;

    public DownloadPart(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
