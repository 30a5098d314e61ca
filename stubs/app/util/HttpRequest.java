// Stand-in for Material's CornerTreatment (the app calls it app.util.HttpRequest): how a shape's
// corner is drawn; the size is the corner radius or cut length.
package app.util;

public abstract class HttpRequest {
    /** the corner's outline from (0, size) to (size, 0) for a corner of the given size */
    public abstract void getCornerPath(android.graphics.Path path, float size);
}
