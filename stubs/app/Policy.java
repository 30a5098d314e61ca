// Stand-in for a library constant built with a kind (the app calls it app.Policy); only its
// construction is used here.
package app;

public final class Policy {
    public final int kind;

    public Policy(int kind) {
        this.kind = kind;
    }
}
