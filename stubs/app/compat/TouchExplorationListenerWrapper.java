// Stand-in for androidx.core's TouchExplorationStateChangeListenerWrapper (the app calls it
// app.compat.TouchExplorationListenerWrapper): the framework listener around the compat one;
// equal wrappers wrap the same listener, so removal finds the registered one.
package app.compat;

import android.view.accessibility.AccessibilityManager;

import app.accessibility.TouchExplorationListener;

public final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationListener listener;

    public TouchExplorationListenerWrapper(TouchExplorationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TouchExplorationListenerWrapper && listener.equals(((TouchExplorationListenerWrapper) o).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
