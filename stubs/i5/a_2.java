// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (the app calls it i5.a_2; e =
// buildFetcher(assetManager, assetPath)).
package i5;

import android.content.res.AssetManager;

public interface a_2 {
    com.bumptech.glide.load.data.e_2 e(AssetManager assetManager, String path);
}
