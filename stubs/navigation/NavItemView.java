// Stand-in for com.google.android.material.navigation.NavigationBarItemView (the app calls it
// navigation.NavItemView): one item's view, holding the menu item it shows.
package navigation;

import android.content.Context;
import android.widget.FrameLayout;

import menu.MenuEntry;

public class NavItemView extends FrameLayout {
    public MenuEntry itemData;

    public NavItemView(Context context) {
        super(context);
    }

    public MenuEntry getItemData() {
        return itemData;
    }
}
