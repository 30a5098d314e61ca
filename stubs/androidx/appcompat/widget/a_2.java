// Stand-in for androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory (the app calls
// it androidx.appcompat.widget.a_2, the codec settings of a DefaultRenderersFactory). No codec
// is made: the stand-in player plays nothing.
package androidx.appcompat.widget;

public class a_2 {
    /** asynchronousMode (0 default, 1 enabled, 2 disabled) */
    public int E;
}
