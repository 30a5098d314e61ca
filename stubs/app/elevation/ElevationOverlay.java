// Stand-in for Material's ElevationOverlayProvider (the app calls it
// app.elevation.ElevationOverlay): whether surfaces get an elevation overlay colour.
package app.elevation;

public class ElevationOverlay {
    public boolean enabled;

    public ElevationOverlay(boolean enabled) {
        this.enabled = enabled;
    }
}
