// Stand-in for androidx.core.view.ViewCompat's accessibility-delegate registry (the app calls it
// app.insets.ViewTags): per-view data keyed weakly by view.
package app.insets;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewTags() {
    }
}
