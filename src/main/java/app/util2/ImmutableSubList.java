/*
 * Views a slice of another ImmutableList by offset and length without copying, translating every
 * index and bound back onto the original list.
 */
package app.util2;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList original;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList immutableList, int i, int i3) {
        this.original = immutableList;
        this.offset = i;
        this.length = i3;
    }

    @Override
    public final int getEndIndex() {
        return original.getStartIndex() + offset + length;
    }

    @Override
    public final int getStartIndex() {
        return original.getStartIndex() + offset;
    }

    @Override
    public final Object[] internalArray() {
        return original.internalArray();
    }

    @Override
    public final Object get(int i) {
        // With offset 2, get(1) is checked against this length and then reads original.get(3).
        Messages.checkElementIndex(i, length);
        return original.get(i + offset);
    }

    @Override
    public final ImmutableList subList(int i, int i3) {
        // Slicing again returns a slice of the original, not of this view: subList(1, 3) with
        // offset 2 becomes original.subList(3, 5).
        Messages.checkPositionIndexes(i, i3, length);
        return original.subList(i + offset, i3 + offset);
    }

    @Override
    public final int size() {
        return length;
    }
}
