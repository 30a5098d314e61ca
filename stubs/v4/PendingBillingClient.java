// Stand-in for com.android.billingclient.api.BillingClient.Builder
package v4;

import android.content.Context;

public final class PendingBillingClient {
    public final Context context;
    public PendingPurchasesParams pendingPurchases;
    public PurchasesUpdatedListener purchasesListener;

    public PendingBillingClient(Context context) {
        this.context = context;
    }

    /** The extended client is only used for options this app never sets. */
    public boolean usesExtendedClient() {
        return false;
    }
}
