// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.ItemTouchHelperGestureListener (the app
// calls it t3.ItemTouchGestureListener). The app's callback asks for no long-press drag.
package t3;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ItemTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper helper;
    public boolean enabled = true;

    public ItemTouchGestureListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
