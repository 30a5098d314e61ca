// Stand-in for com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails
package billing;

import org.json.JSONObject;

/**
 * Public fields here replace the library's getters.
 */
public final class OneTimeOffer {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;

    public OneTimeOffer(JSONObject json) {
        formattedPrice = json.optString("formattedPrice");
        priceAmountMicros = json.optLong("priceAmountMicros");
        priceCurrencyCode = json.optString("priceCurrencyCode");
    }
}
