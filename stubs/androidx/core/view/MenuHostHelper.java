// Stand-in for androidx.core.view.MenuHostHelper (a Toolbar's, field m0): F = the menu providers,
// A() = onMenuItemSelected, which the app's inlined caller reaches with no item.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

import f1.h0_2;

public class MenuHostHelper {
    /** mMenuProviders */
    public final CopyOnWriteArrayList<h0_2> F = new CopyOnWriteArrayList<>();

    /** onMenuItemSelected: fragments here add no option menus, so no provider takes an item. */
    public boolean A() {
        return false;
    }
}
