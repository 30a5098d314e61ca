/*
 * Groups an action button with its title, progress bar and label, and starts out enabled. At
 * construction it sets the button's click handler to MultiActionClickListener action 2, which
 * receives this binder and the activity.
 */
package brivelin.app.main;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressButtonBinder {

    public final Button actionButton;
    public final TextView title;
    public final ProgressBar progressBar;
    public final String label;
    public boolean enabled;

    public ProgressButtonBinder(Activity activity, TextView tv, ProgressBar pb, Button button, String str) {
        title = tv;
        progressBar = pb;
        actionButton = button;
        label = str;
        enabled = true;
        button.setOnClickListener(new MultiActionClickListener(this, 2, activity));
    }
}
