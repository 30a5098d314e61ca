// Stand-in for kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith (the app
// calls it app.coroutines.DispatchSupport): resumes a continuation that has a resumeWith method.
package app.coroutines;

import java.lang.reflect.Method;

public final class DispatchSupport {
    private DispatchSupport() {
    }

    public static void resumeCancellable(Object continuation, Object result) {
        try {
            Method resume = continuation.getClass().getMethod("resumeWith", Object.class);
            resume.invoke(continuation, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("not a continuation: " + continuation, e);
        }
    }
}
