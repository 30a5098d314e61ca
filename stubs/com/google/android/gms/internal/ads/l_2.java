// Stand-in for media3's rendered-first-frame event as the ads SDK shades it (the app calls it
// l_2): runs on the dispatcher's handler; no listener hears it here.
package com.google.android.gms.internal.ads;

import android.view.Surface;

public final class l_2 implements Runnable {
    public final j40 dispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public l_2(j40 dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
    }
}
