// Stand-in for com.bumptech.glide.Glide (the app also calls it com.bumptech.glide.b_2): the
// process-wide image loader with its memory cache and its request-manager retriever.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import p5.m_2;

public class Glide {
    private static volatile Glide instance;

    /** decoded images by request key (model, signature, size, transformations) */
    final LruCache<String, Drawable> memoryCache = new LruCache<>(64);
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final Context context;
    final m_2 retriever;
    /** the model loaders; the app's AppGlideModule adds its own when Glide is built */
    public final Registry registry = new Registry();

    /** the app's AppGlideModule, looked up by name as Glide's generated code does */
    public static final String APP_MODULE_CLASS = "brivelin.app.main.MyAppGlideModule";

    private Glide(Context context) {
        this.context = context;
        this.retriever = new m_2(this);
    }

    private void applyAppModule() {
        try {
            Object module = Class.forName(APP_MODULE_CLASS).getDeclaredConstructor().newInstance();
            ((com.bumptech.glide.module.AppGlideModule) module).initialize(context, this, registry);
        } catch (ReflectiveOperationException | ClassCastException e) {
            android.util.Log.w("Glide", "no app module " + APP_MODULE_CLASS + ": " + e);
        }
    }

    /** Glide.get(context) */
    public static Glide a(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    Glide glide = new Glide(context.getApplicationContext());
                    glide.applyAppModule();
                    instance = glide;
                }
            }
        }
        return instance;
    }

    public static Glide get(Context context) {
        return a(context);
    }

    /** Glide.getRetriever(context) */
    public static m_2 b(Context context) {
        return a(context).retriever;
    }

    /** clearMemory */
    public void d() {
        memoryCache.evictAll();
    }

    public void clearMemory() {
        d();
    }
}
