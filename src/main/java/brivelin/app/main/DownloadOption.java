/*
 * Holds one download choice: its source JSON, a URL that can be replaced after construction, and a
 * display label.
 */
package brivelin.app.main;

import org.json.JSONObject;

public final class DownloadOption {
    public final JSONObject json;
    public String url;
    public final String label;

    public DownloadOption(JSONObject json, String url, String label) {
        this.json = json;
        this.url = url;
        this.label = label;
    }
}
