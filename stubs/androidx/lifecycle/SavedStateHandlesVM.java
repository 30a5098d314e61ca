// Stand-in for androidx.lifecycle.SavedStateHandlesVM: the handles of one store, by key (d).
package androidx.lifecycle;

import java.util.LinkedHashMap;

public class SavedStateHandlesVM {
    public final LinkedHashMap d = new LinkedHashMap();
}
