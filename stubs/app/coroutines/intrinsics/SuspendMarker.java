// Stand-in for kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED (the app calls it
// app.coroutines.intrinsics.SuspendMarker).
package app.coroutines.intrinsics;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };

    private SuspendMarker() {
    }
}
