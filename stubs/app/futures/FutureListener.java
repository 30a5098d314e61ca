// Stand-in for com.google.common.util.concurrent.FutureCallback (the app calls it
// app.futures.FutureListener).
package app.futures;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
