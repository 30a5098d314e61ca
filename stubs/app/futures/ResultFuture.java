// Stand-in for androidx.work.impl.utils.futures.SettableFuture (the app calls it
// app.futures.ResultFuture): a future completed once with a value or an exception.
package app.futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class ResultFuture {

    /** The value, a Failure, or a ForegroundFuture while set to another future; null until done. */
    public volatile Object delegate;
    private final CountDownLatch done = new CountDownLatch(1);

    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    private static final Object NULL = new Object();

    public synchronized boolean set(Object value) {
        if (delegate != null) {
            return false;
        }
        delegate = value != null ? value : NULL;
        done.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable exception) {
        if (delegate != null) {
            return false;
        }
        delegate = new Failure(exception);
        done.countDown();
        return true;
    }

    public boolean isDone() {
        return delegate != null && !(delegate instanceof ForegroundFuture);
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        Object value = delegate;
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).exception);
        }
        return value == NULL ? null : value;
    }
}
