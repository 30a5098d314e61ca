/*
 * Reacts to the billing client's setup result for a pending purchase. On response code 0 it passes
 * the stored JSON response and the three flags to PurchaseFlow.launchPurchase. Otherwise it
 * removes the activity's banner dialog and, only when showProgress is set, posts a
 * BillingErrorTask to the UI thread.
 */
package brivelin.app.main;

import org.json.JSONObject;

import app.Dialog2;
import app.purchase.PurchaseFlow;
import app.work.AppHelper;
import v4.BillingClientStateListener;
import v4.ClientResult;

public final class BillingResultCallback implements BillingClientStateListener {

    public final JSONObject response;
    public final MainActivity activity;
    public final boolean showProgress;
    public final boolean launchFlag;
    public final boolean extraFlag;

    public BillingResultCallback(MainActivity activity,
                          JSONObject response, boolean showProgress, boolean launchFlag, boolean extraFlag) {
        this.activity = activity;
        this.response = response;
        this.showProgress = showProgress;
        this.launchFlag = launchFlag;
        this.extraFlag = extraFlag;
    }

    @Override
    public void onBillingResult(ClientResult r) {
        MainActivity activity = this.activity;
        // Returns early when AppHelper.isActivityGone reports the activity, so neither a purchase
        // flow nor a dialog is started on it.
        if (AppHelper.isActivityGone(activity)) {
            return;
        }
        if (r.responseCode == 0) {
            PurchaseFlow.launchPurchase(activity, response, showProgress, launchFlag, extraFlag);
        } else {
            // bannerSlot is cleared after dismissing so that a later failure does not try to
            // dismiss the same dialog again.
            Dialog2 dialog = activity.bannerSlot;
            if (dialog != null) {
                dialog.dismiss();
                activity.bannerSlot = null;
            }
            // When showProgress is false the failure stays silent, and only the banner is removed.
            if (!showProgress) {
                return;
            }
            activity.runOnUiThread(new BillingErrorTask(this, 0));
        }
    }
}
