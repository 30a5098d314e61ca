// Stand-in for androidx.core.view.animation.PathInterpolatorCompat (the app calls it
// app.easing.Easing).
package app.easing;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Both methods always build the platform PathInterpolator, unlike PathInterpolatorCompat, which
 * uses its own interpolator below API 21.
 */
public final class Easing {
    private Easing() {
    }

    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    public static Interpolator path(Path path) {
        return new PathInterpolator(path);
    }
}
