// Stand-in for com.google.android.gms.tasks.TaskExecutors (the app calls it
// app.tasks.FullScreenCallback): defaultExecutor = MAIN_THREAD.
package app.tasks;

import app.TaskExecutor;

public final class FullScreenCallback {
    public static final TaskExecutor defaultExecutor = new TaskExecutor();

    private FullScreenCallback() {
    }
}
