package events;

import android.util.Log;

import v4.InAppMessageResponseListener;

/**
 * Kind 24: the in-app message listener of the purchase check (PurchaseFlow.launchPurchase). The
 * answer needs no action from the app; it is only logged.
 */
public final class ActivityCallback implements InAppMessageResponseListener {
    public final int kind;
    public final Object target;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInAppMessageResponse(int responseCode, String purchaseToken) {
        Log.d("BillingClient", "in-app message response: " + responseCode);
    }
}
