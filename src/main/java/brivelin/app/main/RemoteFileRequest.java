package brivelin.app.main;

import serialization.JsonName;

/**
 * The JsonName strings, not the Java field names, decide which JSON key each field is read from or
 * written to.
 */
public class RemoteFileRequest {

    @JsonName("text")
    String text;
    @JsonName("file_path")
    String filePath;
    @JsonName("priority")
    String priority;
    @JsonName("remote_ip")
    String remoteIp;
    @JsonName("file_cache_key")
    public String fileCacheKey;
    @JsonName("action")
    int action;
    @JsonName("file_type")
    int fileType;
    @JsonName("session_id")
    double sessionId;
    @JsonName("preset_type")
    int presetType;
    @JsonName("remote_id")
    int remoteId;

    public RemoteFileRequest(int i) {
        action = 0;
    }

    public RemoteFileRequest() {}
}
