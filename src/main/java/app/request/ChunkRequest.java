package app.request;

/**
 * One ranged request for AppUtils.fetchWithRedirects: bytes start..end (-1 for none) of url. The
 * redirect loop replaces url with each Location it follows.
 */
public final class ChunkRequest {
    public final long start;
    public final long end;
    public String url;

    public ChunkRequest(long start, long end, String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }
}
