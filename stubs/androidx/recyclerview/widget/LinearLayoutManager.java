// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a one-column (or one-row) list;
// the RecyclerView stand-in measures and places the views. N0 = findLastVisibleItemPosition.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Keeps only the orientation; the RecyclerView stub measures and places the views, and visibility
 * is judged against its scroll offset.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike LinearLayoutManager, which lays items out from the
        // end; no orientation check is made either.
        this.orientation = orientation;
    }

    @Override
    boolean vertical() {
        return orientation == VERTICAL;
    }

    public int getOrientation() {
        return orientation;
    }

    /** findOneVisibleChild(fromIndex, toIndex, completelyVisible, acceptPartiallyVisible) */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        if (recyclerView == null) {
            return null;
        }
        int step = toIndex > fromIndex ? 1 : -1;
        View partial = null;
        for (int i = fromIndex; i != toIndex; i += step) {
            View child = recyclerView.getChildAt(i);
            int visible = visibility(child);
            if (visible == 2) {
                return child;
            }
            if (visible == 1) {
                if (!completelyVisible) {
                    return child;
                }
                if (acceptPartiallyVisible && partial == null) {
                    partial = child;
                }
            }
        }
        return partial;
    }

    /** 0 = outside the RecyclerView's visible area, 1 = partly inside, 2 = wholly inside. */
    private int visibility(View child) {
        int start = vertical() ? recyclerView.getScrollY() : recyclerView.getScrollX();
        int end = start + (vertical() ? recyclerView.getHeight() : recyclerView.getWidth());
        int childStart = vertical() ? child.getTop() : child.getLeft();
        int childEnd = vertical() ? child.getBottom() : child.getRight();
        if (childEnd <= start || childStart >= end) {
            return 0;
        }
        return childStart >= start && childEnd <= end ? 2 : 1;
    }

    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, w(), false, true);
        return child == null ? -1 : getPosition(child);
    }

    /** findLastVisibleItemPosition */
    public int N0() {
        View child = findOneVisibleChild(w() - 1, -1, false, true);
        return child == null ? -1 : getPosition(child);
    }

    public int findLastVisibleItemPosition() {
        return N0();
    }
}
