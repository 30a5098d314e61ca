// Stand-in for the gms Handler subclass bound to a looper (zau; the app calls it threads.LooperOwner)
package threads;

import android.os.Handler;
import android.os.Looper;

public class LooperOwner extends Handler {
    public LooperOwner(Looper looper) {
        super(looper);
    }

    /** The int is the kind R8 passes for the merged handler classes; it selects nothing here. */
    public LooperOwner(Looper looper, int kind) {
        super(looper);
    }
}
