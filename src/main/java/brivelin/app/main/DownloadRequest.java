package brivelin.app.main;

public class DownloadRequest {
    @u9.b_2("action")
    int action;
    @u9.b_2("cid")
    int contentId;
    @u9.b_2("sid")
    double sessionId;
    @u9.b_2("file_type")
    int fileType;
    @u9.b_2("file_path")
    String filePath;
    @u9.b_2("cache_key")
    String cacheKey;
    @u9.b_2("db")
    boolean useDb;
}
