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
    
    /**
     * Only the part of the name before the first '-' is compared, as an int, so "100-199" sorts
     * after "99-..." although it comes first as text.
     */
    @Override
    public final int compare(Object a, Object b) {
        a = ((File)a).getName();
        final String[] split = ((String)a).split(Pattern.quote("-"));
        final int n = 0;
        a = split[0];
        b = ((File)b).getName().split(Pattern.quote("-"))[0];
        long int1 = 0;
        long int2 = 0;
        // A prefix that is not a number leaves its key 0 and stores the message in
        // info.errorMessage; the join checks that field after sorting.
        try {
            int1 = Long.parseLong((String)a);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
            final String string = "Error: " + ex.getMessage();
            this.info.errorMessage = string;
        }
        try {
            int2 = Long.parseLong((String)b);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
            final String string = "Error: " + ex.getMessage();
            this.info.errorMessage = string;
        }
        final long n2 = int1;
        int n3 = n;
        if (n2 != int2) {
            if (n2 < int2) {
                n3 = -1;
            }
            else {
                n3 = 1;
            }
        }
        return n3;
    }
}
