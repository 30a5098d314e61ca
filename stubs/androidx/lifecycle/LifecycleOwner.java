// Stand-in for androidx.lifecycle.LifecycleOwner (the app also calls it androidx.lifecycle.u_2).
package androidx.lifecycle;

import lifecycle.ObservableLifecycle;

public interface LifecycleOwner {
    ObservableLifecycle getLifecycle();
}
