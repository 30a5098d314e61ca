/*
 * On each fling, refreshes the FastScrollController's track geometry when the adapter's a() count
 * has changed since the previous fling. The first time, it also registers a z0_2 observer on the
 * adapter, using the RecyclerView's tag as a once-only marker. It writes the controller's
 * lastItemCount, viewHeight, scrollable, trackTop, trackBottom, scrollRange and idle; onTouch
 * reads the track fields to map the thumb's position to a list position.
 */
package app.filebrowser;

import androidx.recyclerview.widget.RecyclerView;

import t3.t0_2;
import t3.z0_2;

public final class ScrollFlingListener extends t0_2 {
    public final FastScrollController owner;
    public final RecyclerView recyclerView;

    public ScrollFlingListener(FastScrollController owner, RecyclerView recyclerView) {
        super();
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean a(int velocityX, int velocityY) {
        RecyclerView recyclerView = this.recyclerView;
        recycler.AdapterBase adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // register the data observer only once
            if (recyclerView.getTag() == null) {
                recyclerView.setTag("data_observer");
                adapter.a.registerObserver(new z0_2(1, this));
            }
            int itemCount = adapter.a();
            FastScrollController thumb = owner;
            // lastItemCount starts at -1 in the controller, so the first fling with an adapter
            // always recomputes.
            if (thumb.lastItemCount != itemCount) {
                RecyclerView listView = thumb.recyclerView;
                thumb.viewHeight = listView.getHeight();
                // Example: a height of 1000 px with a scroll range of 2500 px turns scrolling on.
                // This line never sets scrollable back to false; only hide does that.
                if (listView.computeVerticalScrollRange() > (thumb.viewHeight * 2)) thumb.scrollable = true;
                if (thumb.scrollable) {
                    // keep the thumb inside the track bounds
                    int top = listView.getTop();
                    int inset = thumb.edgeInset;
                    // Example: top 100, bottom 1100, a 6 dp inset of 18 px and an indicator 120 px
                    // tall give trackTop 118, trackBottom 962 and scrollRange 844.
                    thumb.trackTop = top + inset;
                    thumb.trackBottom = listView.getBottom() - inset - thumb.indicatorLayout.getHeight();
                    // total scrollable span of the bar
                    thumb.scrollRange = thumb.trackBottom - thumb.trackTop;
                }

                // hide the scroll bar for short lists
                if (!thumb.scrollable) {
                    thumb.hide();
                } else {
                    thumb.idle = false; // currently show scroll bar
                }
            }
            thumb.lastItemCount = itemCount; // keep track of list size
        }
        // Always returns false, whether or not any geometry was recomputed.
        return false;
    }
}
