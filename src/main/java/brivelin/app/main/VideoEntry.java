/*
 * Gson-mapped record of a video, tied to the JSON keys file_size, id and name. The empty
 * constructor gives Gson a way to build instances.
 */
package brivelin.app.main;

import com.google.gson.annotations.SerializedName;

public class VideoEntry {
    @SerializedName("file_size")
    long fileSize;
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;

    public VideoEntry(long fileSize, String id, String name) {
        this.id = id;
        this.name = name;
        this.fileSize = fileSize;
    }

    public VideoEntry() {
    }
}
