// Stand-in for com.google.android.gms.common.api.internal.ListenerHolder (holds the listener a remote
// call reports to)
package holders;

public final class CallbackHolder<L> {
    public volatile L listener;

    public CallbackHolder(L listener) {
        this.listener = listener;
    }

    public void clear() {
        listener = null;
    }
}
