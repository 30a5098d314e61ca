// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener
package v4;

import java.util.List;

public interface ResultListener {
    void onResult(ClientResult result, List productDetails);
}
