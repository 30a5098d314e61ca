/*
 * Computes, on each animator frame, the insets the view tree should see at that point and passes
 * them to the tree's callbacks. The raw fraction is set on the wrapper's spec first, and the
 * interpolated fraction is read back from it, so the spec decides the easing. The builder starts
 * from the target insets, so any type outside animationMask already shows its final value.
 */
package app.insets;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Collections;

import app.graphics.EdgeInsets;
import app.thumbs.InsetsBuilder;

/**
 * Runs an insets animation on older platforms: each frame interpolates the animated insets types
 * between the start and target insets and hands them to the view tree's callbacks.
 */
public final class InsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationWrapper animation;
    public final WindowInsetsState targetInsets;
    public final WindowInsetsState startInsets;
    public final int animationMask;
    public final View view;

    public InsetsUpdateListener(AnimationWrapper animation, WindowInsetsState targetInsets, WindowInsetsState startInsets,
                                int animationMask, View view) {
        this.animation = animation;
        this.targetInsets = targetInsets;
        this.startInsets = startInsets;
        this.animationMask = animationMask;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        animation.spec.setFraction(animator.getAnimatedFraction());
        float fraction = animation.spec.getInterpolatedFraction();
        InsetsBuilder builder = new InsetsBuilder(targetInsets);
        // Walks the single-bit types 1, 2, 4 and so on up to 256, nine in all, and interpolates
        // only those set in animationMask.
        for (int type = 1; type <= 256; type <<= 1) {
            if ((animationMask & type) == 0) {
                continue;
            }
            EdgeInsets target = targetInsets.getInsets(type);
            EdgeInsets start = startInsets.getInsets(type);
            builder.setInsets(type, EdgeInsets.of(
                    lerp(start.left, target.left, fraction), lerp(start.top, target.top, fraction),
                    lerp(start.right, target.right, fraction), lerp(start.bottom, target.bottom, fraction)));
        }
        WindowInsetsAnimationHelper.dispatchProgress(view, builder.build(), Collections.singletonList(animation));
    }

    private static int lerp(int from, int to, float fraction) {
        // Rounds to the nearest pixel. From 10 to 13 at fraction 0.5 gives 11.5, which becomes 12;
        // fraction 0 returns from, and fraction 1 returns to.
        return Math.round(from + (to - from) * fraction);
    }
}
