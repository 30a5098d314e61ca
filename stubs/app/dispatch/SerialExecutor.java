// Stand-in for kotlinx.coroutines.internal.LimitedDispatcher (the app calls it
// app.dispatch.SerialExecutor): a queue of tasks its workers take one by one.
package app.dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.executors.ExecutorDelegate;

public class SerialExecutor {
    public static final AtomicIntegerFieldUpdater<SerialExecutor> RUNNING_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(SerialExecutor.class, "runningWorkers");

    public volatile int runningWorkers;
    public final ExecutorDelegate delegate;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public SerialExecutor(ExecutorDelegate delegate) {
        this.delegate = delegate;
    }

    /** The next queued task, or null (this worker then stops) when the queue is empty. */
    public Runnable nextTask() {
        Runnable next = queue.poll();
        if (next == null) {
            RUNNING_UPDATER.decrementAndGet(this);
        }
        return next;
    }
}
