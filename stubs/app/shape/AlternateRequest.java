// Stand-in for Material's CutCornerTreatment (the app calls it app.shape.AlternateRequest).
package app.shape;

import android.graphics.Path;

public class AlternateRequest extends app.util.HttpRequest {
    @Override
    public void getCornerPath(Path path, float size) {
        path.moveTo(0, size);
        path.lineTo(size, 0);
    }
}
