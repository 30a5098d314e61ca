// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener
package v4;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(ClientResult result);
}
