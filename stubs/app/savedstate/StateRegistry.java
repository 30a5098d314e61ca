// Stand-in for androidx.savedstate.SavedStateRegistry (reached through RegistryOwner): the state
// providers by key and the state restored for each key.
package app.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class StateRegistry {
    public static final String HANDLES_PROVIDER_KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";

    private final Map<String, StateProvider> providers = new LinkedHashMap<>();
    public Bundle restoredState;

    public void registerProvider(String key, StateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    public StateProvider getHandlesProvider() {
        return providers.get(HANDLES_PROVIDER_KEY);
    }

    /** consumeRestoredStateForKey */
    public Bundle consumeRestoredState(String key) {
        // SavedStateRegistry throws IllegalStateException when called before restore; this stub
        // returns null.
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        if (restoredState.isEmpty()) {
            restoredState = null;
        }
        return state;
    }

    /** performSave */
    public Bundle save() {
        // Unlike performSave, leftover restored state is not carried into the output.
        Bundle out = new Bundle();
        for (Map.Entry<String, StateProvider> e : providers.entrySet()) {
            out.putBundle(e.getKey(), e.getValue().saveState());
        }
        return out;
    }
}
