// Stand-in for DynamiteModule.VersionPolicy.SelectionResult (the app calls it c2.l_2): local
// version a, remote version b, selection c (-1 local, 1 remote, 0 none).
package c2;

public final class l_2 {
    public int a;
    public int b;
    public int c;

    public l_2(int unused) {
    }
}
