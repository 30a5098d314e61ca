// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (the app calls it menu.MenuEntry): an
// item whose action view can be collapsed, over a framework MenuItem.
package menu;

import android.view.MenuItem;

public class MenuEntry {
    public final MenuItem item;

    public MenuEntry(MenuItem item) {
        this.item = item;
    }

    public boolean collapseActionView() {
        return item.collapseActionView();
    }

    public MenuItem setChecked(boolean checked) {
        return item.setChecked(checked);
    }
}
