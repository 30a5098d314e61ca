// Stand-in for com.arthenica.ffmpegkit.StreamInformation (the app calls it probe.StreamInfo): one
// entry of ffprobe's "streams" array.
package probe;

import org.json.JSONObject;

public final class StreamInfo {

    /** getAllProperties(). */
    public final JSONObject properties;

    public StreamInfo(JSONObject properties) {
        this.properties = properties;
    }

    /** The property as text, null when absent. */
    public String getProperty(String key) {
        return properties.has(key) ? properties.optString(key) : null;
    }
}
