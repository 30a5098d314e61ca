/*
 * Lifecycle callbacks keep currentActivity pointing at the most recently created or started
 * activity. onActivityCreated builds the AppOpenAdManager singleton lazily, and method a then uses
 * that manager together with currentActivity to either show the loaded ad or load one. Showing is
 * limited by the manager's lastShownTime, isShowingAd and the static suppressed flag, which
 * MainActivity sets while storage permission is missing.
 */
package brivelin.app.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;


/**
 * Tracks the current activity and shows the app open ad when the app returns to the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks,
        androidx.lifecycle.f_2 {
    /**
     * Set on every activity creation and start, and cleared when the activity it points at is
     * destroyed.
     */
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        androidx.lifecycle.k0_2.L.I.a(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        // Creation is retried on every activity creation until it succeeds. It is skipped while no
        // ad unit id is stored, or while sp_ads_remove equals ph_ads_removed_ok.
        if (AppOpenAdManager.instance == null) {
            String unitId = app.work.AppHelper.stringPreference(this, "ADMOB_OPEN_ADS_ADS_ID", null);
            if (unitId == null) return;
            String removeAds = app.work.AppHelper.stringPreference(activity, "sp_ads_remove", null);
            if ("ph_ads_removed_ok".equals(removeAds)) {
                return;
            }
            AppOpenAdManager.instance = new AppOpenAdManager(activity, unitId, activity);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference only if the destroyed activity is the tracked one. An older
        // activity destroyed after a newer one started leaves the pointer alone.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }


    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void d(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void b(LifecycleOwner owner) {
    }

    @Override
    public final void a(LifecycleOwner owner) {
        AppOpenAdManager manager = AppOpenAdManager.instance;
        // Without a manager or a tracked activity there is nothing to show on or load for, so the
        // method returns before any load request.
        if (manager == null || currentActivity == null) {
            return;
        }
        // at most one app open ad per minute, and none while suppressed
        if ((manager.lastShownTime == 0L || System.currentTimeMillis() - manager.lastShownTime > 60000L)
                && !AppOpenAdManager.suppressed) {
            Activity activity = currentActivity;
            if (manager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else {
                long loadTime;
                // An ad counts as available only when an ad object exists, its load time is
                // positive, and that load time passes isFresh.
                boolean available = manager.appOpenAd != null && (loadTime = manager.loadTime) > 0L
                        && AppOpenAdManager.isFresh(loadTime);
                if (!available) {
                    Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                    manager.loadAd(activity);
                } else {
                    AdManager adManager = AdManager.instance;
                    AdConfig guard;
                    // The ad is shown unless AdManager's popupRemoval reports removal for this
                    // activity. A missing AdManager or a missing popupRemoval means the ad is
                    // shown.
                    if (adManager == null || (guard = adManager.popupRemoval) == null || !guard.isPopupRemoved(activity)) {
                        manager.appOpenAd.setFullScreenContentCallback(new com.google.ads.mediation.d_2(manager, activity));
                        // The time is recorded and isShowingAd is set before show, so a repeat
                        // call during display takes the already-showing branch.
                        manager.lastShownTime = System.currentTimeMillis();
                        manager.isShowingAd = true;
                        manager.appOpenAd.show(activity);
                        Log.d("AppOpenAdManager", "showing ads....");
                    }
                }
            }
        }
        // A load for the current activity is requested on every pass that gets past the early
        // return, whichever branch ran above.
        manager.loadAd(currentActivity);
    }
}
