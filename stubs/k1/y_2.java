// Stand-in for androidx.media3.common.MediaItem.ClippingConfiguration (the app calls it k1.y_2).
package k1;

public final class y_2 {

    /** startPositionUs. */
    public final long a;
    /** endPositionUs; Long.MIN_VALUE (C.TIME_END_OF_SOURCE) for the end of the media. */
    public final long b;

    public y_2(x_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
