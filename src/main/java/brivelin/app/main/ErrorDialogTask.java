/*
 * Shows a dialog with the stored title and message and an OK button on the stored activity when
 * call() runs, and always returns null; nothing is shown if the activity is already gone.
 */
package brivelin.app.main;

import android.app.Activity;

import java.util.concurrent.Callable;


public final class ErrorDialogTask implements Callable {
    public final Activity activity;
    public final String title;
    public final String message;

    @Override
    public Object call() {
        // AppHelper.isActivityGone decides this, so a finished activity never gets a dialog built
        // against it.
        if (app.work.AppHelper.isActivityGone(activity))
            return null;

        final app.DialogBuilder builder = new app.DialogBuilder(activity).
                setTitle(title);
        builder.a.f = message;
        builder.b("OK", new r6.b_2(3, this));
        builder.create().show();

        return null;
    }

    public ErrorDialogTask(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }
}
