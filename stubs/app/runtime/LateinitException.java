// Stand-in for kotlin.UninitializedPropertyAccessException (the app calls it
// app.runtime.LateinitException).
package app.runtime;

public class LateinitException extends RuntimeException {
    public LateinitException(String message) {
        super(message);
    }
}
