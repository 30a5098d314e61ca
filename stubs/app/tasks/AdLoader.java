// Stand-in for com.google.android.gms.tasks.RuntimeExecutionException (the app calls it
// app.tasks.AdLoader): a task's failure rethrown unchecked.
package app.tasks;

public class AdLoader extends RuntimeException {
    public AdLoader(Throwable cause) {
        super(cause);
    }
}
