// Stand-in for androidx.media3.exoplayer.DefaultRenderersFactory (the app calls it r1.n_2). No
// renderer is built: the stand-in player plays nothing.
package r1;

import android.content.Context;

public final class n_2 {

    public final Context a;
    /** codecAdapterFactory */
    public final androidx.appcompat.widget.a_2 b = new androidx.appcompat.widget.a_2();
    /** enableDecoderFallback */
    public boolean c;

    public n_2(Context context) {
        this.a = context;
    }
}
