// Stand-in for androidx.media3.common.VideoSize (the app calls it video.FrameSize).
package video;

public final class FrameSize {
    public static final FrameSize UNKNOWN = new FrameSize(0, 0);

    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
