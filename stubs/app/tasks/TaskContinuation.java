// Stand-in for com.google.android.gms.tasks.Continuation / SuccessContinuation (the app calls it
// app.tasks.TaskContinuation).
package app.tasks;

public interface TaskContinuation {
}
