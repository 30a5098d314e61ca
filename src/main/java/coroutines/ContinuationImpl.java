/*
 * Adds an execution context and a cached intercepted continuation to BaseContinuation. The context
 * is fixed at construction and by default comes from the completion. releaseIntercepted waits out
 * any claimed dispatch state and releases a cancellable task left there. It then leaves the field
 * holding CompletedMarker.INSTANCE in every case.
 */
package coroutines;

import app.coroutines.context.ExecutionContext;
import app.keys.Key;
import coroutinecontext.Interceptor;
import fb.e_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import concurrent.CancellableTask;
import concurrent.Markers;
import dispatch.DispatchedResumable;
import app.fileutil.FileUtils;

public abstract class ContinuationImpl extends BaseContinuation {
    public transient e_2 intercepted;
    public final ExecutionContext context;

    public ContinuationImpl(e_2 completion) {
        // A null completion gives a null context, which getContext later passes to
        // FileUtils.checkNotNull.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override // coroutines.BaseContinuation
    public final ExecutionContext getContext() {
        ExecutionContext context = this.context;
        FileUtils.checkNotNull(context);
        return context;
    }

    @Override // coroutines.BaseContinuation
    public final void releaseIntercepted() {
        e_2 intercepted = this.intercepted;
        // Nothing needs releasing when no continuation was cached or when the cached one is this
        // object itself.
        if (intercepted != null && intercepted != this) {
            ExecutionContext context = this.context;
            FileUtils.checkNotNull(context);
            int key = Interceptor.KEY;
            ExecutionContext element = context.get(Key.CONTINUATION_INTERCEPTOR);
            FileUtils.checkNotNull(element);
            Interceptor interceptor = (Interceptor) element;
            DispatchedResumable dispatched = (DispatchedResumable) intercepted;
            AtomicReferenceFieldUpdater updater;
            // Spin while the state is still claimed
            do {
                updater = DispatchedResumable.STATE;
            } while (updater.get(dispatched) == Markers.CLAIMED);
            Object state = updater.get(dispatched);
            CancellableTask task;
            if (state instanceof CancellableTask) {
                task = (CancellableTask) state;
            } else {
                task = null;
            }
            if (task != null) {
                task.releaseClaimed();
            }
        }
        this.intercepted = CompletedMarker.INSTANCE;
    }

    public ContinuationImpl(e_2 completion, ExecutionContext context) {
        super(completion);
        this.context = context;
    }
}
