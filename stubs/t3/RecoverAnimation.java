// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.RecoverAnimation (the app calls it
// t3.RecoverAnimation): a holder's slide back to its place, or off the list after a swipe.
// finished = mOverridden (a new touch took the holder over), pendingCleanup = mEnded.
package t3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import recycler.ViewHolderBase;

public class RecoverAnimation {
    public final ViewHolderBase holder;
    public final ValueAnimator animator;
    /** mOverridden */
    public boolean finished;
    /** mEnded */
    public boolean pendingCleanup;

    public RecoverAnimation(final ViewHolderBase holder, float startDx, float targetDx) {
        this.holder = holder;
        this.animator = ValueAnimator.ofFloat(startDx, targetDx);
        this.animator.setDuration(250L);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                holder.itemView.setTranslationX((Float) a.getAnimatedValue());
            }
        });
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pendingCleanup = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                pendingCleanup = true;
            }
        });
    }
}
