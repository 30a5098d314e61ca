// Stand-in for com.android.billingclient.api.InAppMessageParams (values = the category ids)
package input;

import java.util.ArrayList;
import java.util.Set;

public final class TouchDetector {
    public final ArrayList<Integer> values;
    public final int variant;

    public TouchDetector(Set<Integer> categories, int variant) {
        this.values = new ArrayList<Integer>(categories);
        this.variant = variant;
    }
}
