// Stand-in for androidx.work.ForegroundInfo (the app calls it app.work.ForegroundData).
package app.work;

import android.app.Notification;

/**
 * Unlike ForegroundInfo, there is no two-argument constructor, and public fields replace its
 * getters.
 */
public final class ForegroundData {

    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundData(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }
}
