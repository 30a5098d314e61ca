// Stand-in for Material's MaterialShapeDrawable (the app calls it app.shape.ElevatedShape): a
// drawable whose shadow and overlay follow its elevation (own plus parents').
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ElevatedShape extends Drawable {
    public final ShapeState state = new ShapeState();
    public float elevation;

    /** the elevation (own plus parents') changed: redraw */
    public void updateElevation() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
