package stream;

import java.io.OutputStream;

/**
 * What HttpResponder.streamFile copies: length bytes of the file at uri (a "file:" or content
 * Uri string), from offset (-1 = from the start), to output.
 */
public final class StreamRequest {
    public final OutputStream output;
    public final String uri;
    public final long offset;
    public final long length;

    public StreamRequest(OutputStream output, String uri, long offset, long length) {
        this.output = output;
        this.uri = uri;
        this.offset = offset;
        this.length = length;
    }
}
