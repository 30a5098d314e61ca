// Stand-in for Guava's Sets.union view (the app calls it g9.q1_2): the elements of the first set,
// then those of the second that the first lacks.
package g9;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class q1_2 extends AbstractSet {
    public final Set first;
    public final Set second;

    public q1_2(Set first, Set second) {
        this.first = first;
        this.second = second;
    }

    private Set union() {
        Set all = new LinkedHashSet(first);
        all.addAll(second);
        return all;
    }

    @Override
    public Iterator iterator() {
        return union().iterator();
    }

    @Override
    public int size() {
        return union().size();
    }

    @Override
    public boolean contains(Object o) {
        return first.contains(o) || second.contains(o);
    }
}
