// Stand-in for androidx.core.app.NotificationCompat.Action (the app calls it
// notification.NotificationAction).
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class NotificationAction {

    public final int icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = intent;
    }

    Notification.Action toPlatform() {
        // Resolves the id among framework resources, whereas NotificationCompat uses the app's.
        Icon i = icon == 0 ? null : Icon.createWithResource("android", icon);
        return new Notification.Action.Builder(i, title, actionIntent).build();
    }
}
