/*
 * Waits until a dialog is on screen before wiring its positive button (-1), because the button
 * view is looked up from the shown dialog: k(-1) on app.Dialog2, and getButton(-1) on AlertDialog,
 * which returns null until the dialog has been created. The constructor that ran fixes mode, and
 * mode decides how dialog, owner and state must be cast. The handler is a c_2 built from this
 * listener, a code of 5 or 8, and the shown DialogInterface.
 */
package app.filebrowser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

/**
 * Installs the positive-button handler once the dialog is shown. Mode 0 is for the app.Dialog2 dialog
 * with activity and session; mode 1 is for an AlertDialog with text.
 */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int mode;
    public final Dialog dialog;
    /**
     * Holds the activity in mode 0 and the text string in mode 1.
     */
    public final Object owner;
    /**
     * Holds the FileListAdapter in mode 0 and the FolderDialogs in mode 1.
     */
    public final Object state;

    public DialogShowListener2(app.Dialog2 dialog, FileqwertFolderActivityQw activity, FileListAdapter session) {
        this.dialog = dialog;
        this.owner = activity;
        this.state = session;
        this.mode = 0;
    }

    public DialogShowListener2(FolderDialogs dialogs, AlertDialog dialog, String text) {
        this.mode = 1;
        this.state = dialogs;
        this.dialog = dialog;
        this.owner = text;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                ((app.Dialog2) dialog).k(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, 5, dialogInterface));
                break;
            default:
                ((AlertDialog) dialog).getButton(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, 8, dialogInterface));
                break;
        }
    }
}
