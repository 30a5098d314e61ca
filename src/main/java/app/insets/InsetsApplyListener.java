/*
 * Listens for applied window insets and, once the view is laid out, compares them with the
 * previous insets type bit by type bit. If any type changed, it builds an AnimationWrapper and a
 * 160 ms ValueAnimator, and pushes the new insets down the tree with dispatchInsets. It then
 * queues a DispatchTask for the next pre-draw, which sets holder translation and starts the
 * animator. Update and end listeners are attached to that animator.
 */
package app.insets;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import app.animation.AnimationHolder;
import app.bounds.BoundsCompat;
import app.graphics.EdgeInsets;
import app.thumbs.InsetsBuilder;

import java.util.Objects;

// Слушатель применения инсетов: при их изменении запускает анимацию перехода между старыми и новыми значениями.
public final class InsetsApplyListener implements View.OnApplyWindowInsetsListener {
    public final AnimationHolder holder;
    public WindowInsetsState lastInsets;

    public InsetsApplyListener(View view, AnimationHolder animationHolder) {
        this.holder = animationHolder;
        WindowInsetsState rootWindowInsets = ViewInsetsSupport.getRootWindowInsets(view);
        // Seeds the baseline from the root insets. It is null when none exist yet, and
        // onApplyWindowInsets retries later.
        this.lastInsets = rootWindowInsets != null ? new InsetsBuilder(rootWindowInsets).build() : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout there is nothing to animate, so the insets only become the
        // baseline.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetsState.fromPlatform(view, windowInsets);
        } else {
            WindowInsetsState windowInsetsCompat = WindowInsetsState.fromPlatform(view, windowInsets);
            if (this.lastInsets == null) {
                this.lastInsets = ViewInsetsSupport.getRootWindowInsets(view);
            }
            if (this.lastInsets != null) {
                AnimationHolder callbackHolder = WindowInsetsAnimationHelper.getCallbackHolder(view);
                // Insets equal to those the holder last received are applied without starting
                // another animation.
                if (callbackHolder != null && Objects.equals(callbackHolder.lastInsets, windowInsets)) {
                    return WindowInsetsAnimationHelper.dispatchApplyInsets(view, windowInsets);
                }
                WindowInsetsState windowInsetsCompat2 = this.lastInsets;
                int i = 0;
                // Собираем маску типов инсетов, значения которых изменились.
                for (int i2 = 1; i2 <= 256; i2 <<= 1) {
                    if (!windowInsetsCompat.getInsets(i2).equals(windowInsetsCompat2.getInsets(i2))) {
                        i |= i2;
                    }
                }
                // No type changed, so the insets are applied directly and lastInsets keeps its
                // previous value.
                if (i == 0) {
                    return WindowInsetsAnimationHelper.dispatchApplyInsets(view, windowInsets);
                }
                WindowInsetsState windowInsetsCompat3 = this.lastInsets;
                // When bit 8 changed, OVERSHOOT is chosen if its bottom inset grew and ANTICIPATE
                // if not; otherwise the decelerate interpolator is used. For example, bottom 0 to
                // 800 picks OVERSHOOT.
                Interpolator interpolator = (i & 8) != 0 ? windowInsetsCompat.getInsets(8).bottom > windowInsetsCompat3.getInsets(8).bottom ? WindowInsetsAnimationHelper.OVERSHOOT : WindowInsetsAnimationHelper.ANTICIPATE : WindowInsetsAnimationHelper.decelerateInterpolator;
                AnimationWrapper animationWrapper = new AnimationWrapper(i, interpolator, 160L);
                animationWrapper.spec.setFraction(0.0f);
                ValueAnimator addListener = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animationWrapper.spec.getDuration());
                EdgeInsets insets = windowInsetsCompat.getInsets(i);
                EdgeInsets insets2 = windowInsetsCompat3.getInsets(i);
                // Bounds span the per-edge minimum and maximum of the old and new insets over the
                // changed types; for example, bottoms 0 and 800 give lower 0 and upper 800.
                EdgeInsets make = EdgeInsets.of(Math.min(insets.left, insets2.left), Math.min(insets.top, insets2.top), Math.min(insets.right, insets2.right), Math.min(insets.bottom, insets2.bottom));
                EdgeInsets make2 = EdgeInsets.of(Math.max(insets.left, insets2.left), Math.max(insets.top, insets2.top), Math.max(insets.right, insets2.right), Math.max(insets.bottom, insets2.bottom));
                BoundsCompat boundsCompat = new BoundsCompat(make, 7, make2);
                // Records the new insets in holders below and captures their screen tops before
                // layout moves them.
                WindowInsetsAnimationHelper.dispatchInsets(view, windowInsets, false);
                addListener.addUpdateListener(new InsetsUpdateListener(animationWrapper, windowInsetsCompat, windowInsetsCompat3, i, view));
                addListener.addListener(new InsetsEndListener(this, animationWrapper, view, 1));
                // The queued task runs before the next draw, once layout has applied the new
                // insets.
                PreDrawRunner.add(view, new DispatchTask(this, view, animationWrapper, boundsCompat, addListener, 0));
            }
            // Becomes the baseline for the next comparison; the early returns above skip this.
            this.lastInsets = windowInsetsCompat;
        }
        return WindowInsetsAnimationHelper.dispatchApplyInsets(view, windowInsets);
    }
}
