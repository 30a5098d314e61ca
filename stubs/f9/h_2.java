// Stand-in for Guava's Predicates.AndPredicate (the app calls it f9.h_2): true when every
// component predicate is.
package f9;

import java.util.ArrayList;
import java.util.List;

public class h_2 implements g_2 {
    public final List<g_2> components;

    public h_2(List<? extends g_2> components) {
        this.components = new ArrayList<>(components);
    }

    @Override
    public boolean apply(Object input) {
        for (g_2 p : components) {
            if (!p.apply(input)) {
                return false;
            }
        }
        return true;
    }
}
