// Stand-in for a Guava Set given to Sets.union (the app calls it g9.p0_2).
package g9;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class p0_2 extends AbstractSet {
    public final Set elements;

    public p0_2(Set elements) {
        this.elements = new LinkedHashSet(elements);
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
