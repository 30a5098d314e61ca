// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores context and request, which the public load uses to fetch.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        deliver(loadCallback, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        present(null);
    }
}
