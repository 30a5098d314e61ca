package app.util2;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import app.filebrowser.FolderDialogs;
import app.filebrowser.StorageHelper;
import app.tasks.DispatchRunnable;
import brivelin.app.main.AppHelper;

/**
 * Opens a folder in the "Copy/Move to..." picker, and holds the download settings the chunk
 * downloader reads.
 */
public final class FileOpener {
    private FileOpener() {
    }

    // Download settings from the init config (MainActivity resets them, ActionRunnable reads them).
    public static String refreshScript;
    public static String onloadScript;
    public static String userAgent;
    public static String defaultUserAgent;
    public static String originalUa;
    /** "a<||>b": the range goes as query parameters a and b instead of a Range header. */
    public static String format;
    public static java.util.HashMap headers;
    /** Bytes of a resumed part compared with the server's before appending. */
    public static int overlapSize = 4;
    public static int bufferSize = 102400;
    public static int rewindBytes = 102400;

    /** Preference key of a download's total size. */
    public static String sizeKey(long downloadId) {
        return "dl_size_" + downloadId;
    }

    /** The same key as sizeKey: a finished or reset download drops its stored size through it. */
    public static String filePathKey(long downloadId) {
        return sizeKey(downloadId);
    }

    /** Saves the download's JSON under its id and adds the id to the saved set. */
    public static void record(android.content.Context context, app.download.DownloadInfo info) {
        saveInfo(context, info);
        String key = String.valueOf(info.downloadId);
        java.util.Set saved = app.util.FileUtils.getSetDownloadIds(context, null);
        java.util.HashSet ids = saved != null ? new java.util.HashSet(saved) : new java.util.HashSet();
        if (ids.add(key)) {
            app.util.FileUtils.getSetDownloadIds(context, ids);
        }
    }

    /** Stores {dl_name, dl_url, dl_from} under the download's id. */
    public static void saveInfo(android.content.Context context, app.download.DownloadInfo info) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("dl_name", info.fileName);
            json.put("dl_url", info.url);
            json.put("dl_from", info.mimeType);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        app.util.FileUtils.getSetStringPref(context, String.valueOf(info.downloadId), json.toString());
    }

    /** Fills DownloadQueue.tasks once with the saved, unfinished downloads. */
    public static synchronized void loadTasks(android.content.Context context) {
        if (app.download.DownloadQueue.tasks != null) return;
        java.util.concurrent.ConcurrentHashMap tasks = new java.util.concurrent.ConcurrentHashMap();
        java.util.Set saved = app.util.FileUtils.getSetDownloadIds(context, null);
        if (saved != null) {
            app.insets.SpeedConfig speed = new app.insets.SpeedConfig(context);
            for (Object o : saved) {
                String key = (String) o;
                String json = app.util.FileUtils.getSetStringPref(context, key, null);
                if (json == null) continue;
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(json);
                    app.download.DownloadInfo info = new app.download.DownloadInfo();
                    info.downloadId = Long.parseLong(key);
                    info.fileName = obj.getString("dl_name");
                    info.url = obj.getString("dl_url");
                    info.mimeType = obj.optString("dl_from", null);
                    info.threadCount = speed.first;
                    info.storageDir = brivelin.app.main.MainActivity.getSaveDirectory(context);
                    info.totalSize = app.util.FileUtils.getSetLongPref(context, sizeKey(info.downloadId), -1L);
                    tasks.put(info.downloadId, info);
                } catch (org.json.JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        app.download.DownloadQueue.tasks = tasks;
    }

    /**
     * Shows path in the picker's path bar (the volume label in place of its root, arrows between
     * folders, the raw path as tag) and lists its sub-folders on the default executor. sortOrder
     * becomes FolderDialogs.currentPosition; -1 reloads the order saved under "dir_order_key".
     * fromPath is the folder the picker leaves (null when it reloads the same one).
     */
    public static void openPath(int sortOrder, FolderDialogs folders, String path, String fromPath) {
        FolderDialogs.currentPosition = sortOrder;
        String displayPath = path;
        for (String root : StorageHelper.storageRoots) {
            if (StorageHelper.isPathUnderRoot(path, root)) {
                String rootName = app.util.FileUtils.getVolumeLabel(new File(root));
                if (rootName != null) {
                    displayPath = StorageHelper.replaceRootPrefix(path, root, rootName);
                }
                break;
            }
        }
        folders.pathText.setText(StorageHelper.replaceRootPrefix(displayPath, "/", "").replace("/", " \u27a4 "));
        folders.pathText.setTag(path);
        if (folders.fastScroller != null) {
            folders.fastScroller.hide();
        }
        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(new DispatchRunnable(folders, path, 13));
    }
}
