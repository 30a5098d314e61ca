// Stand-in for androidx.core.view.WindowInsetsCompat (wraps the framework WindowInsets)
package insets;

import android.view.WindowInsets;

public class ViewInsets {
    public final WindowInsets insets;

    public ViewInsets(WindowInsets insets) {
        this.insets = insets;
    }

    /** getSystemWindowInsetLeft */
    public int getInsetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    /** getSystemWindowInsetTop */
    public int getInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    /** getSystemWindowInsetRight */
    public int getInsetRight() {
        return insets.getSystemWindowInsetRight();
    }

    /** getSystemWindowInsetBottom */
    public int getInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }
}
