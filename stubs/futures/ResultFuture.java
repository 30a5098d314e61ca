// Stand-in for Guava's ListenableFuture as the ads SDK shades it (the app calls it
// futures.ResultFuture): a Future that runs listeners once it is done.
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ResultFuture extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
