/*
 * A BaseContinuation whose context is always EmptyExecutionContext.INSTANCE, and which refuses a
 * completion that runs in any other context.
 */
package coroutines;

import app.coroutines.context.EmptyExecutionContext;
import app.coroutines.context.ExecutionContext;
import fb.e_2;

public abstract class RestrictedContinuationImpl extends BaseContinuation {
    public RestrictedContinuationImpl(e_2 completion) {
        super(completion);
        // A null completion is accepted. Any context other than EmptyExecutionContext.INSTANCE fails
        // construction.
        if (completion != null && completion.getContext() != EmptyExecutionContext.INSTANCE) {
            // The != test compares references, so any context object other than that shared
            // instance ends here, whatever it holds.
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override // coroutines.BaseContinuation
    public final ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }
}
