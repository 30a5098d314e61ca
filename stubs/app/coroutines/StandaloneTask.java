// Stand-in for kotlinx.coroutines.StandaloneCoroutine (the app calls it
// app.coroutines.StandaloneTask): a job with its context, completed by resumeWith.
package app.coroutines;

import app.coroutines.context.ExecutionContext;

public class StandaloneTask extends app.reactive.SourceImpl implements kotlin.coroutines.Continuation<Object> {
    public final ExecutionContext context;
    public final boolean active;

    public StandaloneTask(ExecutionContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    /** the Kotlin side of the context; this task's own context is {@link #context} */
    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    /** completes with a value, or with the exception of a failure result */
    @Override
    public void resumeWith(Object result) {
        complete(result instanceof db.FailedResult ? ((db.FailedResult) result).exception : null);
    }
}
