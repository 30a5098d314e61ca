/*
 * Runs off the UI thread to probe a media item and fill the edit screen's thumbnail strip. It
 * writes the duration, and for videos a rotation-aware width and height, into the shared
 * MediaSourceInfo. It then posts PlayerLoadTask mode 0 to set up playback. For videos it extracts
 * frameCount frames through one cache file and posts each bitmap as an AddThumbnailTask, then
 * posts PlayerLoadTask mode 1. The fragment's destroyed flag and activity state are checked
 * between frames, so the loop stops once the screen goes away.
 */
package app.convert;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.insets.SpeedConfig;
import app.thumbs.AddThumbnailTask;
import app.thumbnail.ThumbnailCache;
import app.util2.FileUtils;
import app.work.AppHelper;
import com.google.android.gms.internal.ads.w2_2;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public final class ThumbnailGenerator implements Runnable {
    public final MediaSourceInfo item;
    public final VideoEditFragment fragment;
    public final int cropWidth;
    public final int cropHeight;
    public final int frameCount;
    public final float scale;

    public ThumbnailGenerator(MediaSourceInfo mediaSourceInfo, VideoEditFragment videoEditFragment, int i, int i2,
                              int i3, float f) {
        this.item = mediaSourceInfo;
        this.fragment = videoEditFragment;
        this.cropWidth = i;
        this.cropHeight = i2;
        this.frameCount = i3;
        this.scale = f;
    }

    @Override
    public final void run() {
        VideoEditFragment fragment = this.fragment;
        Context context = fragment.context;
        Uri uri = this.item.uri != null ? this.item.uri : Uri.fromFile(this.item.file);
        String uriStr = uri.toString();
        w2_2 info = app.fileutil.FileUtils.getMediaInfo(fragment.context, uriStr);
        this.item.durationMs = info.c;
        int i = 0;
        if (this.item.isVideo()) {
            String str = app.fileutil.FileUtils.extractRotation(context, uri);
            if (str != null) {
                int intValue = Integer.parseInt(str);
                // A rotation of 90 or 270 swaps which media-info dimension becomes the width and
                // which becomes the height.
                boolean z = intValue == 90 || intValue == 270;
                i = z ? 1 : 0;
            }
            this.item.width = i != 0 ? info.a : info.b;
            this.item.height = i != 0 ? info.b : info.a;
        }
        // A durationMs other than -1 is enough to pass, whatever the width and height are.
        if (!fragment.destroyed && !AppHelper.isActivityGone(fragment.j()) &&
                ((this.item.width != -1 && this.item.height != -1 && this.item.durationMs != -1) ||
                        this.item.durationMs != -1)) {
            fragment.thumbContainer.post(new PlayerLoadTask(this, 0));
            if (this.item.isVideo()) {
                String filePath = ThumbnailCache.getCacheFile(fragment.context, "edit_thumb.jpg").getAbsolutePath();
                SpeedConfig config = new SpeedConfig(item.height, item.width, cropWidth, cropHeight);
                long offsetMs = 0L;
                // A frameCount of zero or less skips the loop, so the division below never divides
                // by zero.
                for (int i2 = 0; i2 < frameCount && !fragment.destroyed; i2++) {
                    File file = new File(filePath);
                    int retryCount = 0;
                    // Every frame reuses edit_thumb.jpg, so an existing copy is deleted first,
                    // with at most five attempts.
                    while (file.exists() && ++retryCount <= 5) {
                        if (!file.delete()) file = new File(filePath);
                    }
                    // Computed once as duration / frameCount, e.g. 10000 ms over 5 frames gives
                    // 2000. It is recomputed only while the result is still zero.
                    if (offsetMs == 0L) {offsetMs = item.durationMs / frameCount;}
                    // The first and last frames stay two seconds inside the clip where it is long enough
                    long seekMs = -1L;
                    if (i2 == 0) {
                        seekMs = Math.min(2000L, this.item.durationMs);
                        if (seekMs == this.item.durationMs) seekMs = -1L;
                    } else if (i2 == frameCount - 1) {
                        seekMs = this.item.durationMs;
                        long l1 = seekMs - 2000L;
                        if (l1 >= 2000L) seekMs = l1;
                    }
                    // For 10000 ms and 5 frames the seeks are 2000, 4000, 6000 and 8000, and the
                    // last is 10000 − 2000 = 8000. For a 1500 ms clip the first falls back to 1 ×
                    // 300 = 300, and the last stays at 1500.
                    if (seekMs == -1L) seekMs = (i2 + 1) * offsetMs;
                    // config's first and second values are scaled by scale. The larger one becomes
                    // the extraction size, and landscapeOriented records whether first exceeds
                    // second.
                    int scaledThreads = Math.round(config.first * scale);
                    int scaledChunks = Math.round(config.second * scale);
                    int maxDim = Math.max(scaledThreads, scaledChunks);
                    boolean landscapeOriented = scaledThreads > scaledChunks;
                    StringBuilder sb = new StringBuilder();
                    Formatter fmt = new Formatter(sb, Locale.getDefault());
                    String seekStr = FileUtils.formatTimeWithMillis(sb, fmt, Math.round(seekMs));
                    // When extraction reports failure, the bitmap is null, and that null is still
                    // posted as a thumbnail.
                    Bitmap frameBmp = app.fileutil.FileUtils.extractVideoFrame(context, uriStr, maxDim,
                            landscapeOriented, seekStr, filePath)
                            ? ThumbnailCache.loadBitmap(fragment.context, "edit_thumb.jpg") : null;
                    // The fragment and activity are checked again after the slow extraction, so
                    // nothing is posted to a screen that has closed.
                    if (fragment.destroyed || AppHelper.isActivityGone(fragment.j())) break;
                    fragment.thumbContainer.post(new AddThumbnailTask(fragment, cropWidth, cropHeight, frameBmp));
                }
                if (!fragment.destroyed && !AppHelper.isActivityGone(fragment.j())) {
                    fragment.thumbContainer.post(new PlayerLoadTask(this, 1));
                }
            }
        }
    }
}
