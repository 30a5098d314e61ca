// Stand-in for com.google.android.gms.tasks.SuccessContinuation (the app calls it
// app.tasks.ChainedContinuation): then(result) gives the next task.
package app.chain;

import app.tasks.TaskImpl;
import app.tasks.TaskContinuation;

public interface ChainedContinuation extends TaskContinuation {
    TaskImpl then(Object result) throws Exception;
}
