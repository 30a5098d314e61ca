// Stand-in for com.android.billingclient.api.PurchasesResponseListener
package v4;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(ClientResult result, List purchases);
}
