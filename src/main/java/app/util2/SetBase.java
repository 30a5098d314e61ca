/*
 * A base for Set types that gives content-based equals and hashCode following the java.util.Set
 * rules. Any two sets with the same elements are equal and hash alike, whatever their class or
 * iteration order.
 */
package app.util2;

import java.util.Iterator;
import java.util.Set;

public abstract class SetBase extends v9_2 implements Set {
    public transient ImmutableList setView;

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj != this && obj != this) {
            if (!(obj instanceof Set)) {
                return false;
            }
            Set set = (Set) obj;
            try {
                // Equal size plus containsAll is enough. Sets that throw on null or on foreign
                // element types count as unequal.
                if (size() != set.size() || !containsAll(set)) {
                    z = false;
                }
                return z;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Sums the element hashes, with null counting as 0 and overflow wrapping, so the
            // result does not depend on iteration order.
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }
}
