// Stand-in for androidx.work.impl.WorkDatabase as WorkProgressUpdater uses it: work specs and
// progress rows in memory, with a transaction that keeps its changes only when marked successful.
package app.workutil;

import java.util.LinkedHashMap;
import java.util.Map;

import app.work.WorkSpecRecord;
import app.workmodel.WorkProgress;

/**
 * Unlike Room's SQLite store, only progress inserts wait for a transaction; spec inserts apply at
 * once and are never rolled back.
 */
public class WorkDatabase {
    final Map<String, WorkSpecRecord> specs = new LinkedHashMap<>();
    final Map<String, WorkProgress> progress = new LinkedHashMap<>();
    private Map<String, WorkProgress> pending;
    private boolean successful;

    public final class SpecDao {
        public WorkSpecRecord getWorkSpec(String id) {
            return specs.get(id);
        }

        public void insert(WorkSpecRecord spec) {
            specs.put(spec.id, spec);
        }
    }

    public final class ProgressDao {
        public void insert(WorkProgress p) {
            (pending != null ? pending : progress).put(p.workSpecId, p);
        }

        /**
         * Pending writes stay unseen here until committed.
         */
        public WorkProgress get(String id) {
            return progress.get(id);
        }
    }

    private final SpecDao specDao = new SpecDao();
    private final ProgressDao progressDao = new ProgressDao();

    public SpecDao workSpecDao() {
        return specDao;
    }

    public ProgressDao workProgressDao() {
        return progressDao;
    }

    public synchronized void beginTransaction() {
        pending = new LinkedHashMap<>();
        successful = false;
    }

    public synchronized void setTransactionSuccessful() {
        successful = true;
    }

    public synchronized void endTransaction() {
        if (successful && pending != null) {
            progress.putAll(pending);
        }
        pending = null;
    }
}
