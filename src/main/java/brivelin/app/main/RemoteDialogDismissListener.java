/*
 * Reacts to a RemoteDia dialog closing. Index 0 clears the dialog reference and finishes the
 * activity. Index 1 does the same only when the activity is not gone. Any other index only clears
 * the reference, and skips even that when the activity is null or gone.
 */
package brivelin.app.main;

import android.content.DialogInterface;

import app.work.AppHelper;

public final class RemoteDialogDismissListener implements DialogInterface.OnDismissListener {

    public final int index;
    public final RemoteDia dia;

    public RemoteDialogDismissListener(RemoteDia dia, int i) {
        this.index = i;
        this.dia = dia;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (index) {
            case 0:
                dia.dialog = null;
                dia.finish();
                break;
            case 1:
                if (!AppHelper.isActivityGone(dia)) {
                    dia.dialog = null;
                    dia.finish();
                    break;
                }
                break;
            default:
                RemoteDia dia = this.dia;
                if (dia != null && !AppHelper.isActivityGone(dia)) {
                    dia.dialog = null;
                    break;
                }
                break;
        }
    }
}
