// Stand-in for Material's RoundedCornerTreatment (the app calls it app.shape.DefaultRequest).
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class DefaultRequest extends app.util.HttpRequest {
    @Override
    public void getCornerPath(Path path, float size) {
        path.moveTo(0, size);
        path.arcTo(new RectF(0, 0, 2 * size, 2 * size), 180, 90);
    }
}
