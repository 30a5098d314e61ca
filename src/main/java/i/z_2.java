/*
 * Completes or starts the fade animation of an action-mode view. For kinds 0 and 1, b restores
 * full opacity and drops the animator, differing only in how the host ItemSource is reached. For
 * other kinds, b tears the mode down: it hides the mode view, dismisses its popup or asks the
 * parent for insets, empties the view, drops the animator and asks the content root for insets
 * again. c makes the view visible for kinds 0 and 1 and does nothing for others.
 */
package i;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

import app.ActionModeCallbackWrapper;
import app.ItemSource;
import app.util2.p9_2;
import views.InsetsSupport;
import views.ViewSupport;

/**
 * D selects which object E holds: x_2 for 0, the delegate (ItemSource) for 1, the
 * ActionModeCallbackWrapper otherwise. The casts fail if kind
 * and object disagree.
 */
public final class z_2 extends p9_2 {

    public final int D;
    public final Object E;

    public z_2(int kind, Object obj) {
        this.D = kind;
        this.E = obj;
    }

    @Override
    public final void b() {
        switch (this.D) {
            case 0: {
                // For kind 0 the host is reached through the x_2 runnable's E field.
                x_2 runnable = (x_2) this.E;
                runnable.E.modeView.setAlpha(1.0f);
                ItemSource delegate = runnable.E;
                // Every branch clears the fade animator's listener before nulling the field, since after nulling
                // it can no longer be reached.
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                return;
            }
            case 1: {
                ItemSource delegate = (ItemSource) this.E;
                delegate.modeView.setAlpha(1.0f);
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                return;
            }
            default: {
                ActionModeCallbackWrapper callbackWrapper = (ActionModeCallbackWrapper) this.E;
                // The mode view is hidden first, before its popup or parent is dealt with.
                callbackWrapper.host.modeView.setVisibility(View.GONE);
                ItemSource delegate = callbackWrapper.host;
                PopupWindow popupWindow = delegate.modePopup;
                // A popup-hosted mode only needs dismissing; an inline one makes its parent ask
                // for insets again, since its space has changed.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.modeView.getParent() instanceof View) {
                    View view = (View) delegate.modeView.getParent();
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    InsetsSupport.requestApplyInsets(view);
                }
                // ActionBarContextView.killMode: the mode's views go.
                ((ViewGroup) delegate.modeView).removeAllViews();
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                ViewGroup viewGroup = delegate.contentRoot;
                WeakHashMap weakHashMap2 = ViewSupport.viewMap;
                // The content root asks for insets last, after the mode view is empty and the
                // animator is gone.
                InsetsSupport.requestApplyInsets(viewGroup);
                return;
            }
        }
    }

    @Override
    public final void c() {
        switch (this.D) {
            case 0:
                ((x_2) this.E).E.modeView.setVisibility(View.VISIBLE);
                return;
            case 1: {
                ItemSource delegate = (ItemSource) this.E;
                delegate.modeView.setVisibility(View.VISIBLE);
                if (delegate.modeView.getParent() instanceof View) {
                    View view = (View) delegate.modeView.getParent();
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    InsetsSupport.requestApplyInsets(view);
                }
                return;
            }
            // Other kinds need no setup when the animation starts.
            default:
                return;
        }
    }
}
