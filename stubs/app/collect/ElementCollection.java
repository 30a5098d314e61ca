// Stand-in for Guava's ImmutableList as an indexed collection (the app calls it
// app.collect.ElementCollection): listIterator(i) gives an ElementIterator.
package app.collect;

import java.util.ArrayList;
import java.util.List;

public class ElementCollection {
    public final List elements;

    public ElementCollection(List elements) {
        this.elements = new ArrayList(elements);
    }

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
