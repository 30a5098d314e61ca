package listeners;

import android.util.Log;

import v4.AcknowledgePurchaseResponseListener;
import v4.ClientResult;

/**
 * Kind 20: the acknowledge listener of PurchaseFlow.acknowledgePurchase. The result needs no
 * action; it is only logged.
 */
public final class ResultListener implements AcknowledgePurchaseResponseListener {
    public final int kind;

    public ResultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(ClientResult result) {
        Log.d("BillingClient", "acknowledge: " + result.responseCode);
    }
}
