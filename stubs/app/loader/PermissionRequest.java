// Stand-in for Glide's ModelLoaderFactory (the app calls it app.loader.PermissionRequest).
package app.loader;

public interface PermissionRequest {
    RequestTask buildLoader(LoaderRegistry registry);

    void teardown();
}
