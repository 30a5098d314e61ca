// Stand-in for androidx.core.view.WindowInsetsCompat (the app calls it app.insets.WindowInsetsState):
// wraps the platform WindowInsets; type masks are the platform's WindowInsets.Type bits.
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import app.graphics.EdgeInsets;

public final class WindowInsetsState {

    public final WindowInsets platform;

    public WindowInsetsState(WindowInsets platform) {
        this.platform = platform;
    }

    /** toWindowInsetsCompat(insets, view) */
    public static WindowInsetsState fromPlatform(View view, WindowInsets insets) {
        // The view is ignored here; WindowInsetsCompat also copies an attached view's root insets
        // and bounds.
        return new WindowInsetsState(insets);
    }

    /** getInsets(typeMask) */
    public EdgeInsets getInsets(int typeMask) {
        if (platform == null) {
            return EdgeInsets.NONE;
        }
        return EdgeInsets.fromPlatform(platform.getInsets(typeMask));
    }

    public WindowInsets toWindowInsets() {
        return platform;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsState && java.util.Objects.equals(platform, ((WindowInsetsState) o).platform);
    }

    @Override
    public int hashCode() {
        return platform == null ? 0 : platform.hashCode();
    }
}
