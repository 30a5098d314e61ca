// Stand-in for androidx.work.WorkInfo.State as the int codes WorkSpecRecord.state holds (the app
// calls it app.work.WorkState).
package app.work;

public final class WorkState {
    public static final int ENQUEUED = 0;
    public static final int RUNNING = 1;
    public static final int SUCCEEDED = 2;
    public static final int FAILED = 3;
    public static final int BLOCKED = 4;
    public static final int CANCELLED = 5;

    private WorkState() {
    }
}
