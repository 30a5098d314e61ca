// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener
package v4;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchaseResult(ClientResult result, List purchases);
}
