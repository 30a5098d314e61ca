// Stand-in for androidx.media3.common.MediaItem.Builder (the app calls it k1.w).
package k1;

import android.net.Uri;

public final class w {

    /** uri */
    public Uri b;
    /** clipping configuration builder */
    public x_2 d = new x_2();
    /** tag */
    public Object i;

    /** build() */
    public i0_2 a() {
        i0_2.LocalConfiguration local = b != null ? new i0_2.LocalConfiguration(b, i) : null;
        return new i0_2(local, new y_2(d));
    }
}
