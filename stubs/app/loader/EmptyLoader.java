// Stand-in for Glide's UnitModelLoader / empty loader (the app calls it app.loader.EmptyLoader):
// handles nothing.
package app.loader;

public final class EmptyLoader implements RequestTask {
    public static final EmptyLoader INSTANCE = new EmptyLoader();

    private EmptyLoader() {
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
        return null;
    }
}
