package brivelin.app.main;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName strings, not the Java field names, decide which JSON key each field is read from or
 * written to.
 */
public class RemoteFileRequest {

    @SerializedName("text")
    String text;
    @SerializedName("file_path")
    String filePath;
    @SerializedName("priority")
    String priority;
    @SerializedName("remote_ip")
    String remoteIp;
    @SerializedName("file_cache_key")
    public String fileCacheKey;
    @SerializedName("action")
    int action;
    @SerializedName("file_type")
    int fileType;
    @SerializedName("session_id")
    double sessionId;
    @SerializedName("preset_type")
    int presetType;
    @SerializedName("remote_id")
    int remoteId;

    public RemoteFileRequest(int i) {
        action = 0;
    }

    public RemoteFileRequest() {}
}
