// Stand-in for androidx.core.view.WindowInsetsCompat.Builder (the app calls it
// app.thumbs.InsetsBuilder).
package app.thumbs;

import android.view.WindowInsets;

import app.graphics.EdgeInsets;
import app.insets.WindowInsetsState;

public final class InsetsBuilder {

    /**
     * Always uses the platform builder; WindowInsetsCompat.Builder picks its implementation by API
     * level.
     */
    private final WindowInsets.Builder builder;

    public InsetsBuilder() {
        builder = new WindowInsets.Builder();
    }

    public InsetsBuilder(WindowInsetsState insets) {
        builder = insets.platform != null ? new WindowInsets.Builder(insets.platform) : new WindowInsets.Builder();
    }

    /** setInsets(typeMask, insets) */
    public InsetsBuilder setInsets(int typeMask, EdgeInsets insets) {
        builder.setInsets(typeMask, insets.toPlatformInsets());
        return this;
    }

    public WindowInsetsState build() {
        return new WindowInsetsState(builder.build());
    }
}
