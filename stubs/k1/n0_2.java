// Stand-in for androidx.media3.common.Metadata (the app calls it k1.n0_2): a list of entries.
package k1;

import java.util.Arrays;
import java.util.List;

public class n0_2 {

    public final List<Object> entries;

    public n0_2(Object... entries) {
        this.entries = Arrays.asList(entries);
    }
}
