/*
 * Ignores the initialization-complete callback of the Google Mobile Ads SDK; the status passed in
 * is never read.
 */
package brivelin.app.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener2 implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

    }
}
