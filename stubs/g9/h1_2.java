// Stand-in for Guava's ImmutableList (shaded in the Play libraries; the app also calls of() as collect.ItemList.of)
package g9;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class h1_2<E> extends AbstractList<E> {
    private final List<E> items;

    protected h1_2(Collection<? extends E> items) {
        for (E e : items) {
            if (e == null) throw new NullPointerException("at index " + indexOfNull(items));
        }
        this.items = Collections.unmodifiableList(new ArrayList<E>(items));
    }

    private static int indexOfNull(Collection<?> c) {
        int i = 0;
        for (Object o : c) {
            if (o == null) return i;
            i++;
        }
        return -1;
    }

    @SafeVarargs
    public static <E> h1_2<E> of(E... elements) {
        return new h1_2<E>(Arrays.asList(elements));
    }

    /**
     * This always copies, whereas Guava returns an ImmutableList argument itself when it is not a
     * partial view.
     */
    public static <E> h1_2<E> copyOf(Collection<? extends E> elements) {
        return new h1_2<E>(elements);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public a_2<E> listIterator(int index) {
        return new a_2<E>(items.listIterator(index));
    }
}
