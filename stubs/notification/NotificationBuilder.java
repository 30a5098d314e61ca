// Stand-in for androidx.core.app.NotificationCompat.Builder (the app calls it
// notification.NotificationBuilder, and also f0.s_2, app.notify.NotificationBuilder and
// notifications.NotificationBuilder). Fields the app writes directly are the Builder's fields;
// build() turns them into a platform Notification.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

import notifications.CustomViewStyle;

public class NotificationBuilder {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** mNotification: icon, flags and defaults are written here. */
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public CustomViewStyle style;
    public String groupKey;
    public int priority;
    public int visibility;
    /** mForegroundServiceBehavior */
    public int behavior;
    public boolean ongoing;
    public boolean onlyAlertOnce;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = Notification.PRIORITY_DEFAULT;
    }

    private static CharSequence limit(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limit(title);
        return this;
    }

    /** setContentTitle, as HttpMyService and InstafbClipboardServiceQw call it */
    public NotificationBuilder setTitle(CharSequence title) {
        return setContentTitle(title);
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limit(text);
        return this;
    }

    /** setContentText, as HttpMyService and InstafbClipboardServiceQw call it */
    public NotificationBuilder setText(CharSequence text) {
        return setContentText(text);
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /** setOngoing(true) */
    public void markOngoing() {
        ongoing = true;
    }

    /** setDefaults(Notification.DEFAULT_ALL) */
    public void applyDefaults() {
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    }

    /** setDefaults(Notification.DEFAULT_ALL), as DownloadNotifier calls it */
    public void prepare() {
        applyDefaults();
    }

    public void setStyle(CustomViewStyle style) {
        this.style = style;
    }

    /**
     * Only the fields this class holds reach the platform builder, so no colour, category, large
     * icon, sub-text or extras are set, unlike NotificationCompat.Builder, which copies those too.
     */
    public Notification build() {
        Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        Notification n = notification;
        b.setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(contentView)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing(ongoing || (n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce(onlyAlertOnce || (n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setPriority(priority)
                .setVisibility(visibility)
                .setGroup(groupKey);
        if (n.sound != null) {
            b.setSound(n.sound, n.audioStreamType);
        }
        for (NotificationAction action : actions) {
            b.addAction(action.toPlatform());
        }
        if (bigContentView != null) {
            b.setCustomBigContentView(bigContentView);
        }
        if (contentView != null) {
            b.setCustomContentView(contentView);
        }
        if (style != null) {
            b.setStyle(style.toPlatform());
        }
        if (Build.VERSION.SDK_INT >= 31 && behavior != 0) {
            b.setForegroundServiceBehavior(behavior);
        }
        Notification built = b.build();
        built.flags |= n.flags;
        if (ongoing) {
            built.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        return built;
    }

    /** build(), as f0.s_2 callers call it */
    public Notification a() {
        return build();
    }
}
