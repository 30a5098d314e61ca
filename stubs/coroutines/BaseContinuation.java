// Stand-in for kotlin.coroutines.jvm.internal.BaseContinuationImpl (the app calls it
// coroutines.BaseContinuation): a continuation that resumes its completion.
package coroutines;

import app.coroutines.context.ExecutionContext;
import fb.e_2;

public abstract class BaseContinuation implements e_2 {
    public final e_2 completion;

    public BaseContinuation(e_2 completion) {
        this.completion = completion;
    }

    @Override
    public abstract ExecutionContext getContext();

    /** Hands the result on to the completion. */
    @Override
    public void resumeWith(Object result) {
        releaseIntercepted();
        if (completion != null) {
            completion.resumeWith(result);
        }
    }

    public void releaseIntercepted() {
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
