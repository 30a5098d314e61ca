// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl20 (the app calls it
// app.insets.BaseImpl).
package app.insets;

import android.view.Window;

import app.controller.InsetsControllerImpl;

public class BaseImpl extends InsetsControllerImpl {
    public BaseImpl(Window window, Object keyboardController) {
        super(window, keyboardController);
    }
}
