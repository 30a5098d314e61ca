/*
 * Wires the positive button of an AlertDialog at the moment the dialog is shown. It attaches
 * ClickListener code 8, which receives this listener and so has access to the dialog and its view.
 */
package brivelin.app.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.ClickListener;

public final class ButtonOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final View view;

    public ButtonOnShowListener(AlertDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface di) {
        // AlertDialog.getButton returns a button only after the dialog has been shown, which is
        // why the wiring happens in onShow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickListener(8, this));
    }
}
