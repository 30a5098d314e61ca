// Stand-in for Material's EdgeTreatment (the app calls it app.shape.DefaultDispatcher): a straight
// edge; the int is the R8 kind the app passes (0).
package app.shape;

import android.graphics.Path;

public class DefaultDispatcher {
    public final int kind;

    public DefaultDispatcher(int kind) {
        this.kind = kind;
    }

    public void getEdgePath(float length, Path path) {
        path.lineTo(length, 0);
    }
}
