// Stand-in for com.facebook.ads.InterstitialAd (Audience Network): loads at once; show() reports
// displayed and dismissed on the main thread and returns at once
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        // Always loads without a request; the real SDK fetches an ad and can report onError
        // instead.
        AudienceNetworkAds.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = true;
                shown = false;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /** False when no unshown ad is loaded, as in the SDK. */
    public boolean show() {
        if (!loaded || shown || destroyed) return false;
        shown = true;
        final InterstitialAdListener l = listener;
        // Displayed, impression and dismissed fire back to back in one main-thread task; the real
        // ad opens a full-screen activity and dismissal waits for the user to close it.
        AudienceNetworkAds.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) return;
                l.onInterstitialDisplayed(InterstitialAd.this);
                l.onLoggingImpression(InterstitialAd.this);
                l.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** An ad that was shown or destroyed must be replaced by a new one. */
    @Override
    public boolean isAdInvalidated() {
        return shown || destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public class InterstitialLoadAdConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
