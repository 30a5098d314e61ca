// Stand-in for kotlin.coroutines.jvm.internal.CompletedContinuation (the app calls it
// coroutines.CompletedMarker): marks a released intercepted continuation; it has no context.
package coroutines;

import app.coroutines.context.ExecutionContext;
import fb.e_2;

public final class CompletedMarker implements e_2 {
    public static final CompletedMarker INSTANCE = new CompletedMarker();

    private CompletedMarker() {
    }

    @Override
    public ExecutionContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
