package app.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.gms.internal.ads.w2_2;

/**
 * The platform retriever over one media item, used where ffprobe gave nothing: it fills the
 * missing duration, size or tags of a w2_2. retriever is null when the item cannot be opened.
 */
public final class MediaFrameRetriever {

    public final w2_2 info;
    public final boolean isAudio;
    public MediaMetadataRetriever retriever;

    public MediaFrameRetriever(Context context, Uri uri, w2_2 info, boolean isAudio) {
        this.info = info;
        this.isAudio = isAudio;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(context, uri);
            this.retriever = r;
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /** Duration in ms (c) and its text (d). */
    public void readDuration() {
        if (retriever == null) {
            return;
        }
        long duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        if (duration > 0L) {
            info.c = duration;
            info.d = app.util.FileUtils.formatDuration(duration);
        }
    }

    /** Video width (a) and height (b). */
    public void readDimensions() {
        if (retriever == null) {
            return;
        }
        int width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        if (width > 0 && height > 0) {
            info.a = width;
            info.b = height;
        }
    }

    /** Title (e), artist (f) and album (g). */
    public void readTags() {
        if (retriever == null) {
            return;
        }
        info.e = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        info.f = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        info.g = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return -1L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
