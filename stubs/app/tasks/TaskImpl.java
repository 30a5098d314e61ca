// Stand-in for com.google.android.gms.tasks.zzw, the Task implementation (the app calls it app.tasks.TaskImpl)
package app.tasks;

public class TaskImpl extends Task {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /** The queue of completion listeners (zzr): {executor, listener, "success"/"failure"/null for cancel}. */
    public static final class ListenerQueue {
        final java.util.ArrayList<Object[]> entries = new java.util.ArrayList<>();

        public synchronized void enqueue(ContinuationListener listener) {
            entries.add(new Object[] {listener.executor, listener, null});
        }
    }

    public final ListenerQueue listenerQueue = new ListenerQueue();

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        notifyIfComplete();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        notifyIfComplete();
    }

    public void cancel() {
        synchronized (lock) {
            if (complete) return;
            complete = true;
            canceled = true;
        }
        notifyIfComplete();
    }

    public TaskImpl addSuccessListener(java.util.concurrent.Executor executor, ContinuationListener listener) {
        synchronized (listenerQueue) {
            listenerQueue.entries.add(new Object[] {executor, listener, "success"});
        }
        notifyIfComplete();
        return this;
    }

    public TaskImpl addFailureListener(java.util.concurrent.Executor executor, ContinuationListener listener) {
        synchronized (listenerQueue) {
            listenerQueue.entries.add(new Object[] {executor, listener, "failure"});
        }
        notifyIfComplete();
        return this;
    }

    /** Once complete, hands the outcome to every queued listener on its executor. */
    public void notifyIfComplete() {
        final boolean wasCanceled;
        final Object value;
        final Exception error;
        synchronized (lock) {
            if (!complete) return;
            wasCanceled = canceled;
            value = result;
            error = exception;
        }
        java.util.ArrayList<Object[]> pending;
        synchronized (listenerQueue) {
            pending = new java.util.ArrayList<>(listenerQueue.entries);
            listenerQueue.entries.clear();
        }
        for (Object[] entry : pending) {
            final ContinuationListener listener = (ContinuationListener) entry[1];
            final Object which = entry[2];
            ((java.util.concurrent.Executor) entry[0]).execute(new Runnable() {
                @Override
                public void run() {
                    if (wasCanceled) {
                        if (which == null) listener.onCanceled();
                    } else if (error != null) {
                        if ("failure".equals(which)) listener.onFailure(error);
                    } else if ("success".equals(which)) {
                        listener.onSuccess(value);
                    }
                }
            });
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new AdLoader(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
