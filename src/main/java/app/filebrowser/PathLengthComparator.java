/*
 * Orders File objects by absolute path length, longest first while descending is false, which is
 * the only value the constructor sets. Equal lengths compare as 0, so the sort decides their
 * relative order.
 */
package app.filebrowser;

import java.io.File;
import java.util.Comparator;

public final class PathLengthComparator implements Comparator {
    public final boolean descending;

    public PathLengthComparator() {
        descending = false;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        File file1 = (File) obj1;
        String path1 = file1.getAbsolutePath();

        File file2 = (File) obj2;
        String path2 = file2.getAbsolutePath();

        int length1 = path1.length();
        int length2 = path2.length();

        if (length1 == length2) {
            return 0;
        } else {
            // Example: path lengths 10 and 14 with descending false return 1, which places the
            // 10-character path after the 14-character one.
            return (descending ? length1 > length2 : length1 < length2) ? 1 : -1;
        }
    }
}
