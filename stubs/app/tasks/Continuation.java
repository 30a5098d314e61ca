// Stand-in for com.google.android.gms.tasks.Continuation (the app calls it app.tasks.Continuation).
package app.tasks;

public interface Continuation {
    Object then(tasks.Task task);
}
