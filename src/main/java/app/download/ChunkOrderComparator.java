/*
 * Lets finishChunk put chunk files into byte order before joining them, comparing the parsed longs
 * in ascending order. A name that does not parse counts as 0 and leaves an "Error: " message on
 * the shared DownloadInfo, which finishChunk reads after sorting and, when it is set, joins
 * nothing.
 */
package app.download;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

/** Orders chunk files by the start offset written before the '-' in their names. */
public final class ChunkOrderComparator implements Comparator
{
    public final DownloadInfo info;
    
    public ChunkOrderComparator(final DownloadInfo info) {
        super();
        this.info = info;
    }
    
    @Override
    public final int compare(Object a, Object b) {
        // A name such as "1048576-2097151" keeps only "1048576"; Pattern.quote makes the split use
        // a literal '-'.
        a = ((File)a).getName().split(Pattern.quote("-"))[0];
        b = ((File)b).getName().split(Pattern.quote("-"))[0];
        long startA = 0;
        long startB = 0;
        try {
            startA = Long.parseLong((String)a);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
            this.info.errorMessage = "Error: " + ex.getMessage();
        }
        try {
            startB = Long.parseLong((String)b);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
            this.info.errorMessage = "Error: " + ex.getMessage();
        }
        int order = 0;
        if (startA != startB) {
            if (startA < startB) {
                order = -1;
            }
            else {
                order = 1;
            }
        }
        return order;
    }
}
