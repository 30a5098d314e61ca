// Stand-in for com.arthenica.ffmpegkit.MediaInformation (the app calls it app.c_2): ffprobe's JSON
// report with its streams.
package app;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import probe.StreamInfo;

public final class c_2 {

    /** getAllProperties(): the whole JSON report (keys "format", "streams", "chapters"). */
    public final JSONObject properties;
    /** getStreams(). */
    public final List<StreamInfo> streams;

    /** getChapters(); empty unless parsed with them. */
    public final List chapters;

    public c_2(JSONObject properties, List<StreamInfo> streams) {
        this(properties, streams, new ArrayList(), 0, 0);
    }

    /** The two ints are what R8 passes for the merged class; they select nothing here. */
    public c_2(JSONObject properties, List<StreamInfo> streams, List chapters, int kind, int flags) {
        this.properties = properties;
        this.streams = streams;
        this.chapters = chapters;
    }

    /** Parses ffprobe's JSON output; null when it is not JSON. */
    public static c_2 parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            List<StreamInfo> streams = new ArrayList<>();
            JSONArray array = root.optJSONArray("streams");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject stream = array.optJSONObject(i);
                if (stream != null) {
                    streams.add(new StreamInfo(stream));
                }
            }
            return new c_2(root, streams);
        } catch (JSONException e) {
            return null;
        }
    }
}
