// Stand-in for the shared part of the SDK's full-screen ads (InterstitialAd, RewardedAd, AppOpenAd):
// a loaded ad shows nothing; show() reports shown and dismissed on the main thread and returns at once.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /** Reports load success on the main thread, as the SDK does. */
    protected static <T> void deliver(final AdLoadCallback<T> loadCallback, final T ad) {
        if (loadCallback == null) return;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    /** A second show of the same ad fails as in the SDK; otherwise: shown, between (e.g. reward), dismissed. */
    protected void present(final Runnable between) {
        final FullScreenContentCallback cb = callback;
        final boolean again = shown;
        shown = true;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (again) {
                    if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
                if (cb != null) {
                    cb.onAdShowedFullScreenContent();
                    cb.onAdImpression();
                }
                if (between != null) between.run();
                if (cb != null) cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
