/*
 * Runs on a worker thread. It sums the internal and external cache folders and stores the
 * formatted total as the anchor view's tag. In any stage other than 1 it then deletes the folders'
 * contents, and finally posts RequestTask 9 with a message.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import brivelin.app.main.RequestTask;

/**
 * The settings' clear-cache dialog work, off the UI thread. Stage 1 measures the app's cache
 * folders, stage 2 empties them; either way RequestTask 9 reports on the UI thread. The size
 * text travels in the anchor view's tag.
 */
public final class CacheCleanupTask implements Runnable {
    public final Object context;
    public final int stage;
    public final Object anchor;
    public final Object layout;
    public final Object sizeText;
    public final Object dialog;

    public CacheCleanupTask(Context context, int stage, View anchor, LinearLayout layout, TextView sizeText, AlertDialog dialog) {
        this.context = context;
        this.stage = stage;
        this.anchor = anchor;
        this.layout = layout;
        this.sizeText = sizeText;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Context ctx = (Context) context;
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf and
        // emptyDir treat null as empty, giving 0 bytes and success.
        File[] dirs = {ctx.getCacheDir(), ctx.getExternalCacheDir()};
        long size = 0L;
        for (File dir : dirs) {
            size += sizeOf(dir);
        }
        String sizeStr = Formatter.formatFileSize(ctx, size);
        View view = (View) anchor;
        // The tag holds the size measured before any deletion, even in stage 2.
        view.setTag(sizeStr);
        String message = sizeStr;
        // Stage 1 reports the size text. Other stages report null on full success, or the warning
        // if anything stayed: one undeletable external file gives the warning even though the
        // internal folder emptied.
        if (stage != 1) {
            message = null;
            for (File dir : dirs) {
                if (!emptyDir(dir)) {
                    message = "Some cached files could not be deleted.";
                }
            }
        }
        // The post runs RequestTask on the UI thread, since the dialog's views must not be touched
        // from this worker.
        view.post(new RequestTask(this, 9, message));
    }

    private static long sizeOf(File file) {
        // Recursive byte total; listFiles returns null for an unreadable folder, which then counts
        // as 0.
        if (file == null || !file.exists()) return 0L;
        if (file.isFile()) return file.length();
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += sizeOf(child);
        }
        return total;
    }

    private static boolean emptyDir(File dir) {
        boolean ok = true;
        File[] children = dir != null ? dir.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Subfolders are emptied first because File.delete fails on a non-empty directory;
                // a failure is kept with &= while the loop goes on deleting the rest.
                if (child.isDirectory()) ok &= emptyDir(child);
                ok &= child.delete();
            }
        }
        return ok;
    }
}
