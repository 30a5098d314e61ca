package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Timer;

import app.work.AppHelper;
import brivelin.app.main.AdManager2;
import brivelin.app.main.MainActivity;

/**
 * The app's load callback for an AdMob interstitial (AdManager.preloadInterstitial). It stores the
 * loaded ad and its load time (lastShownTime, which AdManager checks for freshness) on the slot,
 * and on either outcome cancels the 15 s timeout and clears the loading flag.
 */
public final class sg0 extends InterstitialAdLoadCallback {
    public final AdManager2 slot;
    public final Timer timer;
    public final Activity activity;
    public final int kind;

    public sg0(AdManager2 slot, Timer timer, Activity activity, int kind) {
        this.slot = slot;
        this.timer = timer;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        timer.cancel();
        slot.interstitialAd = ad;
        slot.lastShownTime = System.currentTimeMillis();
        slot.interstitialLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("===============ADMOB==>", error.getMessage());
        timer.cancel();
        slot.interstitialAd = null;
        slot.interstitialLoading = false;
        if (MainActivity.isFlowActive) {
            AppHelper.showAlertDialog(activity, "DEBUG[Admob - inter]", error.getCode() + " - " + error.getMessage());
        }
    }
}
