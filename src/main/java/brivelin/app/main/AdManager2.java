/*
 * Loads rewarded ads through Google Mobile Ads and keeps per-format ad state in public fields. The
 * constructor starts the SDK. loadRewardedAd starts at most one rewarded load at a time, guarded
 * by rewardedLoading, and a ResetFlagTask clears that flag 15 seconds later.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.ug0;

import java.util.Timer;

public final class AdManager2 {
    public InterstitialAd interstitialAd;
    public boolean interstitialLoading;
    public long lastLoadTime;
    public long lastShownTime;
    public RewardedAd rewardedAd;
    public boolean rewardedLoading;
    public String bannerAdUnitId;
    public String rectBannerAdUnitId;
    public String interstitialAdUnitId;
    public String rewardedAdUnitId;

    public AdManager2(Activity activity) {
        MobileAds.initialize(activity, new AdInitListener2());
    }

    public final void loadRewardedAd(Context context) {
        long lastLoad = this.lastLoadTime;
        // A zero lastLoadTime, or one that AppOpenAdManager.isFresh rejects, drops any cached
        // rewardedAd so that a new load can begin.
        if (lastLoad == 0L || !AppOpenAdManager.isFresh(lastLoad)) {
            this.rewardedAd = null;
        }

        if (this.rewardedAdUnitId != null && this.rewardedAd == null && !this.rewardedLoading) {
            this.rewardedLoading = true;
            // The 15000 ms task clears rewardedLoading even if the load never reports back. The
            // same Timer is also handed to the ug0 callback.
            Timer timeoutTimer = new Timer();
            timeoutTimer.schedule(new ResetFlagTask(this, 1), 15000L);
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, this.rewardedAdUnitId, adRequest, new ug0(this, timeoutTimer, context, 1));
        }
    }
}
