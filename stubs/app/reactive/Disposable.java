// Stand-in for kotlinx.coroutines.DisposableHandle (the app calls it app.reactive.Disposable).
package app.reactive;

public interface Disposable {
    void dispose();
}
