/*
 * Holds the live data that AdsFullscreenFragment creates lazily and observes.
 */
package brivelin.app.main;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.w0_2;

public final class AdsViewModel extends w0_2 {
    public d0_2 liveData;
}
