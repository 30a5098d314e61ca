// Stand-in for com.facebook.ads.Ad (Audience Network)
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
