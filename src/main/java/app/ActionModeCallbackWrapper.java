/*
 * Wraps another action-mode callback and keeps the host ItemSource in step with the mode's
 * lifecycle. Item clicks and mode creation go straight to the wrapped callback, while preparing
 * the mode first asks for insets to be reapplied on the host's content root. On destroy, the
 * wrapped callback runs first. The host's pending popup runnable, fade animation, mode listener
 * and actionMode field are then handled, insets are requested again, and the host is told the mode
 * has ended.
 */
package app;

import i.z_2;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import menuimpl.MenuModel;
import app.view.ActionModeCallback;
import viewsupport.ChangeCallback;
import views.InsetsSupport;
import views.PropertyAnimator;
import views.ViewSupport;

public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public final ActionModeCallback callback;
    public final ItemSource host;

    public ActionModeCallbackWrapper(ItemSource host, ActionModeCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // app.view.ActionModeCallback
    public final boolean onActionItemClicked(ChangeCallback actionMode, MenuItem menuItem) {
        return this.callback.onActionItemClicked(actionMode, menuItem);
    }

    @Override // app.view.ActionModeCallback
    public final boolean onCreateActionMode(ChangeCallback actionMode, MenuModel menu) {
        return this.callback.onCreateActionMode(actionMode, menu);
    }

    @Override // app.view.ActionModeCallback
    public final boolean onPrepareActionMode(ChangeCallback actionMode, MenuModel menu) {
        ViewGroup viewGroup = this.host.contentRoot;
        WeakHashMap viewMap = ViewSupport.viewMap;
        // Insets are requested before delegating, so each prepare pass asks the content root to
        // have insets dispatched again.
        InsetsSupport.requestApplyInsets(viewGroup);
        return this.callback.onPrepareActionMode(actionMode, menu);
    }

    @Override // app.view.ActionModeCallback
    public final void onDestroyActionMode(ChangeCallback actionMode) {
        ItemSource host = this.host;
        
        // Call wrapped callback first
        this.callback.onDestroyActionMode(actionMode);
        
        if (host.modePopup != null) {
            host.window.getDecorView().removeCallbacks(host.showPopupRunnable);
        }
        if (host.modeView != null) {
            // Cancel any running animator and fade the mode view out
            PropertyAnimator runningAnimator = host.fadeAnimator;
            // A fade still running is cancelled before the new one is stored in host.fadeAnimator,
            // so the new fade replaces the old one rather than running beside it.
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }
            PropertyAnimator fadeOut = ViewSupport.animate(host.modeView);
            fadeOut.alpha(0.0f);
            host.fadeAnimator = fadeOut;
            fadeOut.setListener(new z_2(2, this));
        }
        ModeListener modeListener = host.modeListener;
        if (modeListener != null) {
            modeListener.onModeFinished();
        }
        // Clearing actionMode before onActionModeEnded means the host already sees no active mode
        // when that call runs.
        host.actionMode = null;
        ViewGroup viewGroup = host.contentRoot;
        WeakHashMap viewMap = ViewSupport.viewMap;
        InsetsSupport.requestApplyInsets(viewGroup);
        host.onActionModeEnded();
    }
}
