// Stand-in for androidx.appcompat.view.menu.MenuPopupHelper (the app calls it menuimpl.PopupHelper;
// also n.y_2): b() = isShowing, f = the anchor view, d(x, y, useOffsets, showTitle) = showPopup.
// Shows the framework popup.
package menuimpl;

import android.view.View;
import android.widget.PopupMenu;

public class PopupHelper {
    private final PopupMenu popup;
    public final View anchorView;
    /** anchorView under its obfuscated name */
    public final View f;
    private boolean showing;

    public PopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.anchorView = anchor;
        this.f = anchor;
        popup.setOnDismissListener(menu -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean b() {
        return isShowing();
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup.show();
        showing = true;
    }

    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        showPopup(xOffset, yOffset, useOffsets, showTitle);
    }

    public void dismiss() {
        popup.dismiss();
        showing = false;
    }
}
