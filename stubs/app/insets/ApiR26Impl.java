// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl26 (the app calls it
// app.insets.ApiR26Impl).
package app.insets;

import android.view.Window;

import app.controller.InsetsControllerImpl;

public class ApiR26Impl extends InsetsControllerImpl {
    public ApiR26Impl(Window window, Object keyboardController) {
        super(window, keyboardController);
    }
}
