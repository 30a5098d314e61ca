// Stand-in for the Play Billing library's BillingClientImpl subclass for extended client options
package v4;

import android.content.Context;

public class ExtendedBillingClient extends BillingClient {
    public ExtendedBillingClient(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        super(params, context, listener);
    }

    public ExtendedBillingClient(PendingPurchasesParams params, Context context) {
        super(params, context);
    }
}
