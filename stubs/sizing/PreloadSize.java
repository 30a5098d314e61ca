// Stand-in for com.bumptech.glide.util.FixedPreloadSizeProvider (the app calls it
// sizing.PreloadSize): the fixed size thumbnails are preloaded at.
package sizing;

public final class PreloadSize {
    public final int width;
    public final int height;

    public PreloadSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int[] getPreloadSize() {
        return new int[]{width, height};
    }
}
