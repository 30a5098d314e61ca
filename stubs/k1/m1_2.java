// Stand-in for androidx.media3.common.VideoSize (the app calls it k1.m1_2; TimedFrameSync named it
// video.FrameSize)
package k1;

public class m1_2 {
    public static final m1_2 UNKNOWN = new m1_2(0, 0);

    /** width, height */
    public final int a;
    public final int b;

    public m1_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
