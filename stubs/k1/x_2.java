// Stand-in for androidx.media3.common.MediaItem.ClippingConfiguration.Builder (the app calls it
// k1.x_2).
package k1;

public final class x_2 {

    /** startPositionUs. */
    public long a;
    /** endPositionUs (Long.MIN_VALUE = end of source). */
    public long b = Long.MIN_VALUE;

    public x_2() {
    }

    /** ClippingConfiguration.buildUpon(). */
    public x_2(y_2 clipping) {
        this.a = clipping.a;
        this.b = clipping.b;
    }
}
