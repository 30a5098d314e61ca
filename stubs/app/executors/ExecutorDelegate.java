// Stand-in for kotlinx.coroutines.CoroutineDispatcher as LimitedDispatcher's worker sees it (the app
// calls it app.executors.ExecutorDelegate): whether to hand the worker back, and dispatch.
package app.executors;

import java.util.concurrent.Executor;

public class ExecutorDelegate {
    public final Executor executor;

    public ExecutorDelegate(Executor executor) {
        this.executor = executor;
    }

    public boolean isDispatchNeeded() {
        return true;
    }

    public void dispatch(Object context, Runnable block) {
        executor.execute(block);
    }
}
