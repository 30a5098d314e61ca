// Stand-in for com.google.common.collect.ImmutableList's factory (the app calls it
// collect.ListFactory).
package collect;

import java.util.Collections;
import java.util.List;

public final class ListFactory {

    private ListFactory() {
    }

    public static <E> List<E> of(E element) {
        return Collections.singletonList(element);
    }
}
