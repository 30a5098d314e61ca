// Stand-in for Guava's Futures.addCallback as the ads SDK shades it (the app calls it
// app.util2.RequestTask): once the future is done, the callback hears its value or its failure.
package app.util2;

import com.google.android.gms.internal.ads.d51;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import futures.ResultFuture;

public final class RequestTask {
    public static void addCallback(ResultFuture future, d51 callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.F(e.getCause());
                return;
            } catch (CancellationException | InterruptedException e) {
                callback.F(e);
                return;
            }
            callback.b(value);
        }, executor);
    }
}
