// Stand-in for kotlinx.coroutines' UndispatchedMarker context key (the app calls it ub.b1_2; D is
// the key).
package ub;

public final class b1_2 {
    public static final b1_2 D = new b1_2();

    private b1_2() {
    }
}
