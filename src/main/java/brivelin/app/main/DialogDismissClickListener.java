/*
 * Click listener that dismisses the given Dialog2. Both switch branches call dismiss, so the index
 * passed to the constructor does not change what a click does.
 */
package brivelin.app.main;

import android.view.View;

import app.Dialog2;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog2 dialog;
    public final int index;

    public DialogDismissClickListener(Dialog2 dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
