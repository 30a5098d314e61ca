// Stand-in for Guava's ImmutableList (shaded; the app calls it app.util2.ImmutableList)
package app.util2;

import java.util.AbstractList;

public abstract class ImmutableList extends AbstractList {
    /** the iterator Guava shares for empty lists */
    public static final ListCursor EMPTY_CURSOR = new ListCursor(java.util.Collections.emptyList(), 0);

    public int copyIntoArray(Object[] dst) {
        int n = size();
        for (int i = 0; i < n; i++) {
            dst[i] = get(i);
        }
        return n;
    }

    public int getStartIndex() {
        return 0;
    }

    public int getEndIndex() {
        return size();
    }

    /** The backing array when the list reads one directly; null otherwise. */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public ImmutableList subList(final int from, final int to) {
        Messages.checkPositionIndexes(from, to, size());
        final ImmutableList outer = this;
        return new ImmutableList() {
            @Override
            public Object get(int index) {
                Messages.checkElementIndex(index, to - from);
                return outer.get(index + from);
            }

            @Override
            public int size() {
                return to - from;
            }
        };
    }
}
