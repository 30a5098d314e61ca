// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat.Impl20 (the app calls it
// q0.y_2): the keyboard controller over a view, before API 30.
package q0;

import android.view.View;

public class y_2 {
    public final View view;

    public y_2(View view) {
        this.view = view;
    }
}
