// Stand-in for Tink's TinkBugException (the app calls it app.callbacks.ParsingFailedException).
package app.callbacks;

public class ParsingFailedException extends RuntimeException {
    public ParsingFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
