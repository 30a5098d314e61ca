// Stand-in for Glide's ModelLoader (the app calls it app.loader.RequestTask): a fetcher for the
// models it handles.
package app.loader;

public interface RequestTask {
    boolean handles(Object model);

    com.bumptech.glide.load.data.e_2 buildFetcher(Object model);
}
