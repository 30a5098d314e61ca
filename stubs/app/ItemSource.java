// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl as ActionModeCallbackWrapper sees it:
// the content root, the window, the action mode view with its popup and fade animator, the mode
// listener and the current action mode
package app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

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
}
