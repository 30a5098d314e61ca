package app.filebrowser;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the files a folder search walks: folders before files, each by name ignoring case. Kind 0
 * sorts a handed-over list, kind 1 a folder's own listing; both use the same order.
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
