/*
 * Dispatches view attach and detach callbacks to one of four behaviours picked by the kind given
 * at construction. Each behaviour acts on the target object cast to the type that kind needs.
 * Kinds 0 and 1 do nothing on attach; on detach they remove the owner's global layout listener and
 * then unregister this listener, so each registration handles one detach. Kind 2 registers a touch
 * exploration listener with the host's accessibility manager on attach and removes one on detach.
 * Any other kind adds the zoom engine's layout listener to the view's tree observer on attach and
 * removes it on detach.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

import app.insets.ViewCompatHelper;
import app.fileutil.FileUtils;
import app.zoom.ZoomEngine;

// Attach-state listener whose behaviour is selected by kind.
public final class AttachListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks: 0 expects a CascadingPopup target, 1 a StandardPopup,
     * 2 an AccessibleLayout, and any other value a ZoomEngine.
     */
    public final int kind;
    /**
     * Cast to the type the kind requires in each callback that uses it, so a mismatched kind and
     * target fail with ClassCastException only when the view attaches or detaches.
     */
    public final Object target;

    public AttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
            case 1:
                return;
            case 2:
                app.widget.AccessibleLayout host = (app.widget.AccessibleLayout) target;
                int count = app.widget.AccessibleLayout.DEFAULT_STYLE;
                if (host.touchExplorationListener != null) {
                    AccessibilityManager manager = host.accessibilityManager;
                    if (manager != null) {
                        WeakHashMap map = ViewCompatHelper.viewMap;
                        // Registration happens only while the host reports being attached; the
                        // null checks before it turn a missing listener or manager into a no-op.
                        if (host.isAttachedToWindow()) {
                            app.accessibility.TouchExplorationListener helper = host.touchExplorationListener;
                            manager.addTouchExplorationStateChangeListener(new app.compat.TouchExplorationListenerWrapper(helper));
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // The view goes through FileUtils.checkParameterNotNull before its tree observer
                // is used.
                FileUtils.checkParameterNotNull(view, "view");
                // Pairs with the removal on detach, which takes this same listener object back off
                // the observer.
                view.getViewTreeObserver().addOnGlobalLayoutListener(((ZoomEngine) target).layoutListener);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CascadingPopup owner = (CascadingPopup) target;
                ViewTreeObserver observer = owner.treeObserver;
                if (observer != null) {
                    // A dead observer cannot be used; fetch the current one from the view.
                    if (!observer.isAlive()) {
                        owner.treeObserver = view.getViewTreeObserver();
                    }
                    // Removes the listener from the stored observer, or from the view's current
                    // one when the stored observer had died.
                    owner.treeObserver.removeGlobalOnLayoutListener(owner.globalLayoutListener);
                }
                // Once unregistered, this listener does not react to a later detach unless it is
                // added again.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                StandardPopup owner2 = (StandardPopup) target;
                ViewTreeObserver observer2 = owner2.treeObserver;
                if (observer2 != null) {
                    // Same steps as kind 0, applied to a StandardPopup's observer and listener.
                    if (!observer2.isAlive()) {
                        owner2.treeObserver = view.getViewTreeObserver();
                    }
                    owner2.treeObserver.removeGlobalOnLayoutListener(owner2.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                app.widget.AccessibleLayout host = (app.widget.AccessibleLayout) target;
                int count = app.widget.AccessibleLayout.DEFAULT_STYLE;
                app.accessibility.TouchExplorationListener helper = host.touchExplorationListener;
                if (helper != null) {
                    AccessibilityManager manager = host.accessibilityManager;
                    if (manager != null) {
                        // A fresh wrapper around the same helper is passed for removal, mirroring
                        // the one created on attach.
                        manager.removeTouchExplorationStateChangeListener(new app.compat.TouchExplorationListenerWrapper(helper));
                        return;
                    }
                    return;
                }
                return;
            default:
                FileUtils.checkParameterNotNull(view, "view");
                view.getViewTreeObserver().removeOnGlobalLayoutListener(((ZoomEngine) target).layoutListener);
                return;
        }
    }
}
