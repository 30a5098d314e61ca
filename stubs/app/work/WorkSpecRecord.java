// Stand-in for androidx.work.impl.model.WorkSpec (the app calls it app.work.WorkSpecRecord).
package app.work;

public final class WorkSpecRecord {

    /** WorkInfo.State: 0 enqueued, 1 running, 2 succeeded, 3 failed, 4 blocked, 5 cancelled. */
    public int state;
    public final String id;

    public WorkSpecRecord(String id, int state) {
        this.id = id;
        this.state = state;
    }

    /** state.isFinished(): succeeded, failed or cancelled. */
    public boolean isFinished() {
        return state == 2 || state == 3 || state == 5;
    }
}
