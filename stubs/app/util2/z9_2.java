// Stand-in for androidx.appcompat.app.ActionBar (the app calls it app.util2.z9_2; the app's own
// app/util2/ExtendedInputBase carries the same role). Wraps the framework ActionBar that
// Activity.setActionBar(Toolbar) installs.
package app.util2;

import android.app.ActionBar;

public class z9_2 {
    private final ActionBar bar;

    public z9_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setTitle */
    public void r(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void setTitleText(CharSequence title) {
        r(title);
    }

    /** setDisplayHomeAsUpEnabled */
    public void p(boolean showHomeAsUp) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        p(showHomeAsUp);
    }

    public void showHomeAsUp(boolean showHomeAsUp) {
        p(showHomeAsUp);
    }

    public void setSelected(boolean showHomeAsUp) {
        p(showHomeAsUp);
    }
}
