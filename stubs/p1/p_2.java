// Stand-in for a Guava Predicate the app passes to Sets.filter (the app calls it p1.p_2).
package p1;

public interface p_2 extends f9.g_2 {
}
