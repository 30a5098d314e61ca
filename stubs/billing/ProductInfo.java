// Stand-in for com.android.billingclient.api.ProductDetails (parsed from the product's JSON, as the library does)
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike ProductDetails, name and description are not read, and public fields replace getters.
 */
public final class ProductInfo {
    public final String json;
    public final String productId;
    public final String productType;
    public final String title;
    public final List<SubscriptionOffer> subscriptionOffers;
    private final JSONObject oneTime;

    public ProductInfo(String json) throws JSONException {
        this.json = json;
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        productType = o.optString("type");
        title = o.optString("title");
        JSONArray offers = o.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            subscriptionOffers = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOffers.add(new SubscriptionOffer(offers.getJSONObject(i)));
            }
        } else {
            subscriptionOffers = null;
        }
        oneTime = o.optJSONObject("oneTimePurchaseOfferDetails");
    }

    public OneTimeOffer oneTimeOffer() {
        return oneTime == null ? null : new OneTimeOffer(oneTime);
    }
}
