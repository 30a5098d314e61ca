// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (the result of a remote call)
package tasks;

public class TaskSource<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean trySetResult(T value) {
        if (complete) return false;
        complete = true;
        result = value;
        return true;
    }

    public synchronized boolean trySetException(Exception e) {
        if (complete) return false;
        complete = true;
        exception = e;
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
