package coroutines;

import coroutinecontext.EmptyContext;
import coroutinecontext.ExecutionContext;
import coroutinecontext.Resumable;

public abstract class RestrictedContinuationImpl extends BaseContinuation {
    public RestrictedContinuationImpl(Resumable completion) {
        super(completion);
        // A null completion is accepted. Any context other than EmptyContext.INSTANCE fails
        // construction.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override // coroutines.BaseContinuation
    public final ExecutionContext getContext() {
        // The context is fixed to the empty one, matching the constructor check.
        return EmptyContext.INSTANCE;
    }
}
