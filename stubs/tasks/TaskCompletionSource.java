// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (task = the Task it completes)
package tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public boolean trySetResult(Object result) {
        synchronized (this) {
            if (task.isComplete()) return false;
            task.setResult(result);
            return true;
        }
    }

    public boolean trySetException(Exception e) {
        synchronized (this) {
            if (task.isComplete()) return false;
            task.setException(e);
            return true;
        }
    }
}
