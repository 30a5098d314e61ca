// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (the app calls it t3.ItemTouchHelper).
// The app attaches it to a RecyclerView by hand (remote/DispatchTask case 12), reaching its
// fields directly; these are the fields it reads and writes. Its RecyclerScrollListener swipes
// rows (see there); a row leaving the list is put back in place.
package t3;

import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recycler.ViewHolderBase;

public class ItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {
    public final v_2 callback;
    public final RecyclerScrollListener scrollListener = new RecyclerScrollListener(this);
    /** mRecoverAnimations */
    public final ArrayList pendingRecoveries = new ArrayList();
    public RecyclerView recyclerView;
    public ViewHolderBase selected;
    public int activePointerId = -1;
    public VelocityTracker velocityTracker;
    public ItemTouchGestureListener gestureListener;
    /** mGestureDetector (a GestureDetectorCompat) */
    public Object gestureDetector;
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public int touchSlop;

    public ItemTouchHelper(v_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        ViewHolderBase holder = recyclerView == null ? null : recyclerView.getChildViewHolder(view);
        if (holder != null && holder == selected) {
            selected = null;
        }
        // A row leaving the list (or being rebound) is put back in place; a finished swipe keeps
        // its animation until the callback's removal task has run.
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        for (int i = pendingRecoveries.size() - 1; i >= 0; i--) {
            RecoverAnimation animation = (RecoverAnimation) pendingRecoveries.get(i);
            if (animation.holder == holder && animation.pendingCleanup) {
                pendingRecoveries.remove(i);
            }
        }
    }
}
