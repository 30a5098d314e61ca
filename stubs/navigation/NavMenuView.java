// Stand-in for com.google.android.material.navigation.NavigationBarMenuView (the app calls it
// navigation.NavMenuView): the row of item views over its menu and presenter.
package navigation;

import android.content.Context;
import android.widget.LinearLayout;

import menuimpl.MenuModel;

public class NavMenuView extends LinearLayout {
    public MenuModel menu;
    /** the NavigationBarPresenter */
    public Object presenter;

    public NavMenuView(Context context) {
        super(context);
    }
}
