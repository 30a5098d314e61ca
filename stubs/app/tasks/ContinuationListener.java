// Stand-in for com.google.android.gms.tasks' continuation and cancel completion listeners (the app
// calls them app.tasks.ContinuationListener): passes a task's outcome on to the next task, or its
// cancellation to a cancel listener.
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import tasks.Task;

public class ContinuationListener implements Task.Entry, v7.f_2, v7.e_2, CancelListener {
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

    /** As a queued cancel listener: runs when the task it waits on ends cancelled. */
    @Override
    public void onComplete(Task task) {
        if (task instanceof TaskImpl && ((TaskImpl) task).isCanceled()) {
            executor.execute(this::onCanceled);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (next != null) next.setResult(result);
    }

    @Override
    public void M(Exception e) {
        onFailure(e);
    }

    public void onFailure(Exception e) {
        if (next != null) next.setException(e);
    }

    @Override
    public void onCanceled() {
        if (cancelListener != null) {
            cancelListener.onCanceled();
        } else if (next != null) {
            next.setException(new CancellationException("Task was cancelled"));
        }
    }
}
