// Stand-in for Guava's Sets.FilteredSortedSet (the app calls it g9.s1_2).
package g9;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public class s1_2 extends r1_2 implements SortedSet {
    public s1_2(SortedSet unfiltered, f9.g_2 predicate) {
        super(unfiltered, predicate);
    }

    private SortedSet sorted() {
        return (SortedSet) D;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        return new s1_2(sorted().subSet(from, to), E);
    }

    @Override
    public SortedSet headSet(Object to) {
        return new s1_2(sorted().headSet(to), E);
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new s1_2(sorted().tailSet(from), E);
    }

    @Override
    public Object first() {
        Iterator it = iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        return it.next();
    }

    @Override
    public Object last() {
        // Guava searches back from the unfiltered set's last element through headSet, while this
        // walks the whole filtered set forward to reach the same answer.
        Object last = null;
        boolean any = false;
        for (Object o : this) {
            last = o;
            any = true;
        }
        if (!any) {
            throw new NoSuchElementException();
        }
        return last;
    }
}
