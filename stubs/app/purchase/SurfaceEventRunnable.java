// Stand-in for media3's EventDispatcher.renderedFirstFrame runnable (the app calls it
// app.purchase.SurfaceEventRunnable): runs on the dispatcher's handler; no listener hears it here.
package app.purchase;

import android.view.Surface;

import dispatch.EventDispatcher;

public final class SurfaceEventRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public SurfaceEventRunnable(EventDispatcher dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
    }
}
