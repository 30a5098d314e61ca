package brivelin.app.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.download.DownloadEntry;
import app.host.ServiceResponse;
import util.HttpRequest;

/**
 * The Wi-Fi transfer server's {@code ?transfer=} requests: a computer's chunked POST upload goes
 * to AppHelper.handleChunkUpload; any other request comes back unanswered, so its Uri is served.
 * Also the "Receiving File" progress notification of an upload.
 */
public final class RemoteRequestHandler {
    /** The notification id of an entry without a key. */
    public static final int DEFAULT_NOTIFICATION_ID = 12874;

    public static ServiceResponse handleRequest(Context context, Uri uri, String transfer, HttpRequest request) {
        return AppHelper.handleChunkUpload(context, request, new ServiceResponse());
    }

    /** The notification id of an upload: its key's hash. */
    public static int hashOrDefault(DownloadEntry entry) {
        return entry != null && entry.key != null ? entry.key.hashCode() : DEFAULT_NOTIFICATION_ID;
    }

    /** Posts (or updates) the progress notification id on the server's channel. */
    public static void showTransferNotification(Context context, String title, String text, int id, int icon, int progress, String fileId) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, "SERVER_CHANNEL_ID")
                : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(progress < 100)
                .setProgress(100, progress, false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
