// Stand-in for com.google.android.gms.tasks.Tasks (the app calls it support.TaskFactory).
package support;

import tasks.Task;

public final class TaskFactory {
    private TaskFactory() {
    }

    /** Tasks.forException */
    public static Task failed(Exception e) {
        Task task = new Task();
        task.setException(e);
        return task;
    }

    /** Tasks.forResult */
    public static Task completed(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }
}
