package app.download;

import java.util.TimerTask;

/** Cancels the download with the given id if its timeout timer is still set. */
public final class CancelDownloadTask extends TimerTask
{
    public final long downloadId;
    
    public CancelDownloadTask(final long downloadId) {
        super();
        this.downloadId = downloadId;
    }
    
    @Override
    public final void run() {
        final DownloadTask downloadTask = (DownloadTask)DownloadQueue.activeIds.get(this.downloadId);
        // The timer field acts as the guard. Clearing it before failing means a second run finds
        // null and does nothing.
        if (downloadTask != null && downloadTask.timeoutTimer != null) {
            downloadTask.timeoutTimer = null;
            downloadTask.cancelled = true;
            downloadTask.onDownloadFailed();
        }
    }
}
