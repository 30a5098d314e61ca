// Stand-in for androidx.work.impl.utils.WorkProgressUpdater (the app calls it
// app.workutil.ProgressUpdater): writes a running worker's progress into the work database.
package app.workutil;

public class ProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";

    public final WorkDatabase database;

    public ProgressUpdater(WorkDatabase database) {
        this.database = database;
    }
}
