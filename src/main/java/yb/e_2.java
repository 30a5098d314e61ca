// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation (the app calls it yb.e_2): resumes
// the continuation H through the dispatcher when it asks to dispatch.
package yb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class e_2<T> implements Continuation<T> {

    public final CoroutineDispatcher dispatcher;
    /** continuation */
    public final Continuation<T> H;
    /** countOrElement: the context's thread-context elements, as ac.b_2 reads them. */
    public final Object J;

    public e_2(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        this.dispatcher = dispatcher;
        this.H = continuation;
        this.J = ac.b_2.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return H.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = H.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, () -> H.resumeWith(result));
        } else {
            H.resumeWith(result);
        }
    }
}
