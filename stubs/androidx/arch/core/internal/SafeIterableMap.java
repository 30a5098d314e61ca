// Stand-in for androidx.arch.core.internal.SafeIterableMap (LiveData's observer map; the app's
// inlined LiveData.observe calls its putIfAbsent as e).
package androidx.arch.core.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SafeIterableMap<K, V> {

    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    /** putIfAbsent: returns the value already stored, or null after storing v. */
    public synchronized V e(K key, V value) {
        V existing = map.get(key);
        if (existing != null) {
            return existing;
        }
        map.put(key, value);
        return null;
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }

    /** A copy of the entries, so observers may be added or removed while iterating. */
    public synchronized ArrayList<Map.Entry<K, V>> entries() {
        return new ArrayList<>(map.entrySet());
    }
}
