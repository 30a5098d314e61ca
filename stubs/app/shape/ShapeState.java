// Stand-in for Material's MaterialShapeDrawable.MaterialShapeDrawableState (the app calls it
// app.shape.ShapeState): the overlay provider and the summed elevation of the view's parents.
package app.shape;

import app.elevation.ElevationOverlay;

public class ShapeState {
    public ElevationOverlay overlay;
    public float parentElevation;
}
