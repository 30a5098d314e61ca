// Stand-in for Guava's Predicate (the app calls it f9.g_2).
package f9;

public interface g_2 {
    boolean apply(Object input);
}
