// Stand-in for androidx.work.impl.model.WorkProgress (the app calls it app.workmodel.WorkProgress).
package app.workmodel;

import app.work.WorkData;

public final class WorkProgress {
    public final String workSpecId;
    public final WorkData progress;

    public WorkProgress(String workSpecId, WorkData progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
