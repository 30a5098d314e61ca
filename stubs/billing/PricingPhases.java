// Stand-in for com.android.billingclient.api.ProductDetails.PricingPhases (items = the phase list)
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * items replaces the library's getPricingPhaseList().
 */
public final class PricingPhases {
    public final List<PricingPhase> items = new ArrayList<>();

    public PricingPhases(JSONArray array) {
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            items.add(new PricingPhase(array.optJSONObject(i)));
        }
    }
}
