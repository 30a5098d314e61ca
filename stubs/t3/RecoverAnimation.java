// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.RecoverAnimation (the app calls it
// t3.RecoverAnimation): a holder's animation back to (or away from) its place after a swipe.
package t3;

import android.animation.ValueAnimator;

import recycler.ViewHolderBase;

public class RecoverAnimation {
    public final ViewHolderBase holder;
    public final ValueAnimator animator;
    public boolean finished;
    public boolean pendingCleanup;

    public RecoverAnimation(ViewHolderBase holder, float startDx, float targetDx) {
        this.holder = holder;
        this.animator = ValueAnimator.ofFloat(startDx, targetDx);
        this.animator.addUpdateListener(a -> holder.itemView.setTranslationX((Float) a.getAnimatedValue()));
        this.animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                finished = true;
            }
        });
    }
}
