// Stand-in for Guava's RegularImmutableList (the app calls it app.collect.ElementCollection): an
// unmodifiable array-backed list; listIterator(i) gives an ElementIterator.
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a read-only copy of the given list, and its list iterators refuse every change.
 */
public class ElementCollection extends ItemSource {
    public static final ElementCollection EMPTY = new ElementCollection(Collections.emptyList());

    public final List elements;

    public ElementCollection(List elements) {
        // Null elements are accepted here, whereas Guava's ImmutableList throws
        // NullPointerException on them.
        this.elements = Collections.unmodifiableList(new ArrayList(elements));
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public ElementIterator listIterator(int index) {
        final java.util.ListIterator it = elements.listIterator(index);
        return new ElementIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
            public boolean hasPrevious() { return it.hasPrevious(); }
            public Object previous() { return it.previous(); }
            public int nextIndex() { return it.nextIndex(); }
            public int previousIndex() { return it.previousIndex(); }
            public void remove() { throw new UnsupportedOperationException(); }
            public void set(Object o) { throw new UnsupportedOperationException(); }
            public void add(Object o) { throw new UnsupportedOperationException(); }
        };
    }
}
