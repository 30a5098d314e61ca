// Stand-in for Guava's ListIterator view (the app calls it app.collect.ElementIterator).
package app.collect;

public interface ElementIterator extends java.util.ListIterator {
}
