// Stand-in for com.android.billingclient.api.ProductDetails.PricingPhase
package billing;

import org.json.JSONObject;

/**
 * Lacks the library's billingCycleCount and recurrenceMode; public fields replace its getters.
 */
public final class PricingPhase {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String billingPeriod;

    public PricingPhase(JSONObject json) {
        formattedPrice = json.optString("formattedPrice");
        priceAmountMicros = json.optLong("priceAmountMicros");
        priceCurrencyCode = json.optString("priceCurrencyCode");
        billingPeriod = json.optString("billingPeriod");
    }
}
