// Stand-in for com.google.android.gms.tasks.Task (the app calls it app.tasks.Task)
package app.tasks;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract Object getResult();

    public abstract Exception getException();
}
