// Stand-in for androidx.core.view.WindowInsetsAnimationCompat.Impl30's bounds helper (the app calls
// it app.purchase.BoundsFactory): builds the platform animation bounds.
package app.purchase;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class BoundsFactory {
    /** R8 left a no-op class-init call here. */
    public static void init() {
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
