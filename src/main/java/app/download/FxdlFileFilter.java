/*
 * Accepts only names ending in ".fxdl", which selects the files finishChunk joins.
 */
package app.download;

import java.io.File;
import java.io.FilenameFilter;

public final class FxdlFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File file, final String s) {
        return s.endsWith(".fxdl");
    }
}
