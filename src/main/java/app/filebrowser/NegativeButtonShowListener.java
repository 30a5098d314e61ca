/*
 * Once the Dialog2 held in dialogHost.f is shown, replaces the click handler of its negative
 * button (-2) with an app.ClickListener built from this listener. Through that listener the
 * handler can reach dialogHost and permissionState.
 */
package app.filebrowser;

import android.content.DialogInterface;

import transfer.TaskState;

public final class NegativeButtonShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.widget.y_2 dialogHost;
    public final TaskState permissionState;

    public NegativeButtonShowListener(androidx.appcompat.widget.y_2 dialogHost, TaskState permissionState) {
        this.dialogHost = dialogHost;
        this.permissionState = permissionState;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ((app.Dialog2) dialogHost.f).k(-2).setOnClickListener(new app.ClickListener(14, this));
    }
}
