// Stand-in for androidx.core.graphics.PathParser.createPathFromPathData (the app calls it
// app.path.FilePathResolver): SVG path data to a Path.
package app.path;

import android.graphics.Path;

public final class FilePathResolver {
    private FilePathResolver() {
    }

    public static Path toPath(String pathData) {
        return android.util.PathParser.createPathFromPathData(pathData);
    }
}
