// Stand-in for com.android.billingclient.api.InAppMessageResponseListener
package v4;

public interface InAppMessageResponseListener {
    /**
     * The library passes one InAppMessageResult that holds the code and the token.
     */
    void onInAppMessageResponse(int responseCode, String purchaseToken);
}
