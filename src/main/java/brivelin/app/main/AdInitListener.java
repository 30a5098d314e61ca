/*
 * Callback for Google Mobile Ads SDK initialization: when the SDK reports completion, it asks the
 * owning AppOpenAdManager to load an ad using the context captured at construction.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final AppOpenAdManager owner;

    public final Context context;

    public AdInitListener(final AppOpenAdManager owner, final Context appContext, final Activity appActivity) {
        this.owner = owner;
        this.context = appContext;
    }

    /**
     * The per-adapter status is ignored, so loading starts whatever individual adapters reported.
     */
    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        final Context appContext = this.context;
        this.owner.loadAd(appContext);
    }
}
