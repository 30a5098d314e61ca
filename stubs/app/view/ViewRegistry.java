// Stand-in for androidx.core.view.ViewCompat's static registry (the app calls it
// app.view.ViewRegistry): view property animators by view.
package app.view;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap animators = new WeakHashMap();

    private ViewRegistry() {
    }
}
