// Stand-in for androidx.core.view.ViewCompat.getElevation (the app calls it app.view.ViewElevation).
package app.view;

import android.view.View;

public final class ViewElevation {
    private ViewElevation() {
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
