// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl (the app calls it
// app.controller.InsetsControllerImpl): the window and its soft-keyboard controller.
package app.controller;

import android.view.Window;

public class InsetsControllerImpl {
    public final Window window;
    /** SoftwareKeyboardControllerCompat (the app's i.y_2) */
    public final Object keyboardController;

    public InsetsControllerImpl(Window window, Object keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }
}
