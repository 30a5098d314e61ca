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

    private Glide(Context context) {
        this.context = context;
        this.retriever = new m_2(this);
    }

    /** Glide.get(context) */
    public static Glide a(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = new Glide(context.getApplicationContext());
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
