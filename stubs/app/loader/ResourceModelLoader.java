// Stand-in for Glide's ResourceLoader (the app calls it app.loader.ResourceModelLoader): a
// resource id becomes its android.resource Uri, loaded by the Uri loader given.
package app.loader;

import android.content.res.Resources;
import android.net.Uri;

public class ResourceModelLoader implements RequestTask {
    public final Resources resources;
    public final RequestTask uriLoader;

    public ResourceModelLoader(Resources resources, RequestTask uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    private Uri toUri(Object model) {
        int id = (Integer) model;
        return Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
        Uri uri = toUri(model);
        return uriLoader.handles(uri) ? uriLoader.buildFetcher(uri) : null;
    }
}
