// Stand-in for the ads SDK's ad overlay (com.google.android.gms.ads.internal.overlay.zzm): D = its
// activity, Y = the close reason
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    public Activity D;
    public int Y;
}
