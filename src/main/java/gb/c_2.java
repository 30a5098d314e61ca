// Stand-in for the continuation createCoroutineUnintercepted builds in a non-empty context (the
// app calls it gb.c_2): resuming it runs the suspend block with the receiver, then completes
// `completion` with the block's result unless the block suspended.
package gb;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Continuation<Unit> {

    private final Continuation<Object> completion;
    private final CoroutineContext context;
    private final Object block;
    private final Object receiver;

    @SuppressWarnings("unchecked")
    public c_2(Continuation<?> completion, CoroutineContext context, Object block, Object receiver) {
        this.completion = (Continuation<Object>) completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        run(receiver, completion, block, result);
    }

    /** A failed start completes with the failure; otherwise the block runs. */
    @SuppressWarnings("unchecked")
    static void run(Object receiver, Continuation<Object> completion, Object block, Object startResult) {
        if (startResult instanceof Result.Failure) {
            completion.resumeWith(startResult);
            return;
        }
        Object outcome;
        try {
            outcome = ((Function2<Object, Object, Object>) block).invoke(receiver, completion);
        } catch (Throwable t) {
            completion.resumeWith(kotlin.ResultKt.createFailure(t));
            return;
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
