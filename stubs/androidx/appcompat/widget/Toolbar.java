// Stand-in for androidx.appcompat.widget.Toolbar, on the framework's android.widget.Toolbar, which
// shows the title, navigation button and menu. The fields below are the library's internals that
// the app's inlined Toolbar callbacks read; the framework does that menu work here, so they stay
// unset except the menu host.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.MenuHostHelper;

import app.util.MenuCallback;

public class Toolbar extends android.widget.Toolbar {
    /** mMenuView */
    public ActionMenuView D;
    /** mMenuHostHelper */
    public final MenuHostHelper m0 = new MenuHostHelper();
    /** mOnMenuItemClickListener */
    public n3_2 o0;
    /** mExpandedMenuPresenter */
    public l3_2 s0;
    /** mMenuBuilderCallback */
    public MenuCallback u0;
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
