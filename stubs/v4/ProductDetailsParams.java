// Stand-in for com.android.billingclient.api.QueryProductDetailsParams (built from its product list)
package v4;

import java.util.List;

public final class ProductDetailsParams {
    public final List<n_2> products;

    public ProductDetailsParams(List products) {
        this.products = products;
    }
}
