// Stand-in for androidx.core.view.ViewCompat (viewMap = its per-view animator cache; animate)
package views;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, PropertyAnimator> viewMap = new WeakHashMap<>();

    public static PropertyAnimator animate(View view) {
        PropertyAnimator animator = viewMap.get(view);
        if (animator == null) {
            animator = new PropertyAnimator(view);
            viewMap.put(view, animator);
        }
        return animator;
    }
}
