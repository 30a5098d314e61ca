// Stand-in for androidx.fragment.app.FragmentTransition (the app calls it app.callbacks.DownloadOption)
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

public final class DownloadOption {
    /** The framework transition implementation; none is set up here. */
    public static TransitionHandler transitionHandler;

    public static void applyVisibility(ArrayList<View> views, int visibility) {
        if (views == null) return;
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
