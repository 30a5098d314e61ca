// Stand-in for com.android.billingclient.api.BillingResult (the app calls it v4.ClientResult)
package v4;

public final class ClientResult {
    public final int responseCode;
    public final String debugMessage;

    public ClientResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
