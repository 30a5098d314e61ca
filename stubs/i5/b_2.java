// Stand-in for Glide's AssetUriLoader (the app calls it i5.b_2): file:///android_asset/ Uris,
// opened through the factory's fetcher.
package i5;

import android.content.res.AssetManager;
import android.net.Uri;

import app.loader.RequestTask;

/**
 * Glide's AssetUriLoader returns LoadData with a cache key for the model and takes size and
 * options; this stub returns only the fetcher.
 */
public class b_2 implements RequestTask {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public final AssetManager assetManager;
    public final a_2 factory;

    public b_2(AssetManager assetManager, a_2 factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
        String path = model.toString().substring(ASSET_PREFIX.length());
        return factory.e(assetManager, path);
    }
}
