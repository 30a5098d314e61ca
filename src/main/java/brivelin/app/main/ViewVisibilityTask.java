/*
 * Updates views of a ZoomController: mode 0 ends an animation and shows the zoom-out button only
 * while zoomed in, and any other mode hides the surface.
 */
package brivelin.app.main;

import android.view.View;

public final class ViewVisibilityTask implements Runnable {

    public final int mode;
    public final ZoomController holder;

    public ViewVisibilityTask(ZoomController holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The animating flag is cleared before the zoom state is read.
                holder.animating = false;
                boolean isZoomedIn = holder.isZoomedIn();
                View zoomOutBtn = holder.zoomOut;
                if (isZoomedIn) {
                    // Visibility is changed only when it differs from the wanted value.
                    if (zoomOutBtn.getVisibility() != View.VISIBLE) {
                        zoomOutBtn.setVisibility(View.VISIBLE);
                    }
                } else if (zoomOutBtn.getVisibility() != View.GONE) {
                    zoomOutBtn.setVisibility(View.GONE);
                }
                break;
            default:
                holder.surface.setVisibility(View.GONE);
                break;
        }
    }
}
