// Stand-in for androidx.core.view.WindowInsetsAnimationCompat.Impl (the app calls it
// app.insets.AnimationSpec): type mask, interpolator, duration and fraction of an insets animation.
package app.insets;

import android.view.animation.Interpolator;

/**
 * Keeps no alpha, unlike the library's WindowInsetsAnimationCompat.Impl, which also holds an alpha
 * with a getter and setter.
 */
public class AnimationSpec {

    private final int typeMask;
    private final Interpolator interpolator;
    private final long durationMillis;
    private float fraction;

    public AnimationSpec(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public int getTypeMask() {
        return typeMask;
    }

    public float getFraction() {
        return fraction;
    }

    public float getInterpolatedFraction() {
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }

    public long getDuration() {
        return durationMillis;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
