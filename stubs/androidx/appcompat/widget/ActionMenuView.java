// Stand-in for androidx.appcompat.widget.ActionMenuView. The app's inlined Toolbar callbacks read
// its presenter (W), item click listener (g0) and menu callback (b0).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.MenuCallback;

public class ActionMenuView extends LinearLayout {
    /** mPresenter */
    public o_2 W;
    /** mOnMenuItemClickListener */
    public r_2 g0;
    /** mMenuBuilderCallback */
    public MenuCallback b0;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
