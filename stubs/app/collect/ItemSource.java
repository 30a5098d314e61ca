// Stand-in for Guava's ImmutableList (the app calls it app.collect.ItemSource): an unmodifiable
// list; ElementCollection is the array-backed kind.
package app.collect;

import java.util.AbstractList;

public abstract class ItemSource extends AbstractList {
    public static final SourceIterator EMPTY_ITERATOR = SourceIterator.empty();
}
