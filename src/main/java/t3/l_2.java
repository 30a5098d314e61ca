package t3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FastScrollController;

/**
 * Scroll listener of the app's lists (an own class R8 put into this package). Kind 2: the fast
 * scroller's thumb follows the list's scroll position and widens while the list moves; when the
 * list comes to rest the thumb narrows again after 2 s.
 */
public final class l_2 extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public l_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.kind != 2) {
            return;
        }
        FastScrollController controller = (FastScrollController) this.owner;
        if (newState == 0 && !controller.touching) {
            controller.indicatorLayout.removeCallbacks(controller.hideRunnable);
            controller.indicatorLayout.postDelayed(controller.hideRunnable, 2000);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.kind != 2) {
            return;
        }
        FastScrollController controller = (FastScrollController) this.owner;
        if (!controller.scrollable) {
            controller.indicatorLayout.setVisibility(View.GONE);
            return;
        }
        controller.indicatorLayout.setVisibility(View.VISIBLE);
        if (controller.touching) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (range > 0) {
            float fraction = (float) recyclerView.computeVerticalScrollOffset() / range;
            controller.indicatorLayout.setY(controller.trackTop + fraction * controller.scrollRange);
        }
        if (!controller.expanded) {
            controller.expanded = true;
            controller.animateThumb();
        }
        controller.indicatorLayout.removeCallbacks(controller.hideRunnable);
    }
}
