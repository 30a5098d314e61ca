// Stand-in for the Play Billing library's constant BillingResults (BillingClient.BillingResponseCode values)
package v4;

public final class BillingConstants {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int ITEM_NOT_OWNED = 8;

    public static final ClientResult DEFAULT_RESULT = new ClientResult(OK, "");
    public static final ClientResult CANCELED = new ClientResult(USER_CANCELED, "");
    public static final ClientResult DISCONNECTED = new ClientResult(SERVICE_DISCONNECTED, "Service disconnected.");

    private BillingConstants() {
    }
}
