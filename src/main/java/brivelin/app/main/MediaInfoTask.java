/*
 * Builds a text summary of the activity's current media file as key=value entries joined by "<|>"
 * (File, whatever appendMediaInfo adds, Type, Size, Added, Storage) and records an access for
 * mediaId. When done it posts a d.j_2 to the activity's main handler, but only while the activity
 * is still alive.
 */
package brivelin.app.main;

import android.net.Uri;
import android.text.format.Formatter;

import java.io.File;

import app.util.FileUtils;

public final class MediaInfoTask implements Runnable {
    public final long mediaId;
    public String info;
    public final NewExoAct activity;

    @Override
    public void run() {
        final NewExoAct act = activity;
        final File mediaFile = act.mediaFile;
        final String mimeType = act.mimeType;

        // File
        info = "File=" + mediaFile.getName();
        FileUtils.recordAccess(mediaId);
        final boolean isVideo = mimeType.startsWith("video");
        final Uri mediaUri = act.mediaUri;
        // The activity's Uri is used when set, otherwise one is made from the file, so
        // appendMediaInfo always receives a non-null string; isVideo is true for any mime type
        // starting with "video".
        info = FileUtils.appendMediaInfo(act, info,
                (mediaUri == null ? Uri.fromFile(mediaFile) : mediaUri).toString(), isVideo);

        info += "<|>Type=" + mimeType;

        info += "<|>Size=" + Formatter.formatFileSize(act, mediaFile.length());

        info += "<|>Added=" + FileUtils.formatDate(mediaFile.lastModified());

        info += "<|>Storage=" + mediaFile.getParent();

        // The finished info string stays in the field; the posted runnable holds this task, so it
        // is the route by which the result reaches the UI thread.
        if (!app.work.AppHelper.isActivityGone(act))
            act.touchListener.mainHandler.post(new d.j_2(29, this));
    }

    public MediaInfoTask(NewExoAct act, long downloadId) {
        activity = act;
        mediaId = downloadId;
    }
}
