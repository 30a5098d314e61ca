// Stand-in for androidx.core.content.ContextCompat.getSystemService(context,
// NotificationManager.class) (the app calls it system.SystemServices.getNotificationService, and
// also android.support.v4.media.c_2.i).
package system;

import android.content.Context;

public final class SystemServices {

    private SystemServices() {
    }

    public static Object getNotificationService(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
