// Stand-in for the Lifecycle of a SavedStateRegistryOwner (reached through RegistryOwner): its
// current state and its observers.
package app.savedstate;

import java.util.ArrayList;
import java.util.List;

public class OwnerLifecycle {
    public androidx.lifecycle.p_2 currentState = androidx.lifecycle.p_2.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
