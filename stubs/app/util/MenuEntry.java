// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo (the app calls it
// app.util.MenuEntry): menu = the submenu shown.
package app.util;

import menuimpl.MenuModel;

public class MenuEntry {
    public final MenuModel menu;

    public MenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
