package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.dynamite.loader.DynamiteLoaderUtils;
import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileTransferTask;
import app.tasks.DispatchRunnable;
import app.thumbnail.ThumbnailCache;
import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;

/**
 * Follow-up work of the file browser, one body per kind: 16 stores a generated thumbnail, 17 shows
 * the result of a copy/move/delete batch (UI thread), 18 builds the info text of a folder or media
 * file, 19 searches the loaded folder for a query, 20 moves a renamed file's thumbnail and media
 * info to its new key.
 */
public final class ThumbnailSaveTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object label;
    public final Object extra;

    public ThumbnailSaveTask(Object owner, Object label, Object extra, int kind, int unused) {
        this.owner = owner;
        this.label = label;
        this.extra = extra;
        this.kind = kind;
    }

    public ThumbnailSaveTask(FileTransferTask task, ArrayList failedItems, String errorMsg, int kind) {
        this(task, failedItems, errorMsg, kind, 0);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 16:
                saveThumbnail((Context) this.owner, (Bitmap) this.label, (FileItem) this.extra);
                return;
            case 17:
                showTransferResult((FileTransferTask) this.owner, (String) this.extra);
                return;
            case 18: {
                FileListAdapter adapter = (FileListAdapter) this.owner;
                FileItem item = (FileItem) this.extra;
                String text = FileUtils.buildFileInfo(adapter.activity, (String) this.label, item.file, item.extension);
                if (!app.work.AppHelper.isActivityGone(adapter.activity)) {
                    adapter.activity.runOnUiThread(new DispatchRunnable(this, 10, text));
                }
                return;
            }
            case 19:
                search((FileqwertFolderActivitySearchQw) this.owner, (String) this.label);
                return;
            case 20:
                rekey((WeakReference) this.owner, (File) this.label, (File) this.extra);
                return;
            default:
                return;
        }
    }

    private static void saveThumbnail(Context context, Bitmap bitmap, FileItem item) {
        if (bitmap == null || item.cacheKey == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(ThumbnailCache.fileFor(context, item.cacheKey))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the progress dialog, drops deleted or moved-away rows, lists the folder again when
     * the batch put new entries into it, ends the selection and reports an error.
     */
    private static void showTransferResult(FileTransferTask task, String errorMsg) {
        FileqwertFolderActivityQw activity = task.activity;
        FileListAdapter adapter = task.session;
        ((android.app.Dialog) task.dialogHost.f).dismiss();
        if (task.fromCache) {
            activity.cutLoadCount = -1;
        }
        boolean reload = false;
        if (task.missingItems != null) {
            for (Object o : task.missingItems) {
                FileItem item = (FileItem) o;
                if (item.file.exists()) {
                    continue;
                }
                int index = adapter.items.indexOf(item);
                if (index != -1) {
                    adapter.updateEntry(null, index);
                    adapter.notifyItemRemoved(index);
                } else if (task.moveMode) {
                    reload = true;
                }
            }
        }
        if (task.newDirs != null) {
            reload = true;
        }
        if (adapter.changeListener != null) {
            adapter.changeListener.onChanged();
        }
        String path = activity.getCurrentPath();
        if (reload && path != null) {
            FileUtils.navigateToFolder(adapter, path, path);
        } else {
            app.util2.FileUtils.showItemCount(adapter);
        }
        if (errorMsg != null) {
            DynamiteLoaderUtils.showAlertDialog(activity, "Error", errorMsg);
        }
    }

    /** Matches names containing the query, ignoring case, among the folder's files. */
    private void search(FileqwertFolderActivitySearchQw activity, String query) {
        ArrayList files = activity.results != null ? activity.results
                : activity.launchParams != null ? activity.launchParams.pending : null;
        ArrayList found = new ArrayList();
        String needle = query.toLowerCase();
        if (files != null && needle.length() > 0) {
            for (Object o : new ArrayList(files)) {
                File file = (File) o;
                if (file.getName().toLowerCase().contains(needle)) {
                    found.add(FileUtils.createFileItem(activity, file));
                }
            }
        }
        if (!app.work.AppHelper.isActivityGone(activity)) {
            activity.runOnUiThread(new DispatchRunnable(this, 11, found));
        }
    }

    /** The thumbnail and the media info are keyed by name and size; a rename changes the name. */
    private static void rekey(WeakReference ref, File oldFile, File newFile) {
        Context context = (Context) ref.get();
        if (context == null || newFile.isDirectory()) {
            return;
        }
        long size = newFile.length();
        String oldKey = FileUtils.buildCacheKey(oldFile.getName(), size);
        String newKey = FileUtils.buildCacheKey(newFile.getName(), size);
        if (oldKey.equals(newKey)) {
            return;
        }
        File thumb = ThumbnailCache.getCacheFile(context, oldKey);
        if (thumb.exists()) {
            thumb.renameTo(ThumbnailCache.getCacheFile(context, newKey));
        }
        Object info = FileqwertFolderActivityQw.savedDurations.remove(oldKey);
        if (info != null) {
            FileqwertFolderActivityQw.savedDurations.put(newKey, info);
        }
    }
}
