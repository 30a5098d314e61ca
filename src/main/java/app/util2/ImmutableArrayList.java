/*
 * Exposes a read-only window of a fixed length over a shared array, reading at a stride of two
 * from a chosen start slot.
 */
package app.util2;

public final class ImmutableArrayList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int start;
    public final transient int length;

    public ImmutableArrayList(int i, int i3, Object[] objArr) {
        this.elements = objArr;
        this.start = i;
        this.length = i3;
    }

    // Reads every second array element, beginning at start.
    @Override
    public final Object get(int i) {
        Messages.checkElementIndex(i, length);
        // With start 1, index 0 reads elements[1] and index 2 would read elements[5]; a null slot
        // throws instead of being returned.
        Object obj = elements[(i << 1) + start];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return length;
    }
}
