// Stand-in for com.android.billingclient.api.QueryPurchasesParams (from its builder: productType) and
// AcknowledgePurchaseParams (value = purchase token)
package helpers;

import com.google.android.gms.internal.ads.gw;

public final class QueryParams {
    public String value;
    public String productType;

    public QueryParams() {
    }

    public QueryParams(gw builder) {
        if (builder.D == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        this.productType = builder.D;
    }
}
