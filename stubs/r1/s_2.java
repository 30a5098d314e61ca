// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (the app calls it r1.s_2).
package r1;

import android.content.Context;

public final class s_2 {

    public final Context a;
    public final n_2 renderersFactory;
    /** buildCalled */
    public boolean v;

    public s_2(Context context, n_2 renderersFactory) {
        this.a = context;
        this.renderersFactory = renderersFactory;
    }
}
