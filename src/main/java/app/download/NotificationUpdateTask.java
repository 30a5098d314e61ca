/*
 * Turns a download's notification into a final message that is not ongoing. run clears the static
 * DownloadTask.sharedTimer and rebuilds the notification from the task's DownloadInfo with a new
 * DownloadNotifier for downloadId. It then hides the progress bar and close control and posts one
 * finished text built from either the error text or the success text.
 */
package app.download;

import android.text.Spanned;
import android.widget.RemoteViews;

import brivelin.app.main.R;

import java.util.TimerTask;

import notification.NotificationBuilder;
import notify.NotificationBundle;

/** Shows the final state of a download in its notification. */
public final class NotificationUpdateTask extends TimerTask
{
    public final DownloadTask manager;
    public final long downloadId;
    public final String errorText;
    public final String successText;
    
    public NotificationUpdateTask(final DownloadTask manager, final long downloadId, final String errorText, final String successText) {
        super();
        this.manager = manager;
        this.downloadId = downloadId;
        this.errorText = errorText;
        this.successText = successText;
    }
    
    @Override
    public final void run() {
        DownloadTask.sharedTimer = null;
        final DownloadTask manager = this.manager;
        final NotificationBundle notification = DownloadNotifier.buildNotification(new DownloadNotifier(manager.appContext, this.downloadId), manager.info);
        ((NotificationBuilder)notification.builder).ongoing = false;
        final RemoteViews remoteViews = (RemoteViews)notification.views;
        final NotificationBuilder notificationBuilder = (NotificationBuilder)notification.builder;
        // 8 is View.GONE and 0 is View.VISIBLE.
        remoteViews.setViewVisibility(R.id.fxdl_dl_progress, 8);
        remoteViews.setViewVisibility(R.id.fxdl_dl_close, 8);
        final String errorText = this.errorText;
        int n;
        Spanned buildFinishedText;
        // A non-null errorText wins over successText and picks the error icon; buildFinishedText
        // gets only the chosen text, with the other passed as null.
        if (errorText != null) {
            final String errorText2 = this.errorText;
            n = android.R.drawable.stat_notify_error;
            buildFinishedText = DownloadNotifier.buildFinishedText(errorText2, null);
            notificationBuilder.notification.icon = n;
        }
        else {
            final String successText2 = this.successText;
            n = android.R.drawable.stat_sys_download_done;
            buildFinishedText = DownloadNotifier.buildFinishedText(null, successText2);
            notificationBuilder.notification.icon = n;
        }
        remoteViews.setTextViewText(R.id.fxdl_dl_percent, buildFinishedText);
        final int notificationId = DownloadNotifier.toNotificationId(notification.downloadId);
        final RemoteViews remoteViews2 = (RemoteViews)notification.expandedViews;
        // The expanded views may be absent. When they exist they get the same change, and their
        // percent view is made visible to carry the finished text.
        if (remoteViews2 != null) {
            remoteViews2.setViewVisibility(R.id.fxdl_dl_progress, 8);
            remoteViews2.setViewVisibility(R.id.fxdl_dl_percent, 0);
            remoteViews2.setTextViewText(R.id.fxdl_dl_percent, buildFinishedText);
        }
        DownloadNotifier.showNotification(notification, notificationId);
    }
}
