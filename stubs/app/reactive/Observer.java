// Stand-in for a kotlinx.coroutines completion handler (the app calls it app.reactive.Observer):
// called once with the job's failure, or null when it completed normally.
package app.reactive;

public interface Observer {
    void invoke(Throwable cause);
}
