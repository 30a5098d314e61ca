/*
 * Registers a LocalLoaderFactory (created with argument 2) with Glide by appending it to the
 * LoaderRegistry's factory chain. While still holding the registry's lock, it then clears the
 * registry cache.
 */
package brivelin.app.main;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import loading.LoaderFactoryChain;
import loading.LocalLoaderFactory;
import app.loader.LoaderRegistry;
import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void initialize(Context context, Glide glide, Registry registry) {
        LocalLoaderFactory factory = new LocalLoaderFactory(context, 2);
        LoaderRegistry loaderRegistry = registry.a;
        // Both steps happen under one lock, so nothing sees the new factory alongside entries
        // cached before it.
        synchronized (loaderRegistry) {
            ((LoaderFactoryChain) loaderRegistry.factories).add(factory);
            ((androidx.lifecycle.c0_2) loaderRegistry.cache).a.clear();
        }
    }

    public MyAppGlideModule() {
        super(0);
    }
}
