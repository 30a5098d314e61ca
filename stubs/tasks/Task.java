// Stand-in for com.google.android.gms.tasks.Task (the app calls it tasks.Task): a result or an
// exception set once; listeners run on their executors once it is complete.
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class Task {
    /** A listener of a Task, run once the task is complete. */
    public interface Entry {
        void onComplete(Task task);
    }

    /** zzr, the task's queue of listeners */
    public static final class ListenerQueue {
        private final ArrayDeque<Entry> entries = new ArrayDeque<>();

        public synchronized void enqueue(Entry entry) {
            entries.add(entry);
        }

        synchronized Entry poll() {
            return entries.poll();
        }
    }

    public final ListenerQueue listenerQueue = new ListenerQueue();
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    public Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * This stub returns the stored value even before completion or after a failure. The gms Task
     * throws IllegalStateException when the task is incomplete and RuntimeExecutionException when
     * it failed.
     */
    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** TaskCompletionSource.setResult */
    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyListeners();
    }

    /** TaskCompletionSource.setException */
    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        notifyListeners();
    }

    /** Runs the queued listeners if the task is complete. */
    public void notifyListeners() {
        if (!isComplete()) {
            return;
        }
        Entry entry;
        while ((entry = listenerQueue.poll()) != null) {
            entry.onComplete(this);
        }
    }

    public Task addOnSuccessListener(Executor executor, v7.f_2 listener) {
        listenerQueue.enqueue(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        notifyListeners();
        return this;
    }

    /** addOnCompleteListener(listener): runs on the main thread */
    public Task addOnCompleteListener(TaskCompleteListener listener) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        return addOnCompleteListener(main::post, listener);
    }

    public Task addOnCompleteListener(Executor executor, TaskCompleteListener listener) {
        listenerQueue.enqueue(task -> executor.execute(() -> listener.onComplete(task)));
        notifyListeners();
        return this;
    }

    public Task addOnFailureListener(Executor executor, v7.e_2 listener) {
        listenerQueue.enqueue(task -> {
            if (!task.isSuccessful()) {
                executor.execute(() -> listener.M(task.getException()));
            }
        });
        notifyListeners();
        return this;
    }
}
