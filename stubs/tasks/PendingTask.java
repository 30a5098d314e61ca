// Stand-in for com.google.android.gms.tasks.Task (as seen by OnCompleteListener)
package tasks;

public class PendingTask {
}
