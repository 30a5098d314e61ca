// Stand-in for ML Kit's CloseGuard cleaner reference (the app calls it app.files.CleanupRef): a
// phantom reference that runs its cleanup action once its referent is collected.
package app.files;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public class CleanupRef extends PhantomReference<Object> {
    public final Set owners;
    public final Runnable action;

    public CleanupRef(Object referent, ReferenceQueue<Object> queue, Set owners, Runnable action) {
        super(referent, queue);
        this.owners = owners;
        this.action = action;
    }
}
