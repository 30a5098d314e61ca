// Stand-in for androidx.core.view.ViewCompat's insets calls (the app calls it
// app.insets.ViewInsetsSupport).
package app.insets;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsSupport {

    private ViewInsetsSupport() {
    }

    /** getRootWindowInsets(view): null while the view is not attached. */
    public static WindowInsetsState getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null ? new WindowInsetsState(insets) : null;
    }
}
