// Stand-in for kotlin.coroutines.jvm.internal.BaseContinuationImpl (the app calls it hb.a_2): the
// base of compiled suspend lambdas; b is create(value, completion).
package hb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class a_2 implements Continuation<Object> {

    /** create(value, completion) */
    public Continuation<Unit> b(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
