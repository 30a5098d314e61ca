package net;

/**
 * The answer to a HEAD request for a file's size: contentLength stays -1 until the server's
 * content-length is read; error is set when the request or the parse failed.
 */
public final class HeadResult {
    public final int kind;
    public long contentLength = -1L;
    public String error;

    public HeadResult(int kind) {
        this.kind = kind;
    }
}
