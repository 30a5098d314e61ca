/*
 * A platform WindowInsetsAnimation callback that drives an AnimationHolder. onPrepare records the
 * holder view's screen top, and onStart offsets the view by how far layout moved it. onProgress
 * converts each frame's insets and running animations for the holder, and onEnd clears the offset.
 * Platform animations map to AnimationWrapper objects in animationMap, created on first lookup and
 * removed in onEnd.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import app.animation.AnimationHolder;
import app.bounds.BoundsCompat;
import app.graphics.EdgeInsets;
import app.purchase.BoundsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// Коллбэк WindowInsetsAnimation, который сдвигает вид держателя вслед за анимацией инсетов.
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final AnimationHolder holder;
    /**
     * Keyed by the platform animation, so prepare, start, progress and end share one wrapper.
     */
    public final HashMap animationMap;
    /**
     * Reused across frames. unmodifiableRunning is a read-only view of this list given to the
     * holder, so it always shows the current frame's contents.
     */
    public ArrayList runningList;
    public List unmodifiableRunning;

    public InsetsAnimationCallback(AnimationHolder animationHolder) {
        super(0);
        this.holder = animationHolder;
        this.animationMap = new HashMap();
    }

    public final AnimationWrapper getAnimationWrapper(WindowInsetsAnimation windowInsetsAnimation) {
        AnimationWrapper animationWrapper = (AnimationWrapper) this.animationMap.get(windowInsetsAnimation);
        if (animationWrapper == null) {
            animationWrapper = new AnimationWrapper(windowInsetsAnimation);
            this.animationMap.put(windowInsetsAnimation, animationWrapper);
        }
        return animationWrapper;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        AnimationHolder animationHolder = this.holder;
        // The lookup makes sure an entry exists before it is removed below; translation returns to
        // zero as the animation ends.
        getAnimationWrapper(windowInsetsAnimation);
        animationHolder.view.setTranslationY(0.0f);
        this.animationMap.remove(windowInsetsAnimation);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        AnimationHolder animationHolder = this.holder;
        getAnimationWrapper(windowInsetsAnimation);
        // Captures the pre-animation screen top, which onStart compares with the top after layout.
        animationHolder.view.getLocationOnScreen(animationHolder.location);
        animationHolder.startTop = animationHolder.location[1];
    }

    @Override
    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        ArrayList arrayList = this.runningList;
        if (arrayList == null) {
            ArrayList arrayList2 = new ArrayList(list.size());
            this.runningList = arrayList2;
            this.unmodifiableRunning = Collections.unmodifiableList(arrayList2);
        } else {
            arrayList.clear();
        }
        // Walks from last to first, so the running list holds wrappers in reverse platform order.
        // Each wrapper's fraction is synced to its animation.
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            AnimationWrapper animationWrapper = getAnimationWrapper(windowInsetsAnimation);
            animationWrapper.spec.setFraction(windowInsetsAnimation.getFraction());
            this.runningList.add(animationWrapper);
        }
        AnimationHolder animationHolder = this.holder;
        WindowInsetsState windowInsetsCompat = WindowInsetsState.fromPlatform((View) null, windowInsets);
        List list2 = this.unmodifiableRunning;
        animationHolder.dispatchProgress(windowInsetsCompat, list2);
        return windowInsetsCompat.toWindowInsets();
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        AnimationHolder animationHolder = this.holder;
        getAnimationWrapper(windowInsetsAnimation);
        BoundsCompat boundsCompat = new BoundsCompat(bounds);
        animationHolder.view.getLocationOnScreen(animationHolder.location);
        // For example, startTop 1200 and a new top of 900 give translation 300, which keeps the
        // view where it was drawn before layout moved it.
        int top = animationHolder.location[1];
        animationHolder.view.setTranslationY(animationHolder.translation = animationHolder.startTop - top);
        // Rebuilds platform Bounds from the compat lower and upper insets once
        // BoundsFactory.init() has run.
        BoundsFactory.init();
        return BoundsFactory.createBounds(((EdgeInsets) boundsCompat.lowerBound).toPlatformInsets(), ((EdgeInsets) boundsCompat.upperBound).toPlatformInsets());
    }
}
