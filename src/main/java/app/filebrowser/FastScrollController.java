package app.filebrowser;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import anim.UpdateListener;
import app.dynamite.loader.DynamiteLoaderUtils;
import brivelin.app.main.TaskRunnable;

/**
 * Drags a scroll indicator and maps its position onto an adapter position; the bar hides 2 s after
 * release. Track fields are filled by ScrollFlingListener.
 */
public final class FastScrollController implements View.OnTouchListener {
    public final TaskRunnable hideRunnable = new TaskRunnable(16, this);
    public final RecyclerView recyclerView;
    public final LinearLayout indicatorLayout;
    public final int edgeInset;
    /**
     * -1 never matches a real count, so the first fling always computes the geometry.
     */
    public int lastItemCount = -1;
    public int viewHeight;
    public int trackTop;
    public int trackBottom;
    public int scrollRange;
    public boolean expanded;
    public boolean idle = true;
    public boolean scrollable;
    public float touchStartY = 0;

    // Used for touch gestures
    public boolean touching;

    public FastScrollController(RecyclerView recyclerView, LinearLayout indicatorLayout) {
        this.recyclerView = recyclerView;
        this.indicatorLayout = indicatorLayout;
        edgeInset = DynamiteLoaderUtils.dpToPixels(6);

        recyclerView.h(new t3.l_2(2, this));
        recyclerView.setOnFlingListener(new ScrollFlingListener(this, recyclerView));
    }

    // animated switching between small and large size for scroll indicator
    public void animateThumb() {
        // Animates from the other size to the target: expanded shrinks 60 to 15 dp, otherwise it
        // grows 15 to 60 dp.
        final int targetSize = expanded ? 15 : 60;
        // create tween animation
        ValueAnimator animator = ValueAnimator.ofInt(DynamiteLoaderUtils.dpToPixels(targetSize == 15 ? 60 : 15), DynamiteLoaderUtils.dpToPixels(targetSize));
        animator.setDuration(500);
        animator.addUpdateListener(new UpdateListener(3, this));

        // start animation
        animator.start();
    }

    public void hide() {
        // force hide the scroll indicator
        idle = true;
        scrollable = false;
        if (expanded) {
            expanded = false;
            animateThumb();
        }
        // Removes a pending hide so it cannot fire after this forced hide.
        indicatorLayout.removeCallbacks(hideRunnable); // in case it's queued
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                touching = true;
                touchStartY = ev.getY();
                // cancel timer if finger touched indicator
                indicatorLayout.removeCallbacks(hideRunnable);
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                // calculate the distance moved since the touch started
                float distanceY = ev.getY() - touchStartY;
                // ev.getY() is relative to the view. Because the view follows the finger, the
                // delta stays the offset from the grab point.
                float newY = v.getY() + distanceY;

                // keep the bar from going above the top of the track
                if (newY < trackTop) newY = trackTop;
                // keep the bar from going below the bottom of the track
                else if (newY > trackBottom) newY = trackBottom;

                // An unchanged position, e.g. when pinned at a track end, skips the list scroll.
                if (newY == v.getY()) return true;
                v.setY(newY); // actually move bar

                // offset from the top of the track, so 0% maps to the first item
                float actualOffset = newY - trackTop;

                // scroll the list along with the bar
                RecyclerView listView = recyclerView;
                int itemCount = listView.getAdapter().a();
                // Example: range 814, offset 407, 200 items gives position 100.
                int targetPosition = (int) ((actualOffset / scrollRange) * itemCount);
                listView.f0(targetPosition);
                return true;
            }
            case MotionEvent.ACTION_UP -> {
                touching = false;
                // schedule hiding the indicator
                indicatorLayout.postDelayed(hideRunnable, 2000); // 2000 milliseconds
                return true;
            }
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}
