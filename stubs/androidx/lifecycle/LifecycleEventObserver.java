// Stand-in for androidx.lifecycle.LifecycleEventObserver.
package androidx.lifecycle;

import lifecycle.ObservableLifecycle;

/**
 * Unlike androidx's interface, this stub does not extend LifecycleObserver.
 */
public interface LifecycleEventObserver {
    void onStateChanged(LifecycleOwner source, ObservableLifecycle.Event event);
}
