package com.google.android.gms.internal.ads;

import app.download.DownloadInfo;
import app.download.DownloadNotifier;
import app.download.DownloadQueue;
import app.download.DownloadTask;

import brivelin.app.lee.dlqwert.DlqwertServiceQw;

/**
 * The download runnable the service hands to the large executor (kind 2): creates the
 * DownloadTask for the id, registers it as active, gives it the service's notifier and runs it on
 * this worker thread.
 */
public final class cy implements Runnable {
    public final int kind;
    public final DlqwertServiceQw service;
    public final DownloadInfo info;
    public final DownloadNotifier notifier;
    public final long downloadId;

    public cy(DlqwertServiceQw service, DownloadInfo info, DownloadNotifier notifier, long downloadId, int kind) {
        this.service = service;
        this.info = info;
        this.notifier = notifier;
        this.downloadId = downloadId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DownloadTask task = new DownloadTask(service, info);
        task.notifier = notifier;
        DownloadQueue.activeIds.put(downloadId, task);
        task.run();
    }
}
