// Stand-in for ML Kit's internal Preconditions (the app calls it app.util2.o9_2; g =
// checkNotNull).
package app.util2;

public final class o9_2 {
    private o9_2() {
    }

    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
