/*
 * Gathers everything the convert dialog shows on a background thread and posts the result back to
 * the UI thread. run() first derives the output name and extension from the mode, then probes the
 * streams with FFprobe into a fresh ConversionSettings. It reads size, duration and rotation, and
 * loads or extracts a cached thumbnail. For a fragment source it replaces the duration with the
 * trim span and the size with the crop rectangle. It rounds the size down to even numbers and
 * finally posts TaskRunnable(20, this) through the progress bar.
 */
package app.convert;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;

import app.thumbnail.ThumbnailCache;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.play_billing.d2_2;

import app.c_2;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;

import java.io.File;
import java.util.List;
import java.util.Locale;


import org.json.JSONObject;

import probe.StreamInfo;

import app.util2.FFprobeWrapper;
import app.util2.FileUtils;

public final class MediaProbeTask implements Runnable {
    public final Context context;
    public final ConvertDialog task;
    public final MediaSourceInfo info;
    public final boolean isGif;
    public final boolean isResize;
    public final boolean isVideo;
    public String outputName;
    public Bitmap thumbnail;
    public String durationText;
    public String extraLabel;

    /**
     * The flags are fixed from the mode at construction; isVideo is also true for "resize", since
     * isResizeMode includes it.
     */
    public MediaProbeTask(ConvertDialog task, Context context, MediaSourceInfo info) {
        this.task = task;
        this.context = context;
        this.info = info;
        int defaultIndex = VideoEditFragment.DEFAULT_INDEX;
        this.isGif = "gif".equals(task.mode);
        this.isResize = "resize".equals(task.mode);
        this.isVideo = ConvertDialog.isResizeMode(task.mode);
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConvertDialog task = this.task;
        String name = task.file.getName();
        File sourceFile = task.file;
        long length = sourceFile.length();
        this.outputName = name;
        Context context = this.context;
        Formatter.formatFileSize(context, length);
        // Start of the extension in the source name, for example 4 for "clip.mov", or -1 when the
        // name has no dot.
        int lastIndexOf = this.outputName.lastIndexOf(".");
        // gif is checked first, then mp3, then the resize modes as .mp4. Any other mode keeps the
        // source extension, and a dotless name then gets an empty one.
        if (this.isGif) {
            task.outputExt = ".gif";
        } else {
            int defaultIndex = VideoEditFragment.DEFAULT_INDEX;
            if (task.mode.equals("mp3")) {
                task.outputExt = ".mp3";
            } else if (this.isVideo) {
                task.outputExt = ".mp4";
            } else if (lastIndexOf != -1) {
                task.outputExt = this.outputName.substring(lastIndexOf);
            }
        }
        if (task.outputExt == null) {
            task.outputExt = "";
        }
        // Swaps the extension: "clip.mov" in gif mode becomes "clip.gif", while "clip" in a mode
        // that keeps the source extension stays "clip".
        if (lastIndexOf != -1) {
            this.outputName = this.outputName.substring(0, lastIndexOf);
        }
        this.outputName += task.outputExt;
        // The thumbnail cache key is built from the name and the byte length.
        String cacheKey = app.util.FileUtils.buildCacheKey(name, length);
        Uri uri = task.uri;
        // A source known only as a file falls back to a file URI, so both kinds of source share
        // uriString.
        if (uri == null) {
            uri = Uri.fromFile(sourceFile);
        }
        String uriString = uri.toString();
        ConversionSettings settings = new ConversionSettings();
        task.probeResult = settings;
        // file: URIs go to FFprobe as plain paths; others are converted through FFmpegKitConfig.c
        // with the context.
        String path = uriString.startsWith("file:") ? Uri.parse(uriString).getPath() : FFmpegKitConfig.c(task.context, Uri.parse(uriString));
        c_2 result = FFprobeWrapper.getMediaInformation(path).information;
        if (result != null) {
            JSONObject object = ((JSONObject) result.properties).optJSONObject("format");
            String durationValue = (object == null || !object.has("duration")) ? null : object.optString("duration");
            if (durationValue != null) {
                FileUtils.parseTimeMs(durationValue);
            }
            List streams = (List) result.streams;
            if (streams != null) {
                int size = streams.size();
                // Each stream overwrites the settings, so with several video or audio streams the
                // last one that has a codec name decides.
                for (int i = 0; i < size; i++) {
                    StreamInfo stream = (StreamInfo) streams.get(i);
                    String codecType = stream.getProperty("codec_type");
                    String codecName = stream.getProperty("codec_name");
                    if (codecType != null) {
                        String lowerType = codecType.toLowerCase();
                        if (lowerType.equals("video")) {
                            if (codecName == null) {
                                continue;
                            }
                            String lowerCodec = codecName.toLowerCase();
                            // enabled is true only for an h264 video stream, and visible only for
                            // an aac audio stream.
                            settings.enabled = "h264".equals(lowerCodec);
                            Log.d("=====video===>", lowerCodec);
                        } else if (lowerType.equals("audio")) {
                            // The bit rate is read before the codec name check. For example,
                            // "128000" gives the label "128k"; values of 10 or less leave label
                            // unset, and non-numeric text is only logged.
                            String bitRate = stream.getProperty("bit_rate");
                            if (bitRate != null) {
                                try {
                                    int bitRateValue = Integer.parseInt(bitRate);
                                    if (bitRateValue > 10) {
                                        settings.label = (bitRateValue / 1000) + "k";
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (codecName == null) {
                                continue;
                            }
                            String lowerAudioCodec = codecName.toLowerCase();
                            settings.visible = "aac".equals(lowerAudioCodec);
                            Log.d("=====audio===>", lowerAudioCodec);
                        }
                    }
                }
            }
        }
        w2_2 mediaInfo = app.fileutil.FileUtils.getMediaInfo(context, uriString);
        long durationMs = task.durationMs = mediaInfo.c;
        this.durationText = FileUtils.formatTime(task.timeBuilder, task.timeFormatter, durationMs);
        // A rotation of 90 or 270 degrees swaps the probed dimensions, so outWidth takes
        // mediaInfo.b instead of mediaInfo.a.
        String rotation = app.fileutil.FileUtils.extractRotation(context, uri);
        boolean rotated = false;
        if (rotation != null) {
            int degrees = Integer.parseInt(rotation);
            rotated = degrees == 90 || degrees == 270;
        }
        task.outWidth = rotated ? mediaInfo.b : mediaInfo.a;
        task.outHeight = rotated ? mediaInfo.a : mediaInfo.b;
        // A cached thumbnail skips frame extraction entirely.
        Bitmap cachedBitmap = ThumbnailCache.loadBitmap(context, cacheKey);
        this.thumbnail = cachedBitmap;
        if (cachedBitmap == null) {
            String mimeType = null;
            MediaSourceInfo mediaSourceInfo = this.info;
            if (mediaSourceInfo != null) {
                mimeType = mediaSourceInfo.mimeType;
            }
            String mimeTypeForName = mimeType == null ? app.util.FileUtils.getMimeTypeForName(name) : mimeType;
            // Audio sources pass -1 and so get a null frame time. Others take the frame at 30% of
            // the duration, for example 3000 ms for a 10000 ms clip.
            long duration = (mimeTypeForName == null || !mimeTypeForName.startsWith("audio")) ? task.durationMs : -1L;
            boolean landscape = mediaInfo.a > mediaInfo.b;
            // The frame width cap is 70% of lxfm_rv_max_width, for example 280 for 400 px.
            int maxWidth = Math.round(context.getResources().getDimensionPixelSize(R.dimen.lxfm_rv_max_width) * 0.7f);
            String frameTime;
            if (duration != -1L) {
                StringBuilder frameTimeBuilder = new StringBuilder();
                frameTime = FileUtils.formatTimeWithMillis(frameTimeBuilder, new java.util.Formatter(frameTimeBuilder, Locale.getDefault()), Math.round(duration * 0.3f));
            } else {
                frameTime = null;
            }
            String frameName = d2_2.l(cacheKey, ".jpg");
            String absolutePath = ThumbnailCache.getCacheFile(context, frameName).getAbsolutePath();
            File file = new File(absolutePath);
            this.thumbnail = null;
            // A stale temporary .jpg is deleted first, and extraction runs only if none remains.
            // On success the frame is loaded under its temporary name and then renamed to the
            // cacheKey file, which is the name the cache lookup above uses on the next run.
            if ((!file.exists() || file.delete()) && app.fileutil.FileUtils.extractVideoFrame(context, uriString, maxWidth, landscape, frameTime, absolutePath)) {
                File frameFile = new File(absolutePath);
                this.thumbnail = ThumbnailCache.loadBitmap(context, frameName);
                frameFile.renameTo(ThumbnailCache.getCacheFile(context, cacheKey));
            }
        }
        // Fragment sources report the trimmed span, for example trimEnd 9000 minus trimStart 2000
        // gives 7000 ms. An active cropper replaces the output size with the CropRect's right and
        // bottom.
        if (this.info != null) {
            ConvertDialog convertDialog = this.task;
            this.durationText = AppHelper.formatDuration(convertDialog.timeBuilder, convertDialog.timeFormatter, convertDialog.durationMs = this.info.getTrimEnd() - this.info.getTrimStart());
            CropTouchListener cropTouchListener = this.task.fragment.measureTouchListener;
            MediaSourceInfo mediaSourceInfo2 = this.info;
            CropHelper cropHelper = cropTouchListener.cropper;
            if (cropHelper != null) {
                CropRect cropRect = new CropRect(cropTouchListener, cropHelper, mediaSourceInfo2);
                this.task.outWidth = cropRect.right;
                this.task.outHeight = cropRect.bottom;
            }
        }
        ConvertDialog convertDialog2 = this.task;
        // Odd dimensions drop one pixel, for example 1081 becomes 1080, so both leave here even.
        int width = convertDialog2.outWidth;
        if (width % 2 != 0) {
            convertDialog2.outWidth = width - 1;
        }
        int height = convertDialog2.outHeight;
        if (height % 2 != 0) {
            convertDialog2.outHeight = height - 1;
        }
        // View.post runs the runnable on the UI thread; the call comes last so every field above
        // is written before it can run.
        convertDialog2.progressBar.post(new TaskRunnable(20, this));
    }
}
