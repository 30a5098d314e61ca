// Stand-in for Glide's UriLoader (the app calls it app.loader.UriModelLoader): content, file and
// resource Uris through the factory's fetcher.
package app.loader;

import android.net.Uri;

public class UriModelLoader implements RequestTask {
    public final FetcherFactory factory;

    public UriModelLoader(FetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return "content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
        return factory.buildFetcher((Uri) model);
    }
}
