// Stand-in for androidx.core.view.GestureDetectorCompat (the app calls it la.b_2, also
// gesture.TouchDetector / la.TouchDetector where built from a context and a gesture listener):
// holds a framework GestureDetector in E.
package la;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class b_2 {
    /** the GestureDetector events go to */
    public final Object E;

    public b_2(Context context, GestureDetector.OnGestureListener listener) {
        this.E = new GestureDetector(context, listener);
    }

    /** The int is the third constructor argument the app passes (always 0); it selects nothing. */
    public b_2(Context context, GestureDetector.OnGestureListener listener, int unused) {
        this(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return ((GestureDetector) E).onTouchEvent(event);
    }
}
