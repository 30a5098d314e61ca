// Stand-in for androidx.media3.common.Format (the app calls it k1.u_2): u width, t height.
package k1;

public class u_2 {
    public final int u;
    public final int t;

    public u_2(int width, int height) {
        this.u = width;
        this.t = height;
    }
}
