/*
 * Receives Facebook Audience Network interstitial callbacks for one AdHolder. A load success or
 * failure cancels the given timer and clears the holder's loading flag. A failure also drops the
 * holder's exoActivity and, while MainActivity.isFlowActive is set, shows the error in a debug
 * dialog. Display and dismissal each store the current time under _sp_fullscreen_interval. Display
 * stops the player, and dismissal preloads the next interstitial, asks the player to scheduleHide
 * and releases it.
 */
package brivelin.app.main;

import android.app.Activity;
import android.util.Log;

import app.work.AppHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.Timer;

import app.download.DownloadTask;

public final class FbInterstitialListener implements InterstitialAdListener {

    public final AdHolder adState;
    public final AdManager adManager;
    public final Activity activity;
    public final Timer timer;

    public FbInterstitialListener(AdHolder adState, AdManager adManager, Activity activity, Timer timer) {
        this.adState = adState;
        this.adManager = adManager;
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onAdClicked(Ad p1) {

    }

    @Override
    public final void onAdLoaded(Ad p1) {
        DownloadTask.cancelTimer(timer);
        adState.loading = false;
    }

    @Override
    public final void onError(Ad p1, AdError error) {
        Log.d("===============FB====>", error.getErrorMessage());
        DownloadTask.cancelTimer(timer);
        adState.loading = false;
        // After a failed load, no player is held for a later display or dismissal.
        adState.exoActivity = null;

        // The debug text is the numeric error code, a dash, then the message.
        String _lastErrorTemp = error.getErrorCode() + " - " + error.getErrorMessage();

        if (MainActivity.isFlowActive) {
            AppHelper.showAlertDialog(
                    activity,
                    "DEBUG[Fb - inter]",
                    _lastErrorTemp
            );
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad p1) {
        // Stored as milliseconds since the epoch in text form; dismissal overwrites it again.
        String currentTime = String.valueOf(System.currentTimeMillis());
        AppHelper.stringPreference(activity, "_sp_fullscreen_interval", currentTime);
        NewExoAct exoActivity = adState.exoActivity;
        if (exoActivity != null) {
            exoActivity.stopPlayback();
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad p1) {
        String currentTime = String.valueOf(System.currentTimeMillis());
        AppHelper.stringPreference(activity, "_sp_fullscreen_interval", currentTime);
        adManager.preloadInterstitial(activity);

        NewExoAct exoActivity = adState.exoActivity;
        if (exoActivity != null) {
            exoActivity.scheduleHide();
            // Cleared after use so that a later ad does not act on the same player.
            adState.exoActivity = null;
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}
