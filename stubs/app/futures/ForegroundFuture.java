// Stand-in for androidx.work.impl.utils.futures.AbstractFuture.SetFuture (the app calls it
// app.futures.ForegroundFuture): marks a future that was set to the outcome of another future.
package app.futures;

public final class ForegroundFuture {

    public final ResultFuture owner;
    public final Object future;

    public ForegroundFuture(ResultFuture owner, Object future) {
        this.owner = owner;
        this.future = future;
    }
}
