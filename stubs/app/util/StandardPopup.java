// Stand-in for androidx.appcompat.view.menu.StandardMenuPopup (the app calls it
// app.util.StandardPopup): the fields the app's inlined listener reads. The stand-in PopupMenu
// shows its menus with the framework popup, so nothing creates one of these here.
package app.util;

import android.view.ViewTreeObserver;

public class StandardPopup {
    /** mTreeObserver */
    public ViewTreeObserver treeObserver;
    /** mGlobalLayoutListener */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
