// Stand-in for ML Kit's logging request ids (the app calls it app.util2.ThumbnailRequest).
package app.util2;

public final class ThumbnailRequest {
    public static final int DEFAULT_ID = 0;

    private ThumbnailRequest() {
    }
}
