// Stand-in for androidx.collection.ArrayMap
package collections;

import java.util.LinkedHashMap;

public class CompactMap<K, V> extends LinkedHashMap<K, V> {
}
