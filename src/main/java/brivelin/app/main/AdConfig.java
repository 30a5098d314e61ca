/*
 * Reads the reward-ad popup settings from a JSON object and decides, on each tryShowAd call,
 * whether to swap the ad container for a "remove ads" popup. A removal time stored under
 * "_pops_up_removal" suppresses the popup for rewardDuration milliseconds; RemoveAdClick writes
 * that time when the popup button is tapped. When the admob rewarded ad is not loaded yet,
 * tryShowAd asks the admob slot to load it and returns false, so the popup can only appear on a
 * later call.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

import app.work.AppHelper;

public final class AdConfig {

    public final int showAfter;
    public final int showAt;
    /**
     * With the default 0, isPopupRemoved is false for any non-negative elapsed time, so a stored
     * removal never hides the popup.
     */
    public long rewardDuration = 0L;
    /**
     * Counts only calls made after the manager's shownCount reached showAfter, because the && in
     * tryShowAd short-circuits before the increment.
     */
    public int showCount;
    public long fullscreenInterval = 0L;
    public String rewardRemovedMsg;
    /**
     * Ensures fullscreenInterval is copied into the AdManager only once, on the first call that
     * finds a loaded rewarded ad.
     */
    public boolean rewardApplied;
    public String popupText;
    public String popupButton;
    public String rewardId;
    public String rewardAds;

    public AdConfig(JSONObject json) {
        // optString returns "" for a missing key, so the isEmpty checks below leave absent text
        // fields null; optInt returns 0 for a missing key.
        String ui_text = json.optString("ui_text");
        String ui_btn = json.optString("ui_btn");
        String rmm = json.optString("reward_removed_msg");
        int usa = json.optInt("ui_show_after");
        // If ui_show_at is missing, showAt is 0 and the modulo in tryShowAd throws
        // ArithmeticException once that branch is reached.
        int ui_show_at = json.optInt("ui_show_at");
        String fs_interval = json.optString("fullscreen_interval");
        String r_ads = json.optString("reward_ads");
        String r_id = json.optString("reward_id");
        String r_duration = json.optString("reward_duration");
        if (!ui_text.isEmpty()) this.popupText = ui_text;
        if (!ui_btn.isEmpty()) this.popupButton = ui_btn;
        if (!rmm.isEmpty()) this.rewardRemovedMsg = rmm;
        this.showAfter = usa;
        this.showAt = ui_show_at;
        // Long.parseLong throws NumberFormatException for a non-numeric value, which makes the
        // whole constructor fail.
        if (!fs_interval.isEmpty()) this.fullscreenInterval = Long.parseLong(fs_interval);
        if (!r_ads.isEmpty()) this.rewardAds = r_ads;
        if (!r_id.isEmpty()) this.rewardId = r_id;
        if (!r_duration.isEmpty()) this.rewardDuration = Long.parseLong(r_duration);
    }

    public final boolean isPopupRemoved(Context ctx) {
        String removedTime = AppHelper.stringPreference(ctx, "_pops_up_removal", null);
        if (removedTime == null) return false;
        // Example: stored 1000, now 61000, rewardDuration 120000 gives 60000 < 120000, so the
        // popup stays removed; a stored value that is not a number throws NumberFormatException.
        return (System.currentTimeMillis() - Long.parseLong(removedTime)) < rewardDuration;
    }

    public final boolean tryShowAd(final Activity activity, AdManager adManager, RewardCallback callback) {
        if (isPopupRemoved(activity)) return false;//ads not allowed

        String rdAds = this.rewardAds;
        // The popup path needs rewardAds to be "admob" and a rewarded ad already held by the admob
        // slot.
        boolean slotLoaded = "admob".equals(rdAds) && adManager.admobSlot != null && adManager.admobSlot.rewardedAd != null;
        if (slotLoaded) {
            if (!rewardApplied) {
                adManager.fullscreenIntervalMs = fullscreenInterval;
                rewardApplied = true;
            }
            // Example with showAfter 3 and showAt 2: once shownCount is 3 or more, the first
            // eligible call makes showCount 1 (no popup) and the second makes it 2 (popup shown).
            if (adManager.shownCount >= showAfter && ++showCount % showAt == 0) {
                // The callback's view must contain both ads_container and pops_up_remove; the
                // banner area is hidden and the remove-ads panel shown in its place.
                View view = (View) callback.view;
                final View adsContainer = view.findViewById(R.id.ads_container);
                final View removeContainer = view.findViewById(R.id.pops_up_remove);
                adsContainer.setVisibility(View.GONE);
                removeContainer.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                if (popupText != null) {
                    ((TextView) removeContainer.findViewById(R.id.pops_up_remove_text)).setText(popupText);
                }
                Button popsUpRemoveBtn = removeContainer.findViewById(R.id.pops_up_remove_btn);
                if (popupButton != null) {
                    popsUpRemoveBtn.setText(popupButton);
                }

                popsUpRemoveBtn.setOnClickListener(new RemoveAdClick(this, activity, removeContainer, adsContainer, adManager, callback));
                return true;
            } else return false;
        } else if ("admob".equals(rdAds)) {
            AdManager2 admobSlot = adManager.admobSlot;
            if (admobSlot != null) {
                // Fills the unit id only when none is set, so an id already on the slot is kept.
                if (admobSlot.rewardedAdUnitId == null) {
                    admobSlot.rewardedAdUnitId = rewardId;
                }
                // The load is only requested here; the popup cannot be shown until a later call
                // finds rewardedAd set.
                admobSlot.loadRewardedAd(activity);
            }
            return false;
        } else {
            return false;
        }
    }
}
