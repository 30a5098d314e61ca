// Stand-in for com.google.android.gms.tasks's continueWithTask listener (the app calls it
// tasks.ContinuationListener): once the source task is complete, the continuation makes the next
// task on the executor, and its outcome completes the result task.
package tasks;

import java.util.concurrent.Executor;

import common.AsyncFunction;

public final class ContinuationListener implements Task.Entry {
    public final Executor executor;
    public final AsyncFunction continuation;
    public final Task result;

    public ContinuationListener(Executor executor, AsyncFunction continuation, Task result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void onComplete(Task source) {
        executor.execute(() -> {
            if (!source.isSuccessful()) {
                result.setException(source.getException());
                return;
            }
            Task next;
            try {
                next = continuation.then(source);
            } catch (Exception e) {
                result.setException(e);
                return;
            }
            if (next == null) {
                result.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            next.listenerQueue.enqueue(done -> {
                if (done.isSuccessful()) {
                    result.setResult(done.getResult());
                } else {
                    result.setException(done.getException());
                }
            });
            next.notifyListeners();
        });
    }
}
