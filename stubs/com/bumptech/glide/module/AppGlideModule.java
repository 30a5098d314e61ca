// Stand-in for com.bumptech.glide.module.AppGlideModule: the app's module registers its model
// loaders in initialize (registerComponents) when Glide is first built.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    /** The int is the R8 constructor argument the app passes (0); it selects nothing. */
    public AppGlideModule(int unused) {
    }

    public void initialize(Context context, Glide glide, Registry registry) {
    }
}
