// Stand-in for com.arthenica.ffmpegkit.Chapter (the app calls it chapter.ChapterInfo): one entry of
// ffprobe's "chapters" array.
package chapter;

import org.json.JSONObject;

public final class ChapterInfo {
    public final JSONObject properties;

    /** The int is the merged class id R8 passes; it selects nothing here. */
    public ChapterInfo(int kind, JSONObject properties) {
        this.properties = properties;
    }
}
