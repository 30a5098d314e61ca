package app.insets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends an insets animation on older platforms: the fraction goes to 1 and the views' callbacks
 * put them back in place.
 */
public final class InsetsEndListener extends AnimatorListenerAdapter {

    public final InsetsApplyListener owner;
    public final AnimationWrapper animation;
    public final View view;
    public final int kind;

    public InsetsEndListener(InsetsApplyListener owner, AnimationWrapper animation, View view, int kind) {
        this.owner = owner;
        this.animation = animation;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.spec.setFraction(1.0f);
        WindowInsetsAnimationHelper.resetTranslation(view);
    }
}
