// Stand-in for com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd (v = the mediation callback)
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    public MediationNativeAdCallback v;
}
