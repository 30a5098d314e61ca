// Stand-in for kotlinx.coroutines.Job (the app calls it app.reactive.Source).
package app.reactive;

public interface Source {
    boolean isCompleted();
}
