// Stand-in for androidx.collection.ArraySet
package collections;

import java.util.LinkedHashSet;

public class CompactSet<E> extends LinkedHashSet<E> {
}
