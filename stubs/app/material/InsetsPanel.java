// Stand-in for a Material view that pads itself by the system-window insets (the app calls it
// app.material.InsetsPanel): the insets it got, applied as padding.
package app.material;

import android.view.View;

public class InsetsPanel {
    public final View view;
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetsPanel(View view) {
        this.view = view;
    }

    public void applyInsets() {
        view.setPadding(insetLeft, insetTop, insetRight, view.getPaddingBottom());
    }
}
