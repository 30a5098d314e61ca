// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (on the framework ViewPropertyAnimator)
package views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class PropertyAnimator {
    public final View view;

    public PropertyAnimator(View view) {
        this.view = view;
    }

    private ViewPropertyAnimator animator() {
        return view.animate();
    }

    public PropertyAnimator alpha(float value) {
        animator().alpha(value);
        return this;
    }

    public void cancel() {
        animator().cancel();
    }

    /** The listener hears start and end of this view's animation. */
    public PropertyAnimator setListener(final app.util2.p9_2 listener) {
        if (listener == null) {
            animator().setListener(null);
        } else {
            // Cancellation is not forwarded, unlike ViewPropertyAnimatorCompat, which calls its
            // listener's onAnimationCancel.
            animator().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.c();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.b();
                }
            });
        }
        return this;
    }
}
