// Stand-in for androidx.interpolator.view.animation.FastOutLinearInInterpolator (the app calls it
// app.interpolator.AnticipateInterpolatorCompat): the (0.4, 0, 1, 1) cubic curve.
package app.interpolator;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class AnticipateInterpolatorCompat implements Interpolator {

    private final PathInterpolator curve = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
