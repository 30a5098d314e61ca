// Stand-in for com.android.billingclient.api.QueryProductDetailsParams.Product (a = product id, b = product type)
package v4;

public final class n_2 {
    public final String a;
    public final String b;

    public n_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
