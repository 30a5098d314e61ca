// Stand-in for androidx.work.impl.foreground.SystemForegroundDispatcher's intents (the app calls it
// app.foreground.ForegroundService).
package app.foreground;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.work.ForegroundData;

public final class ForegroundService {

    public static final String ACTION_START_FOREGROUND = "ACTION_START_FOREGROUND";

    private ForegroundService() {
    }

    /** createStartForegroundIntent(context, workSpecId, info) */
    public static Intent createIntent(Context context, String workSpecId, ForegroundData info) {
        Intent intent = new Intent(ACTION_START_FOREGROUND);
        intent.setComponent(new ComponentName(context, "androidx.work.impl.foreground.SystemForegroundService"));
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType);
        intent.putExtra("KEY_NOTIFICATION", info.notification);
        return intent;
    }
}
