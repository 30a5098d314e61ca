// Stand-in for androidx.lifecycle.SavedStateHandlesProvider: restores the handles' state once (b)
// into c, and saves every handle of the store's SavedStateHandlesVM.
package androidx.lifecycle;

import android.os.Bundle;

import java.util.Map;

import app.savedstate.StateProvider;
import app.savedstate.StateRegistry;

public class SavedStateHandlesProvider implements StateProvider {
    public final StateRegistry registry;
    public final ViewModelStoreOwner owner;
    public boolean restored;
    /** the restored state, by handle key */
    public Bundle c;

    public SavedStateHandlesProvider(StateRegistry registry, ViewModelStoreOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    /** performRestore */
    public void b() {
        if (!restored) {
            // c is replaced and may stay null; androidx merges the new state into the earlier
            // bundle.
            c = registry.consumeRestoredState(StateRegistry.HANDLES_PROVIDER_KEY);
            restored = true;
        }
    }

    @Override
    public Bundle saveState() {
        Bundle out = new Bundle();
        if (c != null) {
            out.putAll(c);
        }
        Object vm = owner.getViewModelStore().get("androidx.lifecycle.internal.SavedStateHandlesVM");
        if (vm instanceof SavedStateHandlesVM) {
            for (Object e : ((SavedStateHandlesVM) vm).d.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                Bundle handleState = new Bundle();
                for (Map.Entry<String, Object> v : ((SavedStateHandle) entry.getValue()).values.entrySet()) {
                    // Values that are neither String nor Serializable are dropped here; androidx
                    // also saves Parcelable ones.
                    if (v.getValue() instanceof String) {
                        handleState.putString(v.getKey(), (String) v.getValue());
                    } else if (v.getValue() instanceof java.io.Serializable) {
                        handleState.putSerializable(v.getKey(), (java.io.Serializable) v.getValue());
                    }
                }
                out.putBundle((String) entry.getKey(), handleState);
            }
        }
        restored = false;
        return out;
    }
}
