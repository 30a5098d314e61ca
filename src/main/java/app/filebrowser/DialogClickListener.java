/*
 * Handles a dialog button click in one of three ways, chosen by kind. Kind 0 opens the documents
 * UI at a file's parent folder across the known storage roots. Kind 1 dismisses the dialog and
 * runs a Callable. Any other kind saves a ConvertSpeedDialog's crf and preset values as
 * preferences.
 */
package app.filebrowser;

import android.content.Context;
import android.content.DialogInterface;

import app.convert.ConvertSpeedDialog;
import brivelin.app.main.AppHelper;
import app.util.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object secondary;
    public final int kind;
    public final Object primary;

    /**
     * The first argument is stored in secondary and the third in primary. So kind 1 needs a
     * Callable, or null, as the third argument, and any kind other than 0 or 1 needs the
     * ConvertSpeedDialog first and a Context third.
     */
    public DialogClickListener(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    public DialogClickListener(Context context, File file) {
        this.kind = 0;
        this.primary = context;
        this.secondary = file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                FileUtils.openDocumentsUi((Context) primary, StorageHelper.storageRoots, ((File) secondary).getParent());
                break;
            case 1:
                dialogInterface.dismiss();
                Callable callable = (Callable) primary;
                if (callable != null) {
                    try {
                        // The dialog is already dismissed at this point, so a failing callable
                        // only prints its stack trace and the click ends normally.
                        callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                ConvertSpeedDialog dialog = (ConvertSpeedDialog) secondary;
                Context context = (Context) primary;
                AppHelper.prefInt(context, "sp_ffmpeg_crf", dialog.crf);
                AppHelper.prefString(context, "sp_ffmpeg_preset", dialog.preset);
                break;
        }
    }
}
