// Stand-in for Glide's DefaultImageHeaderParser.Reader (the app calls it app.header.HeaderReader).
package app.header;

import java.io.IOException;

public interface HeaderReader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    long skip(long total) throws IOException;

    int read(int byteCount, byte[] buffer) throws IOException;
}
