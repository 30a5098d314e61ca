// Stand-in for androidx.savedstate.SavedStateRegistry (register = runOnNextRecreation of the
// SavedStateHandle recreator; there is no recreation here, so it only records the request)
package savedstate;

public class StateRegistry {
    public boolean recreatorRegistered;

    public void register() {
        recreatorRegistered = true;
    }
}
