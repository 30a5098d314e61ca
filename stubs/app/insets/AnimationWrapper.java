// Stand-in for androidx.core.view.WindowInsetsAnimationCompat (the app calls it
// app.insets.AnimationWrapper).
package app.insets;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class AnimationWrapper {

    public final AnimationSpec spec;

    public AnimationWrapper(int typeMask, Interpolator interpolator, long durationMillis) {
        this.spec = new AnimationSpec(typeMask, interpolator, durationMillis);
    }

    /** Wraps a platform animation; the fraction is copied in by the caller as it runs. */
    public AnimationWrapper(WindowInsetsAnimation animation) {
        this.spec = new AnimationSpec(animation.getTypeMask(), animation.getInterpolator(), animation.getDurationMillis());
        this.spec.setFraction(animation.getFraction());
    }
}
