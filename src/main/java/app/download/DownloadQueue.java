/*
 * Registers downloads in the shared task map and either starts one right away or leaves it queued
 * behind the active one. enqueue builds a DownloadInfo from the request and saved speed settings
 * and passes it to startTask, which checks getActiveId: with an active download it only assigns a
 * queue sequence and informs the UI, otherwise it resets the task's state, notifies the list
 * screen's handler and starts the download service. idCounter is shared with DownloadNotifier for
 * request codes.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.insets.SpeedConfig;
import app.work.AppHelper;

import app.util2.ColorUtils;
import app.util2.FileOpener;
import app.util.FileUtils;

import brivelin.app.main.MainActivity;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.dlqwert.DlqwertServiceQw;

import java.util.concurrent.ConcurrentHashMap;


import media.FilePathResolver;

/**
 * Manages the download queue logic.
 */
public abstract class DownloadQueue {
    /**
     * Incremented before every use, both to make generated ids differ within the same millisecond
     * and to give PendingIntents distinct request codes.
     */
    public static int idCounter;
    // Thread-safe map of active download ids
    public static final ConcurrentHashMap activeIds = new ConcurrentHashMap<>();
    /**
     * Must be assigned before enqueue runs; getActiveId treats null as no active download.
     */
    public static ConcurrentHashMap tasks;
    
    public static void enqueue(Context ctx, String fileName, String url, String mimeType, String folderId, long downloadId) {
        SpeedConfig prefs = new SpeedConfig(ctx);
        // A caller-supplied id means an existing download is being restarted; -1 asks for a new
        // id, which becomes the time in milliseconds plus the incremented counter.
        boolean restarted = (downloadId != -1L);
        
        if (downloadId == -1L) {
            // Generate local ID if fresh
            downloadId = System.currentTimeMillis() + ++DownloadQueue.idCounter;
        }

        DownloadInfo task = new DownloadInfo();
        if (folderId != null) {
            // Save folder preference for this ID
            FileUtils.getSetStringPref(ctx, FilePathResolver.tempKey(downloadId), folderId);
        }

        task.downloadId = downloadId;
        task.fileName = fileName;
        task.url = url;

        task.mimeType = mimeType;
        task.threadCount = prefs.first;
        task.storageDir = MainActivity.getSaveDirectory(ctx);

        // Added to the map before startTask, so getActiveId can already see this task, though it
        // only counts as active once paused is set or its id is in activeIds.
        DownloadQueue.tasks.put(downloadId, task);
        FileOpener.record(ctx, task);
        
        DownloadQueue.startTask(ctx, task, !restarted, prefs.second);
    }

    public static void startTask(Context ctx, DownloadInfo task, boolean apiStart, int bufferSize) {
        task.bufferSize = bufferSize;
        long activeId = DownloadQueue.getActiveId();
        
        if (activeId != -1L) {
            // Queue logic: offset sequence if needed
            long newSeq = task.downloadId;
            if (newSeq != activeId) {
                // A restarted task that is not the active one gets a new time-based sequence,
                // while a new task keeps its own id as its sequence.
                if (!apiStart) {
                    long now = System.currentTimeMillis();
                    newSeq = now + ++DownloadQueue.idCounter;
                }
                task.sequence = newSeq;
            }
            
            // Add to UI list if API start
            Handler uiHandler;
            // Only new tasks are posted here, and only while the list screen's handler is set.
            if (apiStart && (uiHandler = DlqwertActivityQw.instance) != null) {
                Message m = uiHandler.obtainMessage(11, task);
                m.sendToTarget();
            }
            Activity act = null;
            if (ctx instanceof Activity) {
                act = (Activity)ctx;
            }
            if (!AppHelper.isActivityGone(act)) {
                act.runOnUiThread(new app.tasks.DispatchRunnable(act, "Files added to the queue for download...", 6));
            }
        } else {
            // Immediate start
            Activity act = null;
            if (ctx instanceof Activity) {
                act = (Activity)ctx;
            }
            if (!AppHelper.isActivityGone(act)) {
                act.runOnUiThread(new app.tasks.DispatchRunnable(act, "Download started...", 6));
            }

            // Update instance
            task.statusText = null;
            task.subtitle = null;
            task.description = null;
            task.errorInfo = null;
            task.errorMessage = null;
            task.sequence = -1L;
            // Setting paused is what getActiveId uses to see this task as the running one, so
            // later calls to startTask queue behind it.
            task.paused = true;
            int prevState = task.state;
            task.state = 1;
            task.progressPercent = -1;

            // Update UI
            int msgId = 11;
            // New tasks are posted as message 11 and restarted ones as 10; the same message is
            // sent again if the service fails to start.
            if (!apiStart) {
                msgId = 10;
            }
            Handler uiHandler = DlqwertActivityQw.instance;
            if (uiHandler != null) {
                Message m = uiHandler.obtainMessage(msgId, task);
                m.sendToTarget();
            }
            // Start Service
            Intent serviceIntent = new Intent(ctx, DlqwertServiceQw.class);
            serviceIntent.setAction("action_download");
            serviceIntent.putExtra("intent_dl_id", task.downloadId);
            // A failure to start the service is recorded on the task and reported; the task is no
            // longer marked active.
            try {
                ColorUtils.startService(ctx, serviceIntent);
            } catch (Exception e) {
                // Undoes the start so getActiveId no longer returns this task and its earlier
                // state comes back, with the exception text kept for display.
                task.paused = false;
                task.state = prevState;
                task.errorMessage = String.valueOf(e.getMessage());
                if (uiHandler != null) {
                    uiHandler.obtainMessage(msgId, task).sendToTarget();
                }
                if (!AppHelper.isActivityGone(act)) {
                    act.runOnUiThread(new app.tasks.DispatchRunnable(act, "Download could not be started...", 6));
                }
            }
        }
    }

    public static long getActiveId() {
        ConcurrentHashMap<Long, DownloadInfo> tasksMap = DownloadQueue.tasks;
        if (tasksMap == null) return -1;
        
        for (Long id : tasksMap.keySet()) {
            DownloadInfo info = (DownloadInfo) tasksMap.get(id);
            // Check if running or marked active
            if (info != null && (info.paused || DownloadQueue.activeIds.containsKey(info.downloadId))) {
                return info.downloadId;
            }
        }
        return -1;
    }
}
