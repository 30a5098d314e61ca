// Stand-in for androidx.recyclerview.widget.RecyclerView. A ViewGroup that, whenever its adapter
// is set or reports a change, creates (or reuses) and binds one holder per item and shows the
// holders' views in a list (LinearLayoutManager) or grid (GridLayoutManager). The adapter is
// recycler.AdapterBase, the holder recycler.ViewHolderBase. Obfuscated members the app calls:
// f0 = scrollToPosition, h = addOnScrollListener, l0 = stopScroll, H = fling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import recycler.AdapterBase;
import recycler.ViewHolderBase;
import t3.ItemAnimatorBase;
import t3.t0_2;

/**
 * Unlike RecyclerView, this stub keeps a bound holder and a child view for every adapter item, not
 * only the visible ones, and scrolls with the plain View scroll offset, which the real class
 * refuses to use. Adapter notifications, except an in-range change with unchanged view types,
 * rebuild every holder, reusing old holders of the same type. Items are laid out as a column, a
 * grid of equal cells or a single row, and saved offsets or a pending position are applied on the
 * next layout or attach. No animations, flings or recycled-view pool run here.
 */
public class RecyclerView extends ViewGroup {

    /** RecyclerView.OnItemTouchListener */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        /**
         * This stub never calls this, while RecyclerView forwards
         * requestDisallowInterceptTouchEvent to each of its item touch listeners.
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** RecyclerView.OnChildAttachStateChangeListener */
    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** RecyclerView.ItemDecoration: drawn over the list after the children. */
    public abstract static class ItemDecoration {
        /**
         * Only onDrawOver is called in this stub; there is no onDraw or getItemOffsets, so
         * decorations cannot draw under items or add spacing.
         */
        public void onDrawOver(Canvas canvas, RecyclerView parent) {
        }
    }

    /** RecyclerView.AdapterDataObserver */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** RecyclerView.AdapterDataObservable, the adapter's field a. */
    public static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** RecyclerView.OnScrollListener */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * RecyclerView.LayoutManager: places the holders' views. Subclasses are LinearLayoutManager
     * and GridLayoutManager; the RecyclerView does the measuring from their orientation and span.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int pendingScrollPosition = -1;

        int spanCount() {
            return 1;
        }

        boolean vertical() {
            return true;
        }

        /** getChildCount */
        public int w() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public int getChildCount() {
            return w();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        /** getPosition: the layout position of the holder whose view this is (the app calls it statically). */
        public static int getPosition(View view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            ViewHolderBase holder = lp instanceof LayoutParams ? ((LayoutParams) lp).holder : null;
            return holder == null ? -1 : holder.getLayoutPosition();
        }

        /**
         * Every item has a view in this stub, so any position in range gives a view or holder,
         * even one scrolled out of sight; RecyclerView gives null for items that are not laid out.
         */
        public View findViewByPosition(int position) {
            if (recyclerView == null || position < 0 || position >= recyclerView.holders.size()) {
                return null;
            }
            return recyclerView.holders.get(position).itemView;
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) {
                recyclerView.f0(position);
            } else {
                pendingScrollPosition = position;
            }
        }

        /** onSaveInstanceState: keeps the first visible position and the scroll offset. */
        public Parcelable h0() {
            // Raw pixel offsets are saved rather than the adapter position and offset
            // LinearLayoutManager keeps, so restoring gives the same pixel offset even if item
            // sizes have changed.
            Bundle state = new Bundle();
            if (recyclerView != null) {
                state.putInt("scroll_x", recyclerView.getScrollX());
                state.putInt("scroll_y", recyclerView.getScrollY());
            }
            return state;
        }

        public void onRestoreInstanceState(Parcelable state) {
            g0(state);
        }

        /** onRestoreInstanceState */
        public void g0(Parcelable state) {
            if (!(state instanceof Bundle)) {
                return;
            }
            Bundle bundle = (Bundle) state;
            pendingScrollX = bundle.getInt("scroll_x");
            pendingScrollY = bundle.getInt("scroll_y");
            hasPendingState = true;
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }

        int pendingScrollX;
        int pendingScrollY;
        boolean hasPendingState;
    }

    /** RecyclerView.LayoutParams: holder = the view holder shown in this view. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolderBase holder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private AdapterBase adapter;
    private LayoutManager layoutManager;
    /**
     * Stored and returned only; this stub runs no item animations, while RecyclerView animates
     * adapter changes with its animator.
     */
    private ItemAnimatorBase itemAnimator = new ItemAnimatorBase();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    /** mOnItemTouchListeners */
    public final ArrayList<OnItemTouchListener> T = new ArrayList<>();
    /** mInterceptingOnItemTouchListener */
    public OnItemTouchListener U;
    /** mOnChildAttachStateListeners */
    public ArrayList i0;
    private t0_2 onFlingListener;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<ViewHolderBase> holders = new ArrayList<>();
    private boolean hasFixedSize;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Only idle and dragging occur here; RecyclerView also reports a settling state (2) during a
     * fling or smooth scroll, neither of which happens in this stub.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private VelocityTracker velocityTracker;
    private float downPos;
    private float lastPos;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private int contentWidth;
    private int contentHeight;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Only a range inside the current holders whose view types all still match is rebound
            // in place; anything else rebuilds everything. E.g. with 5 holders, a change at 3 for
            // 3 items reaches 6 and rebuilds.
            if (positionStart < 0 || positionStart + itemCount > holders.size()) {
                refresh();
                return;
            }
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                ViewHolderBase holder = holders.get(i);
                if (adapter.getItemViewType(i) != holder.getItemViewType()) {
                    refresh();
                    return;
                }
                bind(holder, i);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts, removals and moves rebuild every holder, so nothing is animated and every
            // child view is removed and added again.
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // --- adapter and layout manager ----------------------------------------------------------

    public void setAdapter(AdapterBase newAdapter) {
        if (adapter != null) {
            adapter.a.unregisterObserver(observer);
            adapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolderBase holder : holders) {
            holder.unbind();
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a.registerObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        refresh();
    }

    public AdapterBase getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        refresh();
        if (manager != null && manager.pendingScrollPosition >= 0) {
            f0(manager.pendingScrollPosition);
            manager.pendingScrollPosition = -1;
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public ItemAnimatorBase getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(ItemAnimatorBase animator) {
        itemAnimator = animator;
    }

    public void setHasFixedSize(boolean fixed) {
        hasFixedSize = fixed;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setOnFlingListener(t0_2 listener) {
        onFlingListener = listener;
    }

    public t0_2 getOnFlingListener() {
        return onFlingListener;
    }

    /** addOnScrollListener */
    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        h(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** addItemDecoration */
    public void g(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        invalidate();
    }

    /** removeItemDecoration */
    public void a0(ItemDecoration decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this);
        }
    }

    // --- touch: item touch listeners see the events first ---------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            U = null;
        }
        for (OnItemTouchListener listener : new ArrayList<>(T)) {
            if (listener.onInterceptTouchEvent(this, event) && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                U = listener;
                return true;
            }
        }
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (U != null) {
            U.onTouchEvent(this, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                U = null;
            }
            return true;
        }
        trackDrag(event);
        return true;
    }

    /** Drag scrolling: past the touch slop the list follows the finger; true while dragging. */
    private boolean trackDrag(MotionEvent event) {
        boolean vertical = layoutManager == null || layoutManager.vertical();
        float pos = vertical ? event.getY() : event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos;
                lastPos = pos;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(pos - downPos) > touchSlop
                        && (vertical ? canScrollVertically(downPos > pos ? 1 : -1) : canScrollHorizontally(downPos > pos ? 1 : -1))) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // the slop is not scrolled, as in RecyclerView
                    lastPos = downPos + (pos > downPos ? touchSlop : -touchSlop);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int delta = (int) (lastPos - pos);
                    if (vertical) {
                        int max = Math.max(0, contentHeight - getHeight());
                        scrollTo(getScrollX(), Math.max(0, Math.min(getScrollY() + delta, max)));
                    } else {
                        int max = Math.max(0, contentWidth - getWidth());
                        scrollTo(Math.max(0, Math.min(getScrollX() + delta, max)), getScrollY());
                    }
                }
                lastPos = pos;
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000);
                    H(vertical ? 0 : (int) -velocityTracker.getXVelocity(), vertical ? (int) -velocityTracker.getYVelocity() : 0);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                if (scrollState != SCROLL_STATE_IDLE) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    public int getScrollState() {
        return scrollState;
    }

    private void setScrollState(int state) {
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Fires on each addView and removeView rather than on window attach, and each rebuild
        // removes and re-adds all children, so listeners hear a detach and an attach for every
        // item each time.
        if (i0 != null) {
            for (Object listener : new ArrayList<Object>(i0)) {
                ((OnChildAttachStateChangeListener) listener).onChildViewAttachedToWindow(child);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (i0 != null) {
            for (Object listener : new ArrayList<Object>(i0)) {
                ((OnChildAttachStateChangeListener) listener).onChildViewDetachedFromWindow(child);
            }
        }
    }

    // --- holders -------------------------------------------------------------------------------

    /** Creates or reuses and binds one holder per item, in adapter order. */
    void refresh() {
        if (adapter == null || layoutManager == null) {
            for (ViewHolderBase holder : holders) {
                holder.unbind();
            }
            holders.clear();
            removeAllViews();
            return;
        }
        List<ViewHolderBase> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        int count = adapter.a();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolderBase holder = null;
            // Holders are matched by view type alone, taking the first unused old holder of that
            // type; RecyclerView keeps a recycled pool per type and creates views only for items
            // in view.
            for (int k = 0; k < old.size(); k++) {
                if (old.get(k).getItemViewType() == type) {
                    holder = old.remove(k);
                    break;
                }
            }
            if (holder == null) {
                holder = adapter.i(this, type);
                holder.itemViewType = type;
            }
            holders.add(holder);
            View view = holder.itemView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            ((LayoutParams) view.getLayoutParams()).holder = holder;
            bind(holder, position);
        }
        for (ViewHolderBase holder : old) {
            holder.unbind();
        }
        requestLayout();
        invalidate();
    }

    private void bind(ViewHolderBase holder, int position) {
        holder.bindPosition(this, position);
        adapter.h(holder, position);
    }

    ViewHolderBase holderFor(View view) {
        for (ViewHolderBase holder : holders) {
            if (holder.itemView == view) {
                return holder;
            }
        }
        return null;
    }

    public ViewHolderBase getChildViewHolder(View child) {
        return holderFor(child);
    }

    public ViewHolderBase findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolderBase holder = holderFor(child);
        return holder == null ? -1 : holder.getAdapterPosition();
    }

    // --- scrolling -----------------------------------------------------------------------------

    /** scrollToPosition: brings the item's row to the top, within the content. */
    public void f0(int position) {
        // RecyclerView scrolls only as far as needed to bring the item into view; here its leading
        // edge is always moved to the start. E.g. content height 1000, view height 400 and item
        // top 800 clamp to scrollY 600.
        if (position < 0 || position >= holders.size()) {
            return;
        }
        View view = holders.get(position).itemView;
        boolean vertical = layoutManager == null || layoutManager.vertical();
        if (vertical) {
            int max = Math.max(0, contentHeight - getHeight());
            scrollTo(getScrollX(), Math.max(0, Math.min(view.getTop(), max)));
        } else {
            int max = Math.max(0, contentWidth - getWidth());
            scrollTo(Math.max(0, Math.min(view.getLeft(), max)), getScrollY());
        }
    }

    public void scrollToPosition(int position) {
        f0(position);
    }

    /**
     * Jumps at once, while RecyclerView animates the scroll.
     */
    public void smoothScrollToPosition(int position) {
        f0(position);
    }

    /** stopScroll: no scroll animation runs here, so there is nothing to stop. */
    public void l0() {
    }

    /** fling: offered to the fling listener first; false when nobody takes it. */
    public boolean H(int velocityX, int velocityY) {
        if (onFlingListener != null && onFlingListener.a(velocityX, velocityY)) {
            return true;
        }
        // RecyclerView starts its own fling when the listener declines; in this stub the list
        // stays where the finger left it.
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return Math.max(contentWidth, getWidth());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0;
        }
        return getScrollY() < contentHeight - getHeight();
    }

    // --- measuring and layout -------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int span = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount());
        boolean vertical = layoutManager == null || layoutManager.vertical();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int count = getChildCount();
        if (vertical) {
            int available = widthMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, widthSize - padH);
            int cell = span > 1 && available > 0 ? available / span : available;
            int cellMode = widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY;
            int height = 0;
            int widest = 0;
            int rowHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = params(child);
                int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, cellMode),
                        lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                widest = Math.max(widest, (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin) * span);
                rowHeight = Math.max(rowHeight, h);
                if (i % span == span - 1 || i == count - 1) {
                    height += rowHeight;
                    rowHeight = 0;
                }
            }
            contentHeight = height + padV;
            contentWidth = (widthMode == MeasureSpec.UNSPECIFIED ? widest : available) + padH;
        } else {
            int width = 0;
            int tallest = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = params(child);
                int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, padV + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                tallest = Math.max(tallest, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            contentWidth = width + padH;
            contentHeight = tallest + padV;
        }
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount());
        boolean vertical = layoutManager == null || layoutManager.vertical();
        int count = getChildCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (vertical) {
            int cell = span > 1 ? (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / span : 0;
            int rowHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = params(child);
                int column = i % span;
                int left = x + column * cell + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                if (column == span - 1 || i == count - 1) {
                    y += rowHeight;
                    rowHeight = 0;
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = params(child);
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x = left + child.getMeasuredWidth() + lp.rightMargin;
            }
        }
        if (layoutManager != null && layoutManager.hasPendingState) {
            layoutManager.hasPendingState = false;
            scrollTo(layoutManager.pendingScrollX, layoutManager.pendingScrollY);
        }
    }

    private static MarginLayoutParams params(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // RecyclerView takes default params from the layout manager, which for LinearLayoutManager
        // are WRAP_CONTENT both ways; here items default to filling the cross axis.
        boolean vertical = layoutManager == null || layoutManager.vertical();
        return vertical ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
}
