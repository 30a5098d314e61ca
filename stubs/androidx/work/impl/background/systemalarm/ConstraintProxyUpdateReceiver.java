// Stand-in for androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver's log tag.
package androidx.work.impl.background.systemalarm;

/**
 * Unlike WorkManager's class, this one is not a BroadcastReceiver.
 */
public final class ConstraintProxyUpdateReceiver {
    public static final String TAG = "ConstrntProxyUpdtRecvr";

    private ConstraintProxyUpdateReceiver() {
    }
}
