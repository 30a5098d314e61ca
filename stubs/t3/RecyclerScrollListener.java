// Stand-in for ItemTouchHelper's RecyclerView.OnItemTouchListener (the app calls it
// t3.RecyclerScrollListener): a mostly horizontal drag on a row takes the touch stream and moves
// the row; released past half its width (or flung faster than the swipe escape velocity) the row
// slides off and is handed to the callback, otherwise it slides back.
package t3;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ViewHolderBase;

public class RecyclerScrollListener implements RecyclerView.OnItemTouchListener {
    public final ItemTouchHelper helper;
    private float initialX;
    private float initialY;
    private ViewHolderBase candidate;

    public RecyclerScrollListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            helper.activePointerId = event.getPointerId(0);
            initialX = event.getX();
            initialY = event.getY();
            candidate = null;
            View child = childUnder(recyclerView, initialX, initialY);
            // Unlike the library, this stub does not take over a row that is still sliding back.
            // ItemTouchHelper on ACTION_DOWN ends that row's recover animation and selects the row
            // again.
            if (child != null) candidate = recyclerView.getChildViewHolder(child);
            if (helper.velocityTracker != null) helper.velocityTracker.recycle();
            helper.velocityTracker = VelocityTracker.obtain();
            helper.velocityTracker.addMovement(event);
            return false;
        }
        if (helper.velocityTracker != null) helper.velocityTracker.addMovement(event);
        if (action == MotionEvent.ACTION_MOVE && helper.selected == null && candidate != null
                && helper.callback.swipeDirs != 0) {
            float dx = event.getX() - initialX;
            float dy = event.getY() - initialY;
            if (Math.abs(dx) > helper.touchSlop && Math.abs(dx) > Math.abs(dy)
                    && (dx < 0 ? (helper.callback.swipeDirs & v_2.LEFT) != 0 : (helper.callback.swipeDirs & v_2.RIGHT) != 0)) {
                helper.selected = candidate;
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        ViewHolderBase selected = helper.selected;
        if (selected == null) return;
        if (helper.velocityTracker != null) helper.velocityTracker.addMovement(event);
        float dx = event.getX() - initialX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                selected.itemView.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP: {
                float velocity = 0f;
                if (helper.velocityTracker != null) {
                    helper.velocityTracker.computeCurrentVelocity(1000, helper.maxSwipeVelocity > 0 ? helper.maxSwipeVelocity : Float.MAX_VALUE);
                    velocity = helper.velocityTracker.getXVelocity();
                }
                int width = selected.itemView.getWidth();
                // This stub fixes the threshold at half the width. ItemTouchHelper asks the
                // callback's getSwipeThreshold, which also defaults to one half.
                boolean swiped = Math.abs(dx) > width / 2f
                        || (Math.abs(velocity) > helper.swipeEscapeVelocity && Math.signum(velocity) == Math.signum(dx) && dx != 0);
                settle(selected, dx, swiped ? Math.signum(dx) * Math.max(width, 1) : 0f, swiped ? (dx < 0 ? v_2.LEFT : v_2.RIGHT) : 0);
                reset();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                settle(selected, dx, 0f, 0);
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * This stub leaves the body empty. In ItemTouchHelper, a child's request to disallow
     * interception drops the selected row back to idle.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void settle(final ViewHolderBase holder, float fromDx, float toDx, final int direction) {
        final RecoverAnimation animation = new RecoverAnimation(holder, fromDx, toDx);
        helper.pendingRecoveries.add(animation);
        animation.animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (direction != 0) {
                    helper.callback.dispatchSwipe(helper, animation, direction);
                } else {
                    helper.pendingRecoveries.remove(animation);
                    ViewStateUtil.clearView(holder);
                }
            }
        });
        animation.animator.start();
    }

    private void reset() {
        helper.selected = null;
        helper.activePointerId = -1;
        candidate = null;
        if (helper.velocityTracker != null) {
            helper.velocityTracker.recycle();
            helper.velocityTracker = null;
        }
    }

    private static View childUnder(RecyclerView recyclerView, float x, float y) {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }
}
