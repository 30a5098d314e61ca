/*
 * Holds Audience Network placement ids, an interstitial and its loading flag; building one
 * initializes the Audience Network SDK unless isInitialized already reports true, with
 * InitListener receiving the result.
 */
package brivelin.app.main;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public final class AdHolder {
    public String interstitialPlacementId;
    public InterstitialAd interstitial;
    public NewExoAct exoActivity;
    public String bannerPlacementId;
    public String rectPlacementId;
    public boolean loading;

    public AdHolder(Activity av) {
        if (!AudienceNetworkAds.isInitialized(av)) {//initialize the Audience Network SDK
            AudienceNetworkAds
                    .buildInitSettings(av)
                    .withInitListener(new InitListener())
                    .initialize();
        }
    }
}
