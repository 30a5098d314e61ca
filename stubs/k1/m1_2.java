// Stand-in for androidx.media3.common.VideoSize (the app calls it k1.m1_2)
package k1;

public class m1_2 {
    /** width, height */
    public final int a;
    public final int b;

    public m1_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
