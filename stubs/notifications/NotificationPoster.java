// Stand-in for androidx.core.app.NotificationManagerCompat (the app calls it
// notifications.NotificationPoster, and also f0.l0_2).
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationPoster {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationPoster(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** notify(id, notification) */
    public void post(int id, Notification notification) {
        notificationManager.notify(null, id, notification);
    }

    /** notify(id, notification), as f0.l0_2 callers call it */
    public void b(int id, Notification notification) {
        post(id, notification);
    }
}
