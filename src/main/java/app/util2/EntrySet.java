/*
 * Presents a map's entries as a set: size comes from the stored length, membership is tested
 * through the map's get, and iteration and array copying both go through one EntryList view that
 * is built on first use and cached in the inherited setView field.
 */
package app.util2;

import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends SetBase {
    public final transient Object[] entries;
    public final transient ImmutableMap map;
    public final transient int length;

    public EntrySet(ImmutableMap map, Object[] entries, int length) {
        this.map = map;
        this.entries = entries;
        this.length = length;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Matches only a Map.Entry whose value is non-null and equals map.get(key); an entry
            // with a null value, or any other object, gives false.
            if (!(value == null || !value.equals(this.map.get(key)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int copyIntoArray(Object[] objArr) {
        // Creates the EntryList once and stores it in setView, so this method and iterator reuse
        // the same view on later calls.
        ImmutableList immutableList = this.setView;
        if (immutableList == null) {
            immutableList = new EntryList(this);
            this.setView = immutableList;
        }
        return immutableList.copyIntoArray(objArr);
    }

    @Override
    public Iterator iterator() {
        ImmutableList immutableList = this.setView;
        if (immutableList == null) {
            immutableList = new EntryList(this);
            this.setView = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public int size() {
        return this.length;
    }
}
