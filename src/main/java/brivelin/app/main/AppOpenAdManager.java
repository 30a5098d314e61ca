package brivelin.app.main;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager {
    public AppOpenAd appOpenAd;
    public String adUnitId = "YOUR_AD_UNIT_ID";
    public static boolean suppressed;
    public boolean loading;
	public boolean isShowingAd;
    public long loadTime;
    public long lastShownTime;
	public static AppOpenAdManager instance;

    public static boolean isFresh(long dateToShow) {
	    // 108 * 100000 ms is 10,800,000 ms, which is 3 hours.
	    return (System.currentTimeMillis() - dateToShow) < 108 * 100000;
    }

    public final void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (loading) {
	        return;
        }

        // A loaded ad is kept while it is under 3 hours old. A loadTime of 0 counts as never
        // loaded.
        if (appOpenAd != null && loadTime > 0 && isFresh(loadTime)) {
	        return;
        }

        // Set before the request, so overlapping calls return early until the flag is cleared.
        loading = true;

        final AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, adUnitId, request, new AppOpenAdLoadListener(this));
    }

    public AppOpenAdManager(Context context, String adUnitId, Activity activity) {
	    // The ad unit id passed in replaces the default, before the SDK starts.
	    this.adUnitId = adUnitId;

	    // Initialize the Google Mobile Ads SDK.
	    MobileAds.initialize(context, new AdInitListener(this, context, activity));
    }
}
