package listener;

import android.content.DialogInterface;

/**
 * A confirmation's "Cancel" (kind 4: deleting the received files' selection): closes the dialog
 * and leaves the selection as it was.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogCancelListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
