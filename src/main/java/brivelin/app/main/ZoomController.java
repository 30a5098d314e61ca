/*
 * Sets up pinch-zoom on the player's surface view and holds drag positions and an animation flag
 * for it. The constructor posts RequestTask jobs to the edit container and the touch controller,
 * wires the zoom-out button, registers an ActivityHolder on the surface and shows a zoom hint
 * until ClickAction kind 4 records it as dismissed. resetZoom returns to minimum zoom and
 * schedules resetTask after 350 ms, first removing any pending one.
 */
package brivelin.app.main;

import android.content.res.Resources;
import android.view.View;

import com.otaliastudios.zoom.ZoomSurfaceView;

import app.ClickListener;
import app.work.AppHelper;

public final class ZoomController {

    public final ZoomSurfaceView surface;
    public boolean dragging;
    public final View zoomOut;
    public int margin;
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public final ViewVisibilityTask resetTask;
    public final ViewVisibilityTask fitTask;
    public boolean animating;

    public ZoomController(NewExoAct activity) {
        resetTask = new ViewVisibilityTask(this, 0);
        fitTask = new ViewVisibilityTask(this, 1);
        activity.playerView.setResizeMode(0);//fit to view dimension
        brivelin.app.main.AppHelper.prefInt(activity, "sp_display_full", -19278);
        final Resources r = activity.getResources();
        margin = r.getDimensionPixelSize(R.dimen.pappMargin);
        View outerCont = activity.findViewById(R.id.edit_cont);
        // Posting defers the task until the container has been attached and laid out.
        outerCont.post(new RequestTask(this, 12, outerCont));
        activity.touchListener.controller.post(new RequestTask(this, 13, activity));
        surface = activity.findViewById(R.id.surface_view);

        zoomOut = activity.findViewById(R.id.zoom_out);
        zoomOut.setOnClickListener(new ClickListener(10, this));

        surface.E.add(new ActivityHolder(activity));
        View zl = activity.findViewById(R.id.zoom_cont);
        View btn;
        // The hint appears only while SP_ZOOM_DISMISS is unset; its button hides it and stores the
        // key.
        if (AppHelper.stringPreference(activity, "SP_ZOOM_DISMISS", null) == null) {
            zl.setVisibility(View.VISIBLE);
            btn = zl.findViewById(R.id.zoom_btn);
            btn.setOnClickListener(new ClickAction(this, zl, activity, 4));
        }
    }

    public final boolean isZoomedIn() {
        ZoomSurfaceView sv = surface;
        // Strictly greater, so a surface exactly at its minimum zoom counts as not zoomed in.
        return sv.getZoom() > sv.getMinZoom();
    }

    public final void resetZoom() {
        animating = false;
        ZoomSurfaceView sv = surface;
        // Removing the pending task first stops rapid resets from queueing several runs of
        // resetTask.
        sv.removeCallbacks(this.resetTask);
        float zoom = (float) sv.getMinZoom();
        ra.l_2 ze = sv.D;
        ze.e(ze.h.F * zoom);
        sv.postDelayed(resetTask, 350L);
    }
}
