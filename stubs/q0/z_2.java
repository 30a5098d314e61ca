// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat.Impl30 (the app calls it
// q0.z_2): the keyboard controller over a view or a platform WindowInsetsController.
package q0;

import android.view.View;
import android.view.WindowInsetsController;

public class z_2 {
    public final View view;
    public final WindowInsetsController controller;

    public z_2(View view) {
        this.view = view;
        this.controller = null;
    }

    public z_2(WindowInsetsController controller) {
        this.view = null;
        this.controller = controller;
    }
}
