/*
 * Joins a map that answers membership and size with a list that answers iteration and array
 * copies. The two stay consistent only if the list holds exactly the map's keys.
 */
package app.util2;

import java.util.Iterator;

/**
 * {@code ImmutableSet} implementation backed by an {@code ImmutableMap}.
 */
public final class ImmutableKeySet extends SetBase {
    public final transient ImmutableMap map;
    public final transient ImmutableList list;

    public ImmutableKeySet(ImmutableMap immutableMap, ImmutableArrayList arrayList) {
        this.map = immutableMap;
        this.list = arrayList;
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as present exactly when the map returns non-null for it, so no key-list
        // scan is done.
        return map.get(object) != null;
    }

    @Override
    public final int copyIntoArray(Object[] dest) {
        return list.copyIntoArray(dest);
    }

    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return map.size();
    }
}
