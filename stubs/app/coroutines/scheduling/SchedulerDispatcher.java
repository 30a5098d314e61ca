// Stand-in for kotlinx.coroutines.scheduling.DefaultScheduler (the app calls it
// app.coroutines.scheduling.SchedulerDispatcher): the continuation interceptor that runs blocks
// on a shared thread pool.
package app.coroutines.scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.coroutines.context.ExecutionContext;
import app.keys.Key;

public class SchedulerDispatcher extends ExecutionContext {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public SchedulerDispatcher() {
        super(Key.CONTINUATION_INTERCEPTOR);
    }

    public void dispatch(Runnable block) {
        pool.execute(block);
    }
}
