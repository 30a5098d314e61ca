// Stand-in for Guava's ImmutableMap (shaded; the app calls it app.util2.ImmutableMap): subclasses make
// the values list (createList), the entry set (createEntries) and the key set (createEntrySet)
package app.util2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class ImmutableMap extends AbstractMap {
    private Set entries;
    private Set keys;
    private Collection values;

    public ImmutableMap(int unused) {
    }

    public abstract ImmutableList createList();

    public abstract Set createEntries();

    public abstract Set createEntrySet();

    @Override
    public Set entrySet() {
        if (entries == null) entries = createEntries();
        return entries;
    }

    @Override
    public Set keySet() {
        if (keys == null) keys = createEntrySet();
        return keys;
    }

    @Override
    public Collection values() {
        if (values == null) values = createList();
        return values;
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }
}
