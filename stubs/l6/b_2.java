// Stand-in for a datatransport runtime value created with a kind (the app calls it l6.b_2).
package l6;

public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
