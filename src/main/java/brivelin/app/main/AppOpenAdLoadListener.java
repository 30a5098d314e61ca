package brivelin.app.main;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Load callback of AppOpenAdManager.loadAd: keeps the loaded ad with its load time and clears the
 * loading flag on either outcome.
 */
public final class AppOpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdLoadListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis();
        manager.loading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("AppOpenAdManager", error.getMessage());
        manager.loading = false;
    }
}
