// Stand-in for com.google.android.gms.tasks' continuation/cancel completion listener (the app calls
// it app.tasks.ContinuationListener): passes a task's outcome on to the next task or a listener.
package app.tasks;

import java.util.concurrent.Executor;

public class ContinuationListener implements CancelListener {
    public final Executor executor;
    public Object continuation;
    public TaskImpl next;
    public CancelListener cancelListener;

    public ContinuationListener(Executor executor, Object continuation, TaskImpl next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    public ContinuationListener(Executor executor, CancelListener cancelListener) {
        this.executor = executor;
        this.cancelListener = cancelListener;
    }

    public void onSuccess(Object result) {
        if (next != null) next.setResult(result);
    }

    public void onFailure(Exception e) {
        if (next != null) next.setException(e);
    }

    @Override
    public void onCanceled() {
        if (cancelListener != null) {
            cancelListener.onCanceled();
        } else if (next != null) {
            next.cancel();
        }
    }
}
