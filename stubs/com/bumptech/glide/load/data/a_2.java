// Stand-in for Glide's local-Uri fetchers (the app calls it com.bumptech.glide.load.data.a_2;
// kind 0 opens a stream, kind 1 a file descriptor).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class a_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;
    private java.io.Closeable opened;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object load() throws IOException {
        // Unlike Glide's local Uri fetchers, which throw FileNotFoundException when the resolver
        // gives null, both branches here return a null result as is.
        if (kind == 1) {
            android.os.ParcelFileDescriptor fd = resolver.openFileDescriptor(uri, "r");
            opened = fd;
            return fd;
        }
        InputStream in = resolver.openInputStream(uri);
        opened = in;
        return in;
    }

    @Override
    public void cleanup() {
        if (opened != null) {
            try {
                opened.close();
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
        return kind == 1 ? android.os.ParcelFileDescriptor.class : InputStream.class;
    }
}
