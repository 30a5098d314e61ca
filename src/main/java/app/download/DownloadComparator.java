/*
 * One class serves two sort orders, chosen by type at construction: chunk files are keyed by the
 * long before the first '-' in their names, and downloads by DownloadInfo.sequence. Both orders
 * are ascending and return only -1, 0 or 1.
 */
package app.download;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

/** Type 0 orders chunk files by their start offset, any other type orders downloads by sequence. */
public final class DownloadComparator implements Comparator
{
    public final DownloadTask manager;
    public final int type;
    
    public DownloadComparator(final DownloadTask manager, final int type) {
        super();
        this.type = type;
        this.manager = manager;
    }
    
    @Override
    public final int compare(Object a, Object b) {
        int n = 0;
        switch (this.type) {
            case 0: {
                a = ((File)a).getName().split(Pattern.quote("-"))[0];
                b = ((File)b).getName().split(Pattern.quote("-"))[0];
                long int1 = 0;
                long int2 = 0;
                // Both parses share one try block. If the first name fails, neither value is set
                // and the pair compares equal; if only the second fails, it counts as 0. The
                // message is stored on the task's info with no prefix.
                try {
                    int1 = Long.parseLong((String)a);
                    int2 = Long.parseLong((String)b);
                }
                catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    this.manager.info.errorMessage = ex.getMessage();
                }
                final long n2 = int1;
                final long n3 = int2;
                if (n2 == n3) {
                    n = 0;
                }
                else {
                    n = 1;
                    if (n2 < n3) {
                        n = -1;
                    }
                }
                return n;
            }
            default: {
                // Sequences 5 and 9, for example, give -1, so lower sequence numbers sort first.
                final long sequence = ((DownloadInfo)a).sequence;
                final long sequence2 = ((DownloadInfo)b).sequence;
                if (sequence == sequence2) {
                    n = 0;
                    return n;
                }
                n = 1;
                if (sequence < sequence2) {
                    n = -1;
                }
                return n;
            }
        }
    }
}
