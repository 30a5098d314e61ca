// Stand-in for kotlinx.coroutines.internal.ThreadContextKt (the app calls it
// app.coroutines.internal.ThreadContextSupport): no element of the stand-in keeps thread state.
package app.coroutines.internal;

import app.coroutines.context.ExecutionContext;

public final class ThreadContextSupport {
    private ThreadContextSupport() {
    }

    public static Object update(ExecutionContext context, Object countOrElement) {
        return null;
    }

    public static void restore(ExecutionContext context, Object oldState) {
    }
}
