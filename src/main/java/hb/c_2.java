// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (the app calls it hb.c_2): E is the
// context, F the cached intercepted continuation.
package hb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class c_2 extends a_2 {

    public CoroutineContext E;
    public Continuation<Object> F;

    protected c_2(CoroutineContext context) {
        this.E = context;
    }

    @Override
    public CoroutineContext getContext() {
        return E;
    }
}
