// Stand-in for androidx.appcompat.widget.PopupMenu, on the framework's android.widget.PopupMenu.
// Callers reach its fields directly, under the library's names (mContext, mMenu, mPopup,
// mMenuItemClickListener) and the obfuscated ones (a, b, d, e).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import menuimpl.MenuModel;
import menuimpl.PopupHelper;

public class PopupMenu {
    public final Context mContext;
    public final MenuModel mMenu;
    public final PopupHelper mPopup;
    public android.widget.PopupMenu.OnMenuItemClickListener mMenuItemClickListener;

    /** mContext, mMenu and mPopup under their obfuscated names */
    public final Context a;
    public final MenuModel b;
    public final PopupHelper d;
    /** the item click listener as set through the obfuscated name */
    public t2_2 e;

    public PopupMenu(Context context, View anchor) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, anchor);
        mContext = context;
        mMenu = new MenuModel(popup.getMenu());
        mPopup = new PopupHelper(popup, anchor);
        a = mContext;
        b = mMenu;
        d = mPopup;
        popup.setOnMenuItemClickListener(item -> {
            if (mMenuItemClickListener != null) {
                return mMenuItemClickListener.onMenuItemClick(item);
            }
            return e != null && e.onMenuItemClick(item);
        });
    }

    public MenuModel getMenu() {
        return mMenu;
    }

    public void show() {
        mPopup.showPopup(0, 0, false, false);
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
