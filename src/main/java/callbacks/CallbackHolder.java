package callbacks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.Dialog2;
import app.work.AppHelper;
import billing.ProductInfo;
import brivelin.app.main.MainActivity;
import v4.ClientResult;
import v4.ResultListener;

/**
 * Kind 10: the in-app message category set (items). Kind 22: the product-details listener of the
 * remove-ads purchase (PurchaseFlow.launchPurchase): it closes the loading dialog and opens the
 * billing flow for the product, whose result reaches the purchases listener (DelegateAdapter).
 */
public final class CallbackHolder implements ResultListener {
    public final int kind;
    public final Object target;
    public final Object items;

    public CallbackHolder(int kind) {
        this.kind = kind;
        this.target = null;
        this.items = new HashSet<Integer>();
    }

    public CallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.items = null;
    }

    @Override
    public final void onResult(final ClientResult result, final List productDetails) {
        final MainActivity activity = (MainActivity) target;
        if (AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog2 dialog = activity.bannerSlot;
                if (dialog != null) {
                    dialog.dismiss();
                    activity.bannerSlot = null;
                }
                if (result.responseCode == 0 && productDetails != null && !productDetails.isEmpty()) {
                    activity.serviceHandle.launchBillingFlow(activity, (ProductInfo) productDetails.get(0));
                } else {
                    AppHelper.showCustomDialog(activity, "Message", "Can't initiate purchase at this time!");
                }
            }
        });
    }
}
