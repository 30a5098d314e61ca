/*
 * Wraps a ResultSource as a Callable; call returns task.get() for branch 0 and for every other
 * branch value alike.
 */
package app.util2;

import app.files.ResultSource;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final ResultSource task;
    public final int branch;

    public TaskCallable(ResultSource task, int branch) {
        this.branch = branch;
        this.task = task;
    }

    @Override
    public final Object call() {
        switch (branch) {
            case 0:
                return task.get();
            default:
                return task.get();
        }
    }
}
