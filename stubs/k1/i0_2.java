// Stand-in for androidx.media3.common.MediaItem (the app calls it k1.i0_2).
package k1;

import android.net.Uri;

public final class i0_2 {

    /** MediaItem.LocalConfiguration: the uri and the app's tag. */
    public static final class LocalConfiguration {
        public final Uri a;
        /** tag */
        public final Object g;

        LocalConfiguration(Uri uri, Object tag) {
            this.a = uri;
            this.g = tag;
        }
    }

    /** localConfiguration; null when the item has no uri. */
    public final LocalConfiguration b;
    /** clippingConfiguration. */
    public final y_2 e;

    i0_2(LocalConfiguration localConfiguration, y_2 clipping) {
        this.b = localConfiguration;
        this.e = clipping;
    }
}
