package brivelin.app.main;

/**
 * The no-arg constructor leaves fileSize 0 and id and name null.
 */
public class VideoEntry {
    @u9.b_2("file_size")
    long fileSize;
    @u9.b_2("id")
    String id;
    @u9.b_2("name")
    String name;

    public VideoEntry(long fileSize, String id, String name) {
        this.id = id;
        this.name = name;
        this.fileSize = fileSize;
    }

    public VideoEntry() {
    }
}
