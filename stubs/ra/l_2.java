// Stand-in for com.otaliastudios.zoom.ZoomEngine (the app calls it ra.l_2): keeps the zoom of a
// ZoomSurfaceView between its minimum and maximum.
package ra;

public class l_2 {
    /** The content's base transformation (ZoomEngine's zoom manager): realZoom = zoom * F. */
    public static class Transform {
        public float F = 1f;
    }

    public final Transform h = new Transform();
    public float minZoom = 1f;
    public float maxZoom = 2.5f;
    public float zoom = 1f;

    /** realZoomTo: sets the zoom whose real value (zoom * base) is realZoom, within the bounds. */
    public void e(float realZoom) {
        setZoom(realZoom / h.F);
    }

    public void setZoom(float value) {
        zoom = Math.max(minZoom, Math.min(maxZoom, value));
    }
}
