// Stand-in for the Play Billing library's in-app message request task. There is no Play Store
// here, so it answers that no message was shown (response code 0 = NO_ACTION_NEEDED).
package v4;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.Callable;

public final class InAppMessageRequest implements Callable<Object> {
    public final BillingClient client;
    public final Bundle request;
    public final Activity activity;
    public final InAppMessageListener listener;

    public InAppMessageRequest(BillingClient client, Bundle request, Activity activity, InAppMessageListener listener) {
        this.client = client;
        this.request = request;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.send(0, null);
        return null;
    }
}
