package brivelin.app.main;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.concurrent.Callable;

/**
 * Reward listener that runs the stored action and then loads the next ad.
 */

public final class RewardCallback implements OnUserEarnedRewardListener {
    /**
     * Holds the banner layout or the activity, depending on the constructor used.
     */
    public final KeyEvent.Callback view;
    // the _possible_ unit id for the next banner ad, either a String or AdManager2 object.
    public Object callback;
    public Object action;

    public RewardCallback(View layout, String adUnitId) {
        view = layout;
        this.callback = adUnitId;
    }

    public RewardCallback(AdManager2 adUnit, ActionCallable action, Activity activity) {
        this.callback = adUnit;
        this.action = action;
        this.view = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // A failing action is only printed, and the next ad still loads.
        if (action != null) try {
            ((Callable<?>) action).call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // load next ad
        ((AdManager2) callback).loadRewardedAd((Activity) view);
    }
}
