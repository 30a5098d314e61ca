/*
 * Reacts to full-screen ad events for an AdManager. Showing and dismissing both record the current
 * time, in milliseconds as decimal text, under "_sp_fullscreen_interval". Showing stops playback
 * in a NewExoAct host. Dismissing asks the AdManager to preload the next interstitial and lets a
 * NewExoAct schedule its hide. A failure to show is only logged.
 */
package brivelin.app.main;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdManager adManager;
    public final Activity activity;

    public FullScreenAdCallback(AdManager adManager, Activity activity) {
        super();
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager adManager = this.adManager;
        // The result is unused, but the call throws NullPointerException when adManager is null,
        // before any preference is written.
        adManager.getClass();
        StringBuilder timestampBuilder = new StringBuilder();
        timestampBuilder.append(System.currentTimeMillis());
        String timestamp = timestampBuilder.toString();
        Activity context = this.activity;
        app.work.AppHelper.stringPreference(context, "_sp_fullscreen_interval", timestamp);
        // Preloading follows the timestamp write and runs for every host activity, not only
        // NewExoAct.
        adManager.preloadInterstitial(context);
        if (context instanceof NewExoAct) {
            NewExoAct activity = (NewExoAct) context;
            activity.scheduleHide();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager adManager = this.adManager;
        adManager.getClass();
        StringBuilder timestampBuilder = new StringBuilder();
        timestampBuilder.append(System.currentTimeMillis());
        String timestamp = timestampBuilder.toString();
        Activity context = this.activity;
        app.work.AppHelper.stringPreference(context, "_sp_fullscreen_interval", timestamp);
        if (context instanceof NewExoAct) {
            NewExoAct activity = (NewExoAct) context;
            activity.stopPlayback();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String errorMsg = adError.getMessage();
        Log.d("===============ADMOB==>", errorMsg);
    }
}
