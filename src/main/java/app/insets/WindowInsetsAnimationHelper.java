/*
 * Static helpers that search a view tree for views tagged with an InsetsApplyListener and act on
 * its AnimationHolder. They record insets and start position, set or clear translation, and
 * forward progress. The three interpolators InsetsApplyListener chooses between live here.
 */
package app.insets;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;

import app.animation.AnimationHolder;
import app.bounds.BoundsCompat;
import app.interpolator.AnticipateInterpolatorCompat;

import brivelin.app.main.R;

import java.util.List;

public final class WindowInsetsAnimationHelper extends AnimationSpec {
    public static final AnticipateInterpolatorCompat ANTICIPATE = new AnticipateInterpolatorCompat();
    public static final PathInterpolator OVERSHOOT = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * z starts false; the first holder on a branch records its screen top and passes true down.
     * Holders deeper in that subtree then only take lastInsets, while siblings keep the value they
     * were passed.
     */
    public static void dispatchInsets(View view, WindowInsets windowInsets, boolean z) {
        AnimationHolder callbackHolder = getCallbackHolder(view);
        if (callbackHolder != null) {
            callbackHolder.lastInsets = windowInsets;
            if (!z) {
                callbackHolder.view.getLocationOnScreen(callbackHolder.location);
                z = true;
                callbackHolder.startTop = callbackHolder.location[1];
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchInsets(viewGroup.getChildAt(i), windowInsets, z);
            }
        }
    }

    /**
     * Stops at the first holder on each branch and leaves holders nested below it untouched;
     * restoreTranslation and dispatchProgress do the same.
     */
    public static void resetTranslation(View view) {
        AnimationHolder callbackHolder = getCallbackHolder(view);
        if (callbackHolder != null) {
            callbackHolder.view.setTranslationY(0.0f);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                resetTranslation(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * boundsCompat is only passed along the recursion. Translation is startTop minus the current
     * top, so 1200 and 900 give 300.
     */
    public static void restoreTranslation(View view, BoundsCompat boundsCompat) {
        AnimationHolder callbackHolder = getCallbackHolder(view);
        if (callbackHolder != null) {
            callbackHolder.view.getLocationOnScreen(callbackHolder.location);
            int i = callbackHolder.startTop;
            int[] iArr = callbackHolder.location;
            callbackHolder.view.setTranslationY(callbackHolder.translation = i - iArr[1]);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                restoreTranslation(viewGroup.getChildAt(i2), boundsCompat);
            }
        }
    }

    public static void dispatchProgress(View view, WindowInsetsState windowInsetsState, List list) {
        AnimationHolder callbackHolder = getCallbackHolder(view);
        if (callbackHolder != null) {
            callbackHolder.dispatchProgress(windowInsetsState, list);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), windowInsetsState, list);
            }
        }
    }

    // Если у вида уже есть свой слушатель инсетов, повторно их не применяем.
    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return windowInsets;
        }
        return view.onApplyWindowInsets(windowInsets);
    }

    /**
     * Returns null when the tag is missing or is not an InsetsApplyListener, and the callers then
     * recurse into children.
     */
    public static AnimationHolder getCallbackHolder(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        return tag instanceof InsetsApplyListener ? ((InsetsApplyListener) tag).holder : null;
    }

    protected WindowInsetsAnimationHelper() {
        super(0, null, 0L);
    }

}
