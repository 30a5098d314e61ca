// Stand-in for androidx.appcompat.view.menu.MenuBuilder.Callback (the app calls it
// app.util.MenuCallback; also n.m_2, whose names are t = onMenuItemSelected and
// v = onMenuModeChange). An implementer overrides one naming of each method.
package app.util;

import android.view.MenuItem;

import menuimpl.MenuModel;

public interface MenuCallback {
    default boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return t(menu, item);
    }

    default boolean t(MenuModel menu, MenuItem item) {
        return onMenuItemSelected(menu, item);
    }

    default void onMenuModeChange(MenuModel menu) {
        v(menu);
    }

    default void v(MenuModel menu) {
        onMenuModeChange(menu);
    }
}
