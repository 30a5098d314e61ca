// Stand-in for Guava's ImmutableCollection (shaded; the app calls it app.util2.v9_2)
package app.util2;

import java.util.AbstractCollection;

/**
 * Unlike Guava's, copyIntoArray takes no offset: it fills dst from index 0 and returns the count.
 */
public abstract class v9_2 extends AbstractCollection {
    public int copyIntoArray(Object[] dst) {
        int i = 0;
        for (Object o : this) {
            dst[i++] = o;
        }
        return i;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }
}
