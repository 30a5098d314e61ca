// Stand-in for the Play Billing library's in-app message result receiver: hands the result to the
// app's listener on the given handler
package v4;

import android.os.Handler;

public final class InAppMessageListener {
    public final Handler handler;
    public final InAppMessageResponseListener listener;
    public final int variant;

    public InAppMessageListener(Handler handler, InAppMessageResponseListener listener, int variant) {
        this.handler = handler;
        this.listener = listener;
        this.variant = variant;
    }

    public void send(final int responseCode, final String purchaseToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInAppMessageResponse(responseCode, purchaseToken);
            }
        });
    }
}
