// Stand-in for com.arthenica.ffmpegkit.FFmpegKitConfig: the global log callback, cancel and the
// SAF input parameter. Sessions run Debian's ffmpeg/ffprobe (see w4.a_2).
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FFmpegKitConfig {

    /** The global log callback; every session's log lines are handed to it. */
    public static volatile LogCallback g;

    private FFmpegKitConfig() {
    }

    /** Cancels the sessions that are running; 0 means all of them, as in FFmpegKit. */
    public static void nativeFFmpegCancel(long sessionId) {
        w4.a_2.cancelAll();
    }

    /**
     * getSafParameterForRead: an input name ffmpeg can open for a content URI. FFmpegKit hands
     * ffmpeg the URI's file descriptor; a separate ffmpeg process cannot share the JVM's
     * descriptors, so the content is copied to a file in the cache folder and its path is returned.
     * Returns null when the URI cannot be opened.
     */
    public static String c(Context context, Uri uri) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = new File(context.getCacheDir(), "ffmpegkit_saf");
        dir.mkdirs();
        File copy = new File(dir, "saf_" + Integer.toHexString(uri.toString().hashCode()) + (ext != null ? "." + ext : ""));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[65536];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            android.util.Log.e("ffmpeg-kit", "failed to open uri " + uri, e);
            return null;
        }
        return copy.getAbsolutePath();
    }
}
