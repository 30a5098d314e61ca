// Stand-in for Glide's AssetPathFetcher (the app calls it com.bumptech.glide.load.data.j_2):
// opens an asset by path (kind 0 as a stream).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class j_2 implements e_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;
    private InputStream stream;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Object load() throws IOException {
        stream = assets.open(path);
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // already finished with it
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
