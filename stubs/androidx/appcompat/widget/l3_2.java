// Stand-in for androidx.appcompat.widget.Toolbar.ExpandedActionViewMenuPresenter (the app calls it
// androidx.appcompat.widget.l3_2): E = the item whose action view is expanded.
package androidx.appcompat.widget;

import menu.MenuEntry;

public class l3_2 {
    /** mCurrentExpandedItem */
    public MenuEntry E;
}
