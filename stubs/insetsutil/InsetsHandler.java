// Stand-in for com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
// (apply(view, insets, initialPadding))
package insetsutil;

import android.view.View;

import insets.ViewInsets;

public interface InsetsHandler {
    ViewInsets apply(View view, ViewInsets insets, Object initialPadding);
}
