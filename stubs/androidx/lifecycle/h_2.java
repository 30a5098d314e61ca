// Stand-in for androidx.lifecycle.LegacySavedStateHandleController's observer: registers the
// registry once the lifecycle reaches STARTED, then removes itself
package androidx.lifecycle;

import lifecycle.ObservableLifecycle;
import savedstate.StateRegistry;

public class h_2 implements LifecycleEventObserver {
    public final ObservableLifecycle lifecycle;
    public final StateRegistry registry;

    public h_2(ObservableLifecycle lifecycle, StateRegistry registry) {
        this.lifecycle = lifecycle;
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, ObservableLifecycle.Event event) {
        if (event == ObservableLifecycle.Event.ON_START) {
            lifecycle.removeObserver(this);
            registry.register();
        }
    }
}
