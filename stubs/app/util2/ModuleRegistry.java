// Stand-in for ML Kit's shared component registry (the app calls it app.util2.ModuleRegistry)
package app.util2;

public class ModuleRegistry extends ImmutableList {
    // Also Guava's RegularImmutableList as the ML Kit logger builds its locale list with it.
    public static final ModuleRegistry EMPTY = new ModuleRegistry(0, new Object[0]);

    public final int size;
    public final Object[] items;

    public ModuleRegistry() {
        this(0, new Object[0]);
    }

    public ModuleRegistry(int size, Object[] items) {
        this.size = size;
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
