// Stand-in for androidx.work.impl.foreground.SystemForegroundService: a foreground service whose
// field H is its NotificationManager (WorkManager posts progress notifications through it).
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    /** mNotificationManager */
    public NotificationManager H;

    @Override
    public void onCreate() {
        super.onCreate();
        H = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
