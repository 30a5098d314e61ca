// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (the app calls it app.loader.FetcherFactory).
package app.loader;

import android.net.Uri;

public interface FetcherFactory {
    com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri);
}
