/*
 * Handles the tap on the remove-ads popup built by AdConfig.tryShowAd. It stores the current time
 * under "_pops_up_removal", which AdConfig.isPopupRemoved compares against rewardDuration,
 * restores the banner container and loads the next banner. It then shows the admob rewarded ad if
 * one is loaded and AppOpenAdManager.isFresh accepts the slot's lastShownTime.
 */
package brivelin.app.main;

import android.app.Activity;
import android.view.View;

import app.work.AppHelper;

public final class RemoveAdClick implements View.OnClickListener {

    public final AdConfig adConfig;
    public final Activity activity;
    public final View removeContainer;
    public final View adsContainer;
    public final AdManager adLoader;
    public final RewardCallback adCallback;

    public RemoveAdClick(AdConfig adConfig, Activity activity, View removeContainer, View adsContainer, AdManager adLoader, RewardCallback adCallback) {
        this.adConfig = adConfig;
        this.activity = activity;
        this.removeContainer = removeContainer;
        this.adsContainer = adsContainer;
        this.adLoader = adLoader;
        this.adCallback = adCallback;
    }

    @Override
    public void onClick(View p1) {
        AppHelper.stringPreference(activity, "_pops_up_removal", String.valueOf(System.currentTimeMillis()));
        removeContainer.setVisibility(View.GONE);
        adsContainer.setVisibility(View.VISIBLE);
        adLoader.loadNextBanner(activity, adCallback);

        // rewardAds is "admob" here whenever tryShowAd built this listener, since that is the only
        // path that creates it.
        if (adConfig.rewardAds.equals("admob")) {
            AdManager2 slot = adLoader.admobSlot;
            if (slot == null || slot.rewardedAd == null) return; //not yet loaded into memory
            ActionCallable actionCallable = new ActionCallable(adConfig, activity);
            if (AppOpenAdManager.isFresh(slot.lastShownTime)) {
                slot.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(adLoader, activity));
                slot.rewardedAd.show(activity, new RewardCallback(slot, actionCallable, activity));
                // Clearing the ad stops it being shown twice; a later tryShowAd then finds it null
                // and requests a new load.
                slot.rewardedAd = null;
            }
        }
    }
}
