// Stand-in for androidx.savedstate.SavedStateRegistryOwner (the app calls it
// app.savedstate.RegistryOwner).
package app.savedstate;

public interface RegistryOwner {
    OwnerLifecycle getLifecycle();

    StateRegistry getSavedStateRegistry();
}
