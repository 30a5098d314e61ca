// Stand-in for the continuation createCoroutineUnintercepted builds in an empty context (the app
// calls it gb.b_2): resuming it runs the suspend block with the receiver, then completes
// `completion` with the block's result unless the block suspended.
package gb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Continuation<Unit> {

    private final Object receiver;
    private final Continuation<Object> completion;
    private final Object block;

    @SuppressWarnings("unchecked")
    public b_2(Object receiver, Continuation<?> completion, Object block) {
        this.receiver = receiver;
        this.completion = (Continuation<Object>) completion;
        this.block = block;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resumeWith(Object result) {
        gb.c_2.run(receiver, completion, block, result);
    }
}
