/*
 * Resolves instances through providers that subclasses look up by class; onStart and onStop do
 * nothing.
 */
package app.util2;

import java.util.Set;
import app.insets.LifecycleListener;
import app.inject.Provider;

public abstract class ServiceLocator implements LifecycleListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public Object getInstance(Class cls) {
        Provider provider = findProvider(cls);
        // No provider yields null here, while getAllInstances needs findProviders to return a
        // provider whose value is a Set.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public Set getAllInstances(Class cls) {
        return (Set) findProviders(cls).get();
    }

    public abstract Provider findProvider(Class cls);

    public abstract Provider findProviders(Class cls);
}
