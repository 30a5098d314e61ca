// Stand-in for ML Kit's MLTaskExecutor: runs a callable in the background and returns its task
package app.files;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.Task;
import app.tasks.TaskImpl;

public final class TaskBuilder {
    private static final TaskBuilder INSTANCE = new TaskBuilder();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskBuilder getInstance() {
        return INSTANCE;
    }

    public Task callInBackground(final Callable callable) {
        final TaskImpl task = new TaskImpl();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            }
        });
        return task;
    }
}
