// Stand-in for the ML Kit MlKitException wrapper a background call's failure is reported as (the
// app calls it app.errors.WrappedException).
package app.errors;

public class WrappedException extends Exception {
    public WrappedException(Exception cause) {
        super(cause);
    }
}
