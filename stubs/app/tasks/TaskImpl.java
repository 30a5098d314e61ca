// Stand-in for com.google.android.gms.tasks.zzw, the Task implementation (the app calls it
// app.tasks.TaskImpl): a tasks.Task that can also be cancelled
package app.tasks;

import java.util.concurrent.CancellationException;

public class TaskImpl extends tasks.Task {
    public boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /** Completes the task as cancelled (no result; the exception says so). */
    public void cancel() {
        if (isComplete()) return;
        canceled = true;
        setException(new CancellationException("Task was cancelled"));
    }
}
