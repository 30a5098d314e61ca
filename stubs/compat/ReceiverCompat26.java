// Stand-in for androidx.core.content.ContextCompat.Api26Impl (the app calls it
// compat.ReceiverCompat26): registerReceiver with flags, as the platform takes them from API 26.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverCompat26 {

    private ReceiverCompat26() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String broadcastPermission, Handler scheduler, int flags) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }
}
