package listeners;

import android.content.DialogInterface;

import app.filebrowser.FolderDialogs;

/**
 * Negative button of the folder picker (kind 5): closes the picker; the list's fast scroller
 * is hidden with it.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogButtonListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 5) {
            FolderDialogs folders = (FolderDialogs) this.owner;
            if (folders.fastScroller != null) {
                folders.fastScroller.hide();
            }
        }
        dialog.dismiss();
    }
}
