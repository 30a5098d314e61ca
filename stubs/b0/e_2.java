// Stand-in for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams (the app calls it
// b0.e_2): margin params with a gravity, as ConstraintLayout (a FrameLayout here) lays them out.
package b0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout.LayoutParams {
    public e_2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public e_2(int width, int height) {
        super(width, height);
    }

    public e_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
