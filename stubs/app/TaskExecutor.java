// Stand-in for the Executor the gms Tasks listeners run on (the app calls it app.TaskExecutor):
// runs each command on the main thread.
package app;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
