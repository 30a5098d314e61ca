/*
 * Builds, posts and cancels the system notification for one download id. buildNotification creates
 * the channel on Android 8 and later, fills a large layout with the file's icon, name and an
 * indeterminate bar, wires a tap to open the notification activity and the close button to the
 * service's close action, adds a compact layout on Android 10 and later, and returns everything in
 * a NotificationBundle. showNotification then builds and posts it only when the post permission is
 * granted, and toNotificationId turns the long id into an int notification id.
 */
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;

import notify.NotificationBundle;

import channels.NioFileOps;

import com.google.android.gms.internal.play_billing.d2_2;

import app.util2.ColorUtils;
import app.util.FileUtils;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.lee.dlqwert.DlqwertNotiActQw;
import brivelin.app.lee.dlqwert.DlqwertServiceQw;

import notifications.CustomViewStyle;
import notification.NotificationBuilder;
import notifications.NotificationPoster;


/**
 * Handles displaying, updating, and canceling system notifications.
 */
public final class DownloadNotifier {
    public final long downloadId;
    public final Context context;

    public DownloadNotifier(Context context, long downloadId) {
        this.downloadId = downloadId;
        this.context = context;
    }

    /**
     * Cancels the notification.
     */
    public static void cancelNotification(Context ctx, int id) {
        new NotificationPoster(ctx).notificationManager.cancel(null, id);
    }

    /**
     * Constructs HTML text for finished download.
     */
    public static Spanned buildFinishedText(String msg, String filename) {
        // A non-null message means failure; only the exact value "MISMATCHED_ERROR" selects the
        // mismatch variant of the error text.
        if (msg != null) {
            // Failure case
            return FileUtils.buildErrorText(filename, msg.equals("MISMATCHED_ERROR"));
        }
        // Success case
        String html = filename != null
                ? d2_2.m("<b>&#10004; Download finished</b> &#9679; <b>", filename, "</b>")
                : "<b>&#10004; Download finished</b>";
        return FileUtils.fromHtmlCompat(html);
    }

    public static NotificationBundle buildNotification(DownloadNotifier notifier, DownloadInfo task) {
        Context ctx = notifier.context;
        RemoteViews smallRv;
        CustomViewStyle iStyle;
        NotificationBuilder nb;
        Intent internalIntent;
        RemoteViews bigRv;

        // 1. Channel (Oreo+)
        if (Build.VERSION.SDK_INT >= 26) {
            // Running this on every build is allowed; re-creating an existing channel does not
            // reset settings the user changed.
            NotificationChannel channel = NioFileOps.createChannel();
            NioFileOps.configureChannel(channel);
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        // 2. Content View (Big)
        bigRv = new RemoteViews(ctx.getPackageName(), R.layout.dlqwert_rv_list_cv_qw);
        
        // Setup UI based on file type
        String mime = FileUtils.getMimeTypeForFile(task.fileName);
        int iconRes = FileUtils.getFileIconRes(task.fileName, mime);
        
        bigRv.setImageViewResource(R.id.fxdl_dl_icon, iconRes);
        bigRv.setViewVisibility(R.id.fxdl_dl_speed, View.GONE);
        bigRv.setTextViewText(R.id.fxdl_dl_title, task.fileName);
        bigRv.setViewVisibility(R.id.fxdl_dl_time, View.GONE);
        // A max and progress of 0 with indeterminate set give a moving bar, so no byte count is
        // needed here.
        bigRv.setProgressBar(R.id.fxdl_dl_progress, 0, 0, true); // Indeterminate
        bigRv.setTextViewText(R.id.fxdl_dl_percent, "Downloading...");
        bigRv.setViewVisibility(R.id.fxdl_dl_close, View.VISIBLE);

        // 3. Builder
        nb = new NotificationBuilder(ctx, "DOWNLOAD_CHANNEL_ID");
        nb.groupKey = "group_download";
        nb.setFlag(16, true); // Auto cancel
        nb.onlyAlertOnce = true;
        nb.priority = 1;
        nb.prepare();
        nb.visibility = 1;

        // Content Intent (Tap -> Open UI)
        internalIntent = new Intent(ctx, DlqwertNotiActQw.class);
        internalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The opened activity receives the download id under "intent_dl_id", the same key used by
        // the close intent and the service start.
        internalIntent.putExtra("intent_dl_id", notifier.downloadId);
        
        // Android 12 and later require an explicit mutability flag on PendingIntents, hence
        // FLAG_IMMUTABLE there.
        int flags = AppHelper.isAndroid12OrNewer()
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        
        // A fresh request code from the shared counter keeps each PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of another notification's intent.
        nb.contentIntent = PendingIntent.getActivity(ctx, ++DownloadQueue.idCounter, internalIntent, flags);

        // Close Action (Tap x -> service close action)
        Intent closeIntent = new Intent(ctx, DlqwertServiceQw.class);
        closeIntent.setAction("action_close");
        closeIntent.putExtra("intent_dl_id", notifier.downloadId);
        
        PendingIntent closePending = PendingIntent.getService(ctx, ++DownloadQueue.idCounter, closeIntent, flags);
        // Only the large layout gets the close button; the compact layout has no click target.
        bigRv.setOnClickPendingIntent(R.id.fxdl_dl_close, closePending);

        // 4. Small View Setup
        nb.notification.icon = android.R.drawable.stat_sys_download;
        smallRv = null;
        
        int sdk = Build.VERSION.SDK_INT;
        // On Android 10 and later a custom view style is set and the compact layout is shown
        // collapsed with the large one on expansion; earlier versions use the large layout as the
        // only content view.
        if (sdk >= 29) {
            iStyle = new CustomViewStyle();
            nb.setStyle(iStyle);
            smallRv = new RemoteViews(ctx.getPackageName(), R.layout.dlqwert_rv_small);
            smallRv.setImageViewResource(R.id.fxdl_dl_icon, iconRes);
            smallRv.setTextViewText(R.id.fxdl_dl_title, task.fileName);
            smallRv.setProgressBar(R.id.fxdl_dl_progress, 0, 0, true);
        }

        // 5. Apply Views
        if (smallRv != null) {
            nb.contentView = smallRv; // Small view
            nb.bigContentView = bigRv;   // Big view
        } else {
            nb.contentView = bigRv;   // Only big view
        }

        // 6. Return Bundle
        NotificationBundle bundle = new NotificationBundle(notifier, bigRv, smallRv, nb);
        return bundle;
    }

    public static void showNotification(NotificationBundle bundle, int id) {
        // Permission check (Android 13+)
        int perm = ColorUtils.checkSelfPermission((Context) bundle.context, "android.permission.POST_NOTIFICATIONS");
        // Without the permission the call returns silently, so nothing is posted and no error
        // reaches the caller.
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        new NotificationPoster((Context) bundle.context).post(id, ((NotificationBuilder) bundle.builder).build());
    }

    public static int toNotificationId(long id) {
        // Keeps only the last nine decimal digits so the value fits in an int: 1700000000123 has
        // 13 digits, starts at index 4, and yields "000000123", parsed as 123.
        String s = String.valueOf(id);
        int len = s.length();
        int start = len > 9 ? len - 9 : 0;
        return Integer.parseInt(s.substring(start));
    }
}
