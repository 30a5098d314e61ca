// Stand-in for androidx.work.impl.utils.WorkForegroundUpdater (the app calls it
// app.runtime.WorkerRuntime): the work spec lookup and the foreground tracker.
package app.runtime;

import app.foreground.ForegroundTracker;
import app.work.WorkSpecRecord;

public final class WorkerRuntime {

    /** Stand-in for androidx.work.impl.model.WorkSpecDao. */
    public interface WorkSpecDao {
        WorkSpecRecord getWorkSpec(String id);
    }

    public final WorkSpecDao workSpecDao;
    public final ForegroundTracker tracker;

    public WorkerRuntime(WorkSpecDao workSpecDao, ForegroundTracker tracker) {
        this.workSpecDao = workSpecDao;
        this.tracker = tracker;
    }
}
