// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (the app calls it c5.m_2):
// how far a large image is subsampled to the target size.
package c5;

public class m_2 {
    /** at least the target size: the sample size is the largest power of two that keeps it */
    public static final m_2 AT_LEAST = new m_2();
}
