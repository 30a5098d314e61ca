/*
 * Rejection policy for a ThreadPoolExecutor that only writes a debug log line when a task is
 * refused. The task is not run, and no exception reaches the caller of execute.
 */
package brivelin.app.main;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectHandler implements RejectedExecutionHandler {
    public final int mode;
    public LoggingRejectHandler(int what) {
        mode = what;
    }
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        // mode selects a branch, but all branches log the same message.
        switch (mode) {
            case 0:
                Log.d("=====THREADPOOL=======>", "EXECUTOR>Maximum threadpool reached, can't handle further workloads");
                return;
            case 1:
                Log.d("=====THREADPOOL=======>", "EXECUTOR>Maximum threadpool reached, can't handle further workloads");
                return;
            default:
                Log.d("=====THREADPOOL=======>", "EXECUTOR>Maximum threadpool reached, can't handle further workloads");
        }
    }
}
