// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (the app calls it
// androidx.appcompat.widget.o_2): m() = hideOverflowMenu. The stand-in Toolbar leaves its overflow
// menu to the framework Toolbar, so this presenter never has one open.
package androidx.appcompat.widget;

public class o_2 {
    /** hideOverflowMenu: true when an open overflow menu was closed. */
    public boolean m() {
        return false;
    }
}
