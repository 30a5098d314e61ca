// Stand-in for androidx.customview.widget.ExploreByTouchHelper's bounds helper (the app calls it
// app.callbacks.TransitionHelper): a view's bounds in screen coordinates.
package app.callbacks;

import android.graphics.Rect;
import android.view.View;

public class TransitionHelper {
    public static void getBoundsOnScreen(Rect rect, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
