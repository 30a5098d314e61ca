// Stand-in for Guava's UnmodifiableListIterator (the app calls it app.collect.SourceIterator).
package app.collect;

import java.util.Collections;
import java.util.Iterator;

/**
 * Forwards hasNext and next to the wrapped iterator.
 */
public class SourceIterator implements Iterator {
    private final Iterator it;

    public SourceIterator(Iterator it) {
        this.it = it;
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }

    static SourceIterator empty() {
        return new SourceIterator(Collections.emptyIterator());
    }
}
