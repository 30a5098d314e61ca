// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl as ActionModeCallbackWrapper sees it:
// the content root, the window, the action mode view with its popup and fade animator, the mode
// listener and the current action mode
package app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import insets.ViewInsets;
import views.PropertyAnimator;

public class ItemSource {
    public ViewGroup contentRoot;
    public Window window;
    public View modeView;
    public PopupWindow modePopup;
    public Runnable showPopupRunnable;
    public PropertyAnimator fadeAnimator;
    public ModeListener modeListener;
    public Object actionMode;

    public void onActionModeEnded() {
    }

    /** AppCompatDelegateImpl.onBackPressed: a running action mode is finished; true when one was. */
    public boolean onBackPressed() {
        if (actionMode instanceof android.view.ActionMode) {
            ((android.view.ActionMode) actionMode).finish();
            return true;
        }
        return false;
    }

    /**
     * AppCompatDelegateImpl.updateStatusGuard(insets, rectInsets): the top inset the content keeps.
     * This stand-in has no status guard view, so the top inset passes through unchanged.
     */
    public int M(ViewInsets insets, Rect rectInsets) {
        if (insets != null) {
            return insets.getInsetTop();
        }
        return rectInsets != null ? rectInsets.top : 0;
    }
}
