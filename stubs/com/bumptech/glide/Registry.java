// Stand-in for com.bumptech.glide.Registry (the model-loader registry an AppGlideModule's
// registerComponents is given); members are added as callers need them
package com.bumptech.glide;

public class Registry {
    /** the model loaders (ModelLoaderRegistry) */
    public final app.loader.LoaderRegistry a = new app.loader.LoaderRegistry();
}
