// Stand-in for Guava's Ints.IntArrayAsList (the app calls it app.primitives.IntArrayView): a
// fixed-size List<Integer> view of array[start, end).
package app.primitives;

import java.util.AbstractList;

public class IntArrayView extends AbstractList<Integer> {
    public final int start;
    public final int end;
    public final int[] array;

    public IntArrayView(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        // An index outside the view throws IndexOutOfBoundsException as Guava does, but the
        // message differs: an index of 5 in a view of size 3 reads "index 5 of 3" here, where
        // Guava gives "index (5) must be less than size (3)".
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size());
        }
        return array[start + index];
    }

    @Override
    public Integer set(int index, Integer value) {
        Integer old = get(index);
        array[start + index] = value;
        return old;
    }

    @Override
    public int size() {
        return end - start;
    }
}
