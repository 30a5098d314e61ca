// Stand-in for androidx.core.view.ViewCompat's per-view registry (the app calls it
// app.insets.ViewCompatHelper).
package app.insets;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatHelper() {
    }
}
