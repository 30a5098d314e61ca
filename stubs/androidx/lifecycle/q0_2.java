// Stand-in for androidx.lifecycle.SavedStateHandleController (F = attached; e = attach to the
// lifecycle and registry)
package androidx.lifecycle;

import lifecycle.ObservableLifecycle;
import savedstate.StateRegistry;

public class q0_2 implements LifecycleEventObserver {
    public final String key;
    public boolean F;

    public q0_2(String key) {
        this.key = key;
    }

    public void e(ObservableLifecycle lifecycle, StateRegistry registry) {
        if (F) {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
        F = true;
        // The registry is ignored; androidx also registers the handle's state provider under the
        // key here.
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, ObservableLifecycle.Event event) {
        if (event == ObservableLifecycle.Event.ON_DESTROY) {
            F = false;
            source.getLifecycle().removeObserver(this);
        }
    }
}
