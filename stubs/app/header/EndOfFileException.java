// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (the app calls it
// app.header.EndOfFileException).
package app.header;

public class EndOfFileException extends java.io.IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
