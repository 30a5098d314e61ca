// Stand-in for Material's internal InsetsAnimationCallback (the app calls it
// app.animation.AnimationHolder): moves its view with the keyboard (IME) insets animation.
package app.animation;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

import app.insets.AnimationWrapper;
import app.insets.WindowInsetsState;

public class AnimationHolder {

    /** WindowInsets.Type.ime() */
    public static final int TYPE_IME = 8;

    public final View view;
    public final int[] location = new int[2];
    public int startTop;
    public int translation;
    /** The insets last dispatched to this callback. */
    public WindowInsets lastInsets;

    public AnimationHolder(View view) {
        this.view = view;
    }

    /** onProgress: the view follows the running IME animation back to its place. */
    public WindowInsetsState dispatchProgress(WindowInsetsState insets, List runningAnimations) {
        for (Object item : runningAnimations) {
            AnimationWrapper animation = (AnimationWrapper) item;
            if ((animation.spec.getTypeMask() & TYPE_IME) != 0) {
                float fraction = animation.spec.getInterpolatedFraction();
                view.setTranslationY(translation + (0 - translation) * fraction);
                break;
            }
        }
        return insets;
    }
}
