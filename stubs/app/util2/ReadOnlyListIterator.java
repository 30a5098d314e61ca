// Stand-in for Guava's UnmodifiableListIterator (the app calls it app.util2.ReadOnlyListIterator):
// a list iterator that refuses to change its list.
package app.util2;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator implements ListIterator<Object> {
    /** The int is the merged class id R8 passes; it selects nothing here. */
    public ReadOnlyListIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
