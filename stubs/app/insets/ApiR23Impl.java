// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl23 (the app calls it
// app.insets.ApiR23Impl).
package app.insets;

import android.view.Window;

import app.controller.InsetsControllerImpl;

public class ApiR23Impl extends InsetsControllerImpl {
    public ApiR23Impl(Window window, Object keyboardController) {
        super(window, keyboardController);
    }
}
