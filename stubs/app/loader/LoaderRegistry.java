// Stand-in for Glide's MultiModelLoaderFactory (the app calls it app.loader.LoaderRegistry): the
// registered model loaders, first match wins.
package app.loader;

import java.util.ArrayList;
import java.util.List;

public class LoaderRegistry {
    public final List<RequestTask> loaders = new ArrayList<>();
    /** the registered factories (a loading.LoaderFactoryChain) */
    public final Object factories = new loading.LoaderFactoryChain();
    /** built loaders (an androidx.lifecycle.c0_2) */
    public final Object cache = new androidx.lifecycle.c0_2();

    /** The first loader, given or built by a registered factory, that handles the model. */
    public synchronized RequestTask find(Object model) {
        for (RequestTask loader : loaders) {
            if (loader.handles(model)) {
                return loader;
            }
        }
        for (PermissionRequest factory : ((loading.LoaderFactoryChain) factories).entries) {
            RequestTask loader = factory.buildLoader(this);
            if (loader != null && loader.handles(model)) {
                return loader;
            }
        }
        return EmptyLoader.INSTANCE;
    }

    /**
     * build(modelClass, dataClass): a loader for models of modelClass over the registered loaders,
     * first match wins.
     */
    public RequestTask b(final Class modelClass, Class dataClass) {
        return new RequestTask() {
            @Override
            public boolean handles(Object model) {
                return modelClass.isInstance(model) && find(model) != EmptyLoader.INSTANCE;
            }

            @Override
            public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
                return find(model).buildFetcher(model);
            }
        };
    }
}
