/*
 * Gson model: each field is filled from the JSON key named in its @SerializedName, for example
 * "cid" into contentId and "db" into useDb.
 */
package brivelin.app.main;

import com.google.gson.annotations.SerializedName;

public class DownloadRequest {
    @SerializedName("action")
    int action;
    @SerializedName("cid")
    int contentId;
    @SerializedName("sid")
    double sessionId;
    @SerializedName("file_type")
    int fileType;
    @SerializedName("file_path")
    String filePath;
    @SerializedName("cache_key")
    String cacheKey;
    @SerializedName("db")
    boolean useDb;
}
