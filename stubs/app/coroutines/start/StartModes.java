// Stand-in for kotlinx.coroutines.CoroutineStart's when-mapping (the app calls it
// app.coroutines.start.StartModes): DEFAULT 0, LAZY 1, ATOMIC 2, UNDISPATCHED 3.
package app.coroutines.start;

public final class StartModes {
    private StartModes() {
    }

    public static int ordinal(int start) {
        return start;
    }
}
