/*
 * Chooses an insets controller implementation by SDK level: 30 and up, 26, 23, or a base one below
 * that. Each receives a y_2 built from the view. The second constructor wraps an existing platform
 * controller directly in the API 30 implementation.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import i.y_2;
import app.controller.InsetsControllerImpl;

public final class InsetsControllerCompat {
    public final InsetsControllerImpl impl;

    public InsetsControllerCompat(Window window, View view) {
        y_2 multiWrapper = new y_2(view);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsControllerImpl insetsControllerImpl31 = sdkInt >= 30 ? new ApiR30Impl(window, multiWrapper) : sdkInt >= 26 ? new ApiR26Impl(window, multiWrapper) : sdkInt >= 23 ? new ApiR23Impl(window, multiWrapper) : new BaseImpl(window, multiWrapper);
        this.impl = insetsControllerImpl31;
    }

    public InsetsControllerCompat(WindowInsetsController windowInsetsController) {
        this.impl = new ApiR30Impl(windowInsetsController, new y_2(windowInsetsController));
    }

}
