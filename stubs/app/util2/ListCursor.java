// Stand-in for Guava's UnmodifiableListIterator over an ImmutableList (the app calls it
// app.util2.ListCursor).
package app.util2;

import java.util.List;
import java.util.ListIterator;

public class ListCursor {
    private final ListIterator it;

    public ListCursor(List list, int index) {
        this.it = java.util.Collections.unmodifiableList(list).listIterator(index);
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return it.next();
    }
}
