package app.util2;

import java.util.AbstractMap;

/**
 * The entry list behind an EntrySet: entry i pairs entries[2i] (key) with entries[2i + 1] (value),
 * as the map's array stores them.
 */
public final class EntryList extends ImmutableList {
    public final EntrySet set;

    public EntryList(EntrySet set) {
        this.set = set;
    }

    @Override
    public final Object get(int i) {
        Messages.checkElementIndex(i, set.length);
        Object key = set.entries[i * 2];
        Object value = set.entries[i * 2 + 1];
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return set.length;
    }
}
