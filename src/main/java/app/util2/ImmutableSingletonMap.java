/*
 * Backs a one-entry read-only map with a caller-supplied array, deriving its key and value views
 * as stride-two ImmutableArrayList windows over that same array.
 */
package app.util2;

/**
 * Map with a single entry, stored as the key followed by its value.
 */
public final class ImmutableSingletonMap extends ImmutableMap {

    public final transient Object[] entries;

    public ImmutableSingletonMap(Object[] objArr) {
        super(0);
        this.entries = objArr;
    }

    @Override
    public final ImmutableArrayList createList() {
        // Start 1 and length 1 select entries[1], so this list holds only the value.
        return new ImmutableArrayList(1, 1, entries);
    }

    @Override
    public final EntrySet createEntries() {
        return new EntrySet(this, entries, 1);
    }

    @Override
    public final Object get(Object obj) {
        Object value;
        // A null key never matches; otherwise the stored key's equals decides. For example,
        // get("optional-module-barcode") on BarcodeModule.moduleMap returns its module id string.
        if (obj != null) {
            Object key = entries[0];
            key.getClass();
            if (key.equals(obj)) {
                value = entries[1];
                value.getClass();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final ImmutableKeySet createEntrySet() {
        // Start 0 selects entries[0], so the key set iterates the single key, while its contains
        // goes back through get.
        ImmutableArrayList arrayList = new ImmutableArrayList(0, 1, entries);
        return new ImmutableKeySet(this, arrayList);
    }

    @Override
    public final int size() {
        return 1;
    }
}
