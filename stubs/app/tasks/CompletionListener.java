// Stand-in for com.google.android.gms.tasks' OnCompleteListener entry (zzj; the app calls it
// app.tasks.CompletionListener): runs the listener on its executor once the task is complete.
package app.tasks;

import java.util.concurrent.Executor;

import tasks.Task;
import tasks.TaskCompleteListener;

public class CompletionListener implements Task.Entry {
    public final Executor executor;
    public final TaskCompleteListener listener;

    public CompletionListener(Executor executor, TaskCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
