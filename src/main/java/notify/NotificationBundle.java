package notify;

import android.content.Context;
import android.widget.RemoteViews;

import app.download.DownloadNotifier;

/**
 * A built but not yet posted download notification: its builder, the big view (always set) and
 * the small collapsed view (null below API 29), with the notifier's context and id.
 */
public final class NotificationBundle {
    public final Context context;
    public final long downloadId;
    public final RemoteViews views;
    public final RemoteViews expandedViews;
    public final Object builder;

    public NotificationBundle(DownloadNotifier notifier, RemoteViews views, RemoteViews expandedViews, Object builder) {
        this.context = notifier.context;
        this.downloadId = notifier.downloadId;
        this.views = views;
        this.expandedViews = expandedViews;
        this.builder = builder;
    }
}
