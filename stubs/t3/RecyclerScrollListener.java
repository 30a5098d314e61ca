// Stand-in for ItemTouchHelper's RecyclerView.OnItemTouchListener (the app calls it
// t3.RecyclerScrollListener): follows a pointer over the list for its ItemTouchHelper. The app's
// callback (t3.v_2 subclass) asks for no drag or swipe, so it never takes the touch stream.
package t3;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener implements RecyclerView.OnItemTouchListener {
    public final ItemTouchHelper helper;

    public RecyclerScrollListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            helper.activePointerId = event.getPointerId(0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            helper.activePointerId = -1;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
