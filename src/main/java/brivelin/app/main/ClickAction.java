/*
 * One click listener that dispatches on kind, with first, second and third holding kind-specific
 * objects that onClick casts back, so the casts only succeed when the constructor arguments match
 * the kind. Kind 0 opens the PoweredByInfo appId and dismisses a dialog, 1 dismisses and either
 * starts a purchase or shows an unavailable message, 2 dismisses and passes a server JSON to
 * DownloadFragment.sendTaskToWeb, 3 hands a pasted link to the page's JavaScript, and any other
 * kind hides a view and records the zoom hint as dismissed.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import app.Dialog2;
import options.OptionHolder;
import app.purchase.PurchaseFlow;
import app.work.AppHelper;

public final class ClickAction implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ClickAction(MainActivity activity, PoweredByInfo info, Dialog2 dialog) {
        this.kind = 0;
        this.first = activity;
        this.second = info;
        this.third = dialog;
    }

    /**
     * Kind 3: the input field becomes first and the OptionHolder second, the reverse of the
     * parameter order.
     */
    public ClickAction(OptionHolder holder, EditText inp, Dialog2 dialog2) {
        this.kind = 3;
        this.first = inp;
        this.second = holder;
        this.third = dialog2;
    }

    /**
     * Parameters are stored out of order: the first goes to third and the second to first;
     * ZoomController passes (this, zl, activity, 4), so the hint view is first and the activity
     * second.
     */
    public ClickAction(Object third, Object first, Activity second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final Context ctx = (Context) first;
                PoweredByInfo poweredByInfo = (PoweredByInfo) second;
                AppHelper.openUri(ctx, poweredByInfo.appId);
                ((Dialog2) third).dismiss();
            }
            break;
            case 1: {
                ((Dialog2) third).dismiss();
                PurchaseFlow pf = (PurchaseFlow) first;
                // When purchases are not allowed, the user gets a message instead of the purchase
                // flow.
                if (pf.purchaseAllowed) {
                    PurchaseFlow.startPurchase((MainActivity) second, null, true, true, false);
                } else {
                    AppHelper.showCustomDialog((MainActivity) second, "Remove Ads", "Sorry, purchase option not available at the moment");
                }
            }
            break;
            case 2: {
                ((Dialog2) third).dismiss();
                JSONObject server = (JSONObject) first;
                DownloadFragment.sendTaskToWeb((Activity) second, "dl_btn2", server);
            }
            break;
            case 3: {
                EditText input = (EditText) first;
                String link = input.getText().toString().trim();
                // After trimming, an empty field shows an error and leaves the dialog open so the
                // user can paste again.
                if (link.isEmpty()) {
                    AppHelper.showAlertDialog(((JsBridge) ((OptionHolder) second).host).activity, "Error", "Tap to paste the copied link first.");
                } else {
                    JsBridge wv = (JsBridge) ((OptionHolder) second).host;
                    // Uri.encode percent-encodes the link, so quote characters cannot end the
                    // JavaScript string literal passed to ph_fn_copied.
                    wv.activity.mainWebView.loadUrl("javascript:(function(){}(window.ph_fn_copied(\"" + Uri.encode(link) + "\")))");
                    ((Dialog2) third).dismiss();
                }
            }
            break;
            default: {
                View ch = (View) first;
                NewExoAct act = (NewExoAct) second;
                ch.setVisibility(View.GONE);
                // ZoomController shows the zoom hint only while this key reads null, so storing
                // "yes" keeps the hint hidden on later launches.
                AppHelper.stringPreference(act, "SP_ZOOM_DISMISS", "yes");
            }
            break;
        }
    }
}
