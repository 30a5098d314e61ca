package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Timer;

import brivelin.app.main.AdManager2;

/**
 * The app's load callback for the AdMob rewarded ad (AdManager2.loadRewardedAd). It stores the
 * loaded ad and its load time on the slot, and on either outcome cancels the 15 s timeout and
 * clears the loading flag.
 */
public final class ug0 extends RewardedAdLoadCallback {
    public final AdManager2 slot;
    public final Timer timer;
    public final Context context;
    public final int kind;

    public ug0(AdManager2 slot, Timer timer, Context context, int kind) {
        this.slot = slot;
        this.timer = timer;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        timer.cancel();
        slot.rewardedAd = ad;
        slot.lastLoadTime = System.currentTimeMillis();
        slot.rewardedLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("===============ADMOB==>", error.getMessage());
        timer.cancel();
        slot.rewardedAd = null;
        slot.rewardedLoading = false;
    }
}
