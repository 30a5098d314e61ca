// Stand-in for com.android.billingclient.api.BillingClientStateListener
package v4;

public interface BillingClientStateListener {
    /**
     * The library's listener also has onBillingServiceDisconnected, which this one lacks.
     */
    void onBillingResult(ClientResult result);
}
