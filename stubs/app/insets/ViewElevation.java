// Stand-in for androidx.core.view.ViewCompat's elevation calls (the app calls it
// app.insets.ViewElevation): the framework View elevation.
package app.insets;

import android.view.View;

public final class ViewElevation {
    private ViewElevation() {
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
