// Stand-in for com.bumptech.glide.load.Transformation given with a downsample strategy or as an
// option (the app calls it l5.m_2): a bitmap transformation.
package l5;

public class m_2 {
    public final c5.r_2 transformation;

    public m_2(c5.r_2 transformation) {
        this.transformation = transformation;
    }
}
