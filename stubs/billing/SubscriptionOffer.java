// Stand-in for com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
package billing;

import org.json.JSONObject;

/**
 * Lacks the library's offerId and offerTags; public fields replace its getters.
 */
public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerToken;
    public final PricingPhases pricingPhases;

    public SubscriptionOffer(JSONObject json) {
        basePlanId = json.optString("basePlanId");
        offerToken = json.optString("offerIdToken");
        pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
    }
}
