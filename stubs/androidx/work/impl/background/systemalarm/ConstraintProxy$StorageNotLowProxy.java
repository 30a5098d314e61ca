// Stand-in for androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy (the app names the
// nested class by its binary name): a receiver WorkManager enables while a constraint is tracked.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConstraintProxy$StorageNotLowProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
