// Stand-in for com.google.android.gms.ads.mediation.MediationNativeAdCallback
package com.google.android.gms.ads.mediation;

/**
 * The public interface declares more video callbacks than this one.
 */
public interface MediationNativeAdCallback {
    void onVideoComplete();
}
