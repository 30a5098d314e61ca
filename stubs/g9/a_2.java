// Stand-in for Guava's UnmodifiableListIterator (shaded in the Play libraries)
package g9;

import java.util.ListIterator;

/**
 * Unlike Guava's abstract UnmodifiableListIterator, this is a final wrapper that forwards each
 * navigation call to another ListIterator.
 */
public final class a_2<E> implements ListIterator<E> {
    private final ListIterator<E> it;

    a_2(ListIterator<E> it) {
        this.it = it;
    }

    @Override public boolean hasNext() { return it.hasNext(); }
    @Override public E next() { return it.next(); }
    @Override public boolean hasPrevious() { return it.hasPrevious(); }
    @Override public E previous() { return it.previous(); }
    @Override public int nextIndex() { return it.nextIndex(); }
    @Override public int previousIndex() { return it.previousIndex(); }
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(E e) { throw new UnsupportedOperationException(); }
    @Override public void add(E e) { throw new UnsupportedOperationException(); }
}
