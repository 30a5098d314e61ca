// Stand-in for Guava's Sets.FilteredSet (the app calls it g9.r1_2): a live view of the elements of
// D that satisfy E.
package g9;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class r1_2 extends AbstractSet {
    /** the unfiltered set */
    public final Collection D;
    /** the predicate */
    public final f9.g_2 E;

    public r1_2(Collection unfiltered, f9.g_2 predicate) {
        this.D = unfiltered;
        this.E = predicate;
    }

    @Override
    public Iterator iterator() {
        final Iterator it = D.iterator();
        return new Iterator() {
            private Object next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && it.hasNext()) {
                    Object o = it.next();
                    if (E.apply(o)) {
                        next = o;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }

            @Override
            public void remove() {
                // Guava's filtered iterator rejects remove with UnsupportedOperationException, but
                // this one passes the call on to the unfiltered iterator.
                it.remove();
            }
        };
    }

    @Override
    public int size() {
        int n = 0;
        for (Object o : D) {
            if (E.apply(o)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public boolean contains(Object o) {
        // Guava turns a ClassCastException or NullPointerException from the unfiltered set's
        // contains into false, but here the exception propagates.
        return D.contains(o) && E.apply(o);
    }

    @Override
    public boolean add(Object o) {
        if (!E.apply(o)) {
            throw new IllegalArgumentException();
        }
        return D.add(o);
    }
}
