// Stand-in for Glide's MultiModelLoaderFactory (the app calls it app.loader.LoaderRegistry): the
// registered model loaders, first match wins.
package app.loader;

import java.util.ArrayList;
import java.util.List;

public class LoaderRegistry {
    public final List<RequestTask> loaders = new ArrayList<>();

    public RequestTask find(Object model) {
        for (RequestTask loader : loaders) {
            if (loader.handles(model)) {
                return loader;
            }
        }
        return EmptyLoader.INSTANCE;
    }
}
