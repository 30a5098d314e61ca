package anim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.filebrowser.FastScrollController;

/**
 * Animator listener of the file list's fast scroller (kind 3): the scroll thumb's width follows
 * the animated value, slim while idle and wide while the list scrolls.
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FastScrollController controller;

    public UpdateListener(int kind, FastScrollController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = controller.indicatorLayout.getLayoutParams();
        params.width = (Integer) animation.getAnimatedValue();
        controller.indicatorLayout.setLayoutParams(params);
    }
}
