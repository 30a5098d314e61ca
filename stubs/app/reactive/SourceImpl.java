// Stand-in for kotlinx.coroutines.JobSupport (the app calls it app.reactive.SourceImpl): a job that
// completes once and calls the handlers subscribed to it (invokeOnCompletion).
package app.reactive;

import java.util.ArrayList;
import java.util.List;

public class SourceImpl implements Source {
    private final List<Object[]> handlers = new ArrayList<>();
    private boolean completed;
    private boolean cancelling;
    private Throwable cause;

    @Override
    public synchronized boolean isCompleted() {
        return completed;
    }

    /**
     * invokeOnCompletion(onCancelling, invokeImmediately, handler): an already finished job calls
     * the handler at once when invokeImmediately is set.
     */
    public Disposable subscribe(boolean onCancelling, boolean invokeImmediately, final Observer handler) {
        final Object[] entry = {handler, onCancelling};
        synchronized (this) {
            if (!completed && !(onCancelling && cancelling)) {
                handlers.add(entry);
                return new Disposable() {
                    @Override
                    public void dispose() {
                        synchronized (SourceImpl.this) {
                            handlers.remove(entry);
                        }
                    }
                };
            }
        }
        if (invokeImmediately) {
            handler.invoke(cause);
        }
        return new Disposable() {
            @Override
            public void dispose() {
            }
        };
    }

    /** the job starts cancelling with a cause: onCancelling handlers run now */
    public void cancel(Throwable cause) {
        List<Object[]> run = new ArrayList<>();
        synchronized (this) {
            if (completed || cancelling) {
                return;
            }
            cancelling = true;
            this.cause = cause;
            for (Object[] e : new ArrayList<>(handlers)) {
                if ((Boolean) e[1]) {
                    handlers.remove(e);
                    run.add(e);
                }
            }
        }
        for (Object[] e : run) {
            ((Observer) e[0]).invoke(cause);
        }
    }

    /** the job finished, with a failure or null */
    public void complete(Throwable failure) {
        List<Object[]> run;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            if (failure != null) {
                cause = failure;
            }
            run = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Object[] e : run) {
            ((Observer) e[0]).invoke(cause);
        }
    }
}
