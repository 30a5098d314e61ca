// Stand-in for com.google.android.gms.tasks.TaskExecutors (the app calls it tasks.TaskExecutors). It
// lives in src/main/java because its MAIN_THREAD is the app-source app.tasks.MainThreadExecutor.
package tasks;

import app.tasks.MainThreadExecutor;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
