// Stand-in for androidx.appcompat.view.menu.MenuBuilder (the app calls it menuimpl.MenuModel;
// also n.o_2). Holds a framework Menu that the inflater fills.
package menuimpl;

import android.view.Menu;
import android.view.MenuItem;

public class MenuModel {
    public final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }

    public MenuItem getItem(int index) {
        return menu.getItem(index);
    }

    public MenuItem findItem(int id) {
        return menu.findItem(id);
    }

    public int size() {
        return menu.size();
    }

    /** close(closeAllMenus) */
    public void close(boolean closeAllMenus) {
        menu.close();
    }

    /** performItemAction(item, presenter, flags): runs the item as the framework menu does. */
    public boolean performItemAction(MenuItem item, Object presenter, int flags) {
        return menu.performIdentifierAction(item.getItemId(), flags);
    }

    /** performItemAction(itemImpl, presenter, flags) for an item the app holds as menu.MenuEntry. */
    public boolean performItemAction(menu.MenuEntry item, Object presenter, int flags) {
        return performItemAction(item.item, presenter, flags);
    }
}
