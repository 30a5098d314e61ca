/*
 * Watches one banner ad load for an AdManager. On failure it logs the error message, asks the
 * owner to replaceBanner for this slot with the "admob" tag, and, only while
 * MainActivity.isFlowActive is set, shows a debug alert titled with the label and giving the error
 * code and message. A successful load is ignored.
 */
package brivelin.app.main;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.work.AppHelper;
import com.google.android.gms.internal.play_billing.d2_2;

public final class AdLoadListener extends AdListener {
    public final AdManager owner;
    public final Activity activity;
    public final RewardCallback adSlot;
    public final String label;

    @Override
    public final void onAdFailedToLoad(LoadAdError cur_error) {
        Log.d("===============ADMOB==>", cur_error.getMessage());
        this.owner.replaceBanner(this.activity, this.adSlot, "admob");
        if (MainActivity.isFlowActive) {
            AppHelper.showAlertDialog(this.activity, d2_2.m("DEBUG[Admob - ", this.label, "]"), (cur_error.getCode() + " - " + cur_error.getMessage()));
        }

    }

    @Override
    public final void onAdLoaded() {
    }

    public AdLoadListener(AdManager owner, Activity activity, RewardCallback cur_callback, String cur_message) {
        this.owner = owner;
        this.activity = activity;
        this.adSlot = cur_callback;
        this.label = cur_message;
    }
}
