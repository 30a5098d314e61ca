/*
 * Handles the two buttons of a subscription dialog. Index 0 closes the dialog and opens the
 * store's subscription management page through an ACTION_VIEW intent. Any other index closes the
 * dialog and restarts PurchaseFlow.startPurchase with a null JSON object and the flags true, false
 * and false.
 */
package brivelin.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.Dialog2;
import app.purchase.PurchaseFlow;

public final class SubscriptionClickListener implements View.OnClickListener {

    public final Dialog2 dialog;
    public final MainActivity activity;
    public final int index;

    public SubscriptionClickListener(Dialog2 dialog, MainActivity activity, int i) {
        this.index = i;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int idx = index;
        MainActivity activity = this.activity;
        Dialog2 dialog = this.dialog;
        switch (idx) {
            case 0:
                // Both branches dismiss the dialog first, so it is gone whichever action follows.
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/account/subscriptions"));
                activity.startActivity(intent);
                break;
            default:
                dialog.dismiss();
                PurchaseFlow.startPurchase(activity, null, true, false, false);
                break;
        }
    }
}
