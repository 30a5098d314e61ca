// Stand-in for androidx.core.app.NotificationCompat.DecoratedCustomViewStyle (the app calls it
// notifications.CustomViewStyle).
package notifications;

import android.app.Notification;

public class CustomViewStyle {

    public CustomViewStyle() {
    }

    public Notification.Style toPlatform() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
