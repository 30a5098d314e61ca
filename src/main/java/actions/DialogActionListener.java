package actions;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog buttons that act on an activity. Kind 9, the browser's close confirmation: "Yes" closes
 * the browser.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public DialogActionListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
