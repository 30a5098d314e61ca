// Stand-in for com.bumptech.glide.load.data.StreamLocalUriFetcher (the app calls it
// com.bumptech.glide.load.data.n_2): opens a content, file or resource Uri as a stream.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class n_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;
    private InputStream stream;

    public n_2(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Object load() throws IOException {
        // Contacts Uris are opened like any other here, unlike Glide's stream fetcher, which turns
        // them into contact photo streams.
        stream = resolver.openInputStream(uri);
        if (stream == null) {
            throw new java.io.FileNotFoundException("InputStream is null for " + uri);
        }
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // closing a finished stream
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
