// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (the app calls it
// app.util.CascadingPopup): the fields the app's inlined listeners read. The stand-in PopupMenu
// shows its menus with the framework popup, so nothing creates one of these here.
package app.util;

import android.view.ViewTreeObserver;

public class CascadingPopup {
    /** mTreeObserver */
    public ViewTreeObserver treeObserver;
    /** mGlobalLayoutListener */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /** mShouldCloseImmediately */
    public boolean closingSubmenu;
}
