// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl30 (the app calls it
// app.insets.ApiR30Impl): holds the platform WindowInsetsController.
package app.insets;

import android.view.Window;
import android.view.WindowInsetsController;

import app.controller.InsetsControllerImpl;

public class ApiR30Impl extends InsetsControllerImpl {
    public final WindowInsetsController controller;

    public ApiR30Impl(Window window, Object keyboardController) {
        super(window, keyboardController);
        this.controller = window.getInsetsController();
    }

    public ApiR30Impl(WindowInsetsController controller, Object keyboardController) {
        super(null, keyboardController);
        this.controller = controller;
    }
}
