// Stand-in for kotlinx.coroutines' updateUndispatchedCompletion (the app calls it
// app.util2.CoroutineHelpers.markUndispatched). Only kotlinx's own UndispatchedCoroutine keeps a
// saved thread context, and none runs through these stand-ins, so there is nothing to mark.
package app.util2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineHelpers {

    private CoroutineHelpers() {
    }

    public static Object markUndispatched(Continuation<?> continuation, CoroutineContext context) {
        return null;
    }
}
