// Stand-in for kotlin.NoWhenBranchMatchedException (the app calls it
// app.callbacks.NoBranchMatchedException).
package app.callbacks;

public class NoBranchMatchedException extends RuntimeException {
    public NoBranchMatchedException() {
    }
}
