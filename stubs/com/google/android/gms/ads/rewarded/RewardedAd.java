// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        deliver(loadCallback, new RewardedAd(adUnitId));
    }

    /**
     * Always the default reward; the public class gives the reward the loaded ad carries.
     */
    public RewardItem getRewardItem() {
        return RewardItem.DEFAULT_REWARD;
    }

    /** The blank ad plays through at once, so the reward is reported between shown and dismissed. */
    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        present(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUserEarnedReward(getRewardItem());
            }
        });
    }
}
