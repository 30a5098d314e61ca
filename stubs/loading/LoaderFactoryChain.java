// Stand-in for Glide's MultiModelLoaderFactory entry list (the app calls it
// loading.LoaderFactoryChain): the registered model-loader factories, in order.
package loading;

import java.util.ArrayList;
import java.util.List;

import app.loader.PermissionRequest;

public class LoaderFactoryChain {
    public final List<PermissionRequest> entries = new ArrayList<>();

    public void add(PermissionRequest factory) {
        entries.add(factory);
    }
}
