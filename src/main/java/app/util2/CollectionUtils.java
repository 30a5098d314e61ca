/*
 * Combines a static capacity-growth helper and a VM-dependent ek1 factory with an abstract base
 * whose subclasses supply view lookup, readiness and node operations over g41, x31 and f41.
 */
package app.util2;

import android.view.View;

import com.google.android.gms.internal.ads.ek1;
import com.google.android.gms.internal.ads.f41;
import com.google.android.gms.internal.ads.g41;
import com.google.android.gms.internal.ads.x31;

public abstract class CollectionUtils {
    /**
     * The list grows by half plus one; if that is still short of the requirement, the requirement
     * is rounded up to a power of two. For example, (4, 20) gives 7, then highestOneBit(19) << 1 =
     * 32, while (10, 12) gives 16. A negative requirement means it has already overflowed, and a
     * negative result is clamped to MAX_VALUE.
     */
    public static int newCapacity(int i, int i5) {
        if (i5 < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int i6 = i + (i >> 1) + 1;
        if (i6 < i5) {
            i6 = Integer.highestOneBit(i5 - 1) << 1;
        }
        return i6 < 0 ? Integer.MAX_VALUE : i6;
    }

    public static ek1 createTrace(Class cls) {
        // Passes 0 to ek1 when the VM reports itself as Dalvik, and 1 otherwise.
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new ek1(cls.getSimpleName(), 0);
        }
        return new ek1(cls.getSimpleName(), 1);
    }

    public CollectionUtils(int i) {}

    public abstract CollectionUtils createChild(Object obj);

    public abstract View getViewAt(int i);

    public abstract boolean isReady();

    public abstract x31 createNode(g41 treeNodeData);

    public abstract f41 getPosition(g41 treeNodeData);

    public abstract void swapNodes(f41 first, f41 second);

    public abstract void assignThread(f41 node, Thread thread);

    public abstract boolean canMerge(g41 image, x31 level, x31 write);

    public abstract boolean matchesPayload(g41 payload, Object first, Object second);

    public abstract boolean isAdjacent(g41 image, f41 first, f41 second);
}
