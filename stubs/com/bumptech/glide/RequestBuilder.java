// Stand-in for com.bumptech.glide.RequestBuilder (the app also calls it com.bumptech.glide.o_2):
// loads one model (File, Uri, path or http(s) URL String, resource id, Bitmap or Drawable) off the
// main thread, subsampled to the override size, transformed, kept in Glide's memory cache, and
// shows it in an ImageView, with the placeholder meanwhile and the RequestListener called as
// Glide calls it. A later load into the same view replaces an earlier one.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import diskcache.DiskCachePolicy;
import r5.a_2;
import r5.e_2;

public class RequestBuilder extends a_2 {
    /** the request each view shows last; an older one finishing later is dropped */
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<>();

    public final Glide glide;
    public final RequestManager requestManager;
    public final Class resourceClass;
    public final Context context;
    public Object model;
    public e_2 listener;
    public RequestBuilder errorBuilder;

    /**
     * The request manager only supplies default options; unlike Glide, its lifecycle never pauses
     * or clears this load.
     */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
        if (requestManager != null && requestManager.M != null) {
            super.a(requestManager.M);
        }
    }

    // ---- request-only setters ----

    /** load(model) */
    public RequestBuilder N(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder load(Object model) {
        return N(model);
    }

    public RequestBuilder load(Bitmap bitmap) {
        return N(bitmap);
    }

    /** load(String) */
    public RequestBuilder U(String url) {
        return N(url);
    }

    /** load(key model) */
    public RequestBuilder L(Object model) {
        return N(model);
    }

    /** error(RequestBuilder): loaded when this one fails */
    public RequestBuilder E(RequestBuilder error) {
        this.errorBuilder = error;
        return this;
    }

    /** listener */
    public RequestBuilder K(e_2 listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder listener(e_2 listener) {
        return K(listener);
    }

    // ---- option setters, narrowed to RequestBuilder for chaining ----

    @Override
    public RequestBuilder a(a_2 other) {
        super.a(other);
        return this;
    }

    @Override
    public RequestBuilder apply(a_2 other) {
        return a(other);
    }

    @Override
    public RequestBuilder c() {
        super.c();
        return this;
    }

    @Override
    public RequestBuilder e_3() {
        return (RequestBuilder) super.e_3();
    }

    @Override
    public RequestBuilder g(DiskCachePolicy strategy) {
        super.g(strategy);
        return this;
    }

    @Override
    public RequestBuilder diskCacheStrategy(DiskCachePolicy strategy) {
        return g(strategy);
    }

    @Override
    public RequestBuilder i() {
        super.i();
        return this;
    }

    @Override
    public RequestBuilder q(int width, int height) {
        super.q(width, height);
        return this;
    }

    @Override
    public RequestBuilder override(int width, int height) {
        return q(width, height);
    }

    @Override
    public RequestBuilder V(int size) {
        return q(size, size);
    }

    @Override
    public RequestBuilder r(Drawable placeholder) {
        super.r(placeholder);
        return this;
    }

    @Override
    public RequestBuilder signature(Object key) {
        super.signature(key);
        return this;
    }

    @Override
    public RequestBuilder w(u5.b_2 options) {
        super.w(options);
        return this;
    }

    // ---- loading ----

    /** into(view) */
    public void I(final ImageView view) {
        // Unlike Glide, calling this off the main thread is not rejected.
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        // The key uses the model's string form, so models with equal toString share a cache entry,
        // where Glide compares models by equals.
        final String key = String.valueOf(model) + '|' + key();
        Drawable cached = glide.memoryCache.get(key);
        if (cached != null) {
            deliver(view, cached);
            return;
        }
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        final Context appContext = context != null ? context : view.getContext().getApplicationContext();
        glide.executor.execute(new Runnable() {
            @Override
            public void run() {
                Drawable result = null;
                try {
                    result = decode(appContext);
                } catch (IOException | RuntimeException e) {
                    Log.w("Glide", "load failed: " + model, e);
                }
                if (result != null) {
                    glide.memoryCache.put(key, result);
                }
                final Drawable shown = result;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent(view)) {
                            deliver(view, shown);
                        }
                    }
                });
            }
        });
    }

    public void into(ImageView view) {
        I(view);
    }

    /**
     * Leaves the view empty, where Glide's clear shows the cleared request's placeholder.
     */
    static void clear(ImageView view) {
        synchronized (CURRENT) {
            CURRENT.remove(view);
        }
        view.setImageDrawable(null);
    }

    private boolean isCurrent(ImageView view) {
        synchronized (CURRENT) {
            return CURRENT.get(view) == this;
        }
    }

    private void deliver(ImageView view, Drawable drawable) {
        if (drawable == null) {
            // A listener that handles the failure also stops the error request here; in Glide the
            // error request starts anyway.
            if (listener != null && listener.a(model)) {
                return;
            }
            if (errorBuilder != null) {
                errorBuilder.I(view);
                return;
            }
            view.setImageDrawable(placeholder);
            return;
        }
        if (listener != null && listener.b(drawable, model)) {
            return;
        }
        view.setImageDrawable(drawable);
    }

    private Drawable decode(Context context) throws IOException {
        Object m = model;
        if (m instanceof Drawable) {
            return (Drawable) m;
        }
        Bitmap bitmap;
        if (m instanceof Bitmap) {
            bitmap = (Bitmap) m;
        } else if (m instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) m);
            if (bitmap == null) {
                return context.getDrawable((Integer) m);
            }
        } else if (m instanceof File || m instanceof Uri || m instanceof String) {
            bitmap = decodeStream(context, m);
        } else {
            // Other models (the app's own item types) go through the registered model loaders.
            bitmap = null;
            app.loader.RequestTask loader = glide.registry.a.find(m);
            com.bumptech.glide.load.data.e_2 fetcher = loader.buildFetcher(m);
            if (fetcher != null) {
                try {
                    Object data = fetcher.load();
                    if (data instanceof Bitmap) {
                        bitmap = (Bitmap) data;
                    } else if (data instanceof InputStream) {
                        bitmap = BitmapFactory.decodeStream((InputStream) data);
                    }
                } finally {
                    fetcher.cleanup();
                }
            }
        }
        if (bitmap == null) {
            return null;
        }
        // Only transformations set on the options run; Glide's into also adds one matching the
        // view's scale type when none is set.
        for (c5.r_2 t : transformations) {
            bitmap = t.transform(bitmap, overrideWidth, overrideHeight);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap decodeStream(Context context, Object m) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, m)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Without an override the full size is decoded, where Glide waits for the view's measured
        // size; subsampling stops at powers of two, so a 4000×3000 image with a 500×500 override
        // decodes at 1000×750 (sample 4, as 3000/8 is under 500), with no further scaling, unlike
        // Glide's default strategy.
        if (overrideWidth > 0 && overrideHeight > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= overrideWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= overrideHeight) {
                options.inSampleSize *= 2;
            }
        }
        try (InputStream in = open(context, m)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static InputStream open(Context context, Object m) throws IOException {
        if (m instanceof File) {
            return new FileInputStream((File) m);
        }
        if (m instanceof Uri) {
            Uri uri = (Uri) m;
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                return openUrl(uri.toString());
            }
            ContentResolver resolver = context.getContentResolver();
            return resolver.openInputStream(uri);
        }
        if (m instanceof String) {
            String s = (String) m;
            if (s.startsWith("http://") || s.startsWith("https://")) {
                return openUrl(s);
            }
            if (s.startsWith("content:") || s.startsWith("file:") || s.startsWith("android.resource:")) {
                return context.getContentResolver().openInputStream(Uri.parse(s));
            }
            return new FileInputStream(s);
        }
        return null;
    }

    private static InputStream openUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Glide's default HTTP timeout is 2500 ms.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(true);
        if (connection.getResponseCode() / 100 != 2) {
            connection.disconnect();
            return null;
        }
        return connection.getInputStream();
    }
}
