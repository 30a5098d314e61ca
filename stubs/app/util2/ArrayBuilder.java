// Stand-in for Guava's ImmutableList.Builder (the app calls it app.util2.ArrayBuilder): items
// added in order; built marks the array as handed out.
package app.util2;

public class ArrayBuilder {
    public Object[] items = new Object[4];
    public int size;
    public boolean built;

    public ArrayBuilder add(Object item) {
        if (item == null) {
            throw new NullPointerException("at index " + size);
        }
        if (size == items.length || built) {
            items = java.util.Arrays.copyOf(items, Math.max(items.length * 2, size + 1));
            built = false;
        }
        items[size++] = item;
        return this;
    }
}
