/*
 * Dialog button handler whose behaviour is picked by kind and whose three untyped arguments are
 * cast to match that kind. Kind 0 applies a checkbox choice to a settings row: it finds the row
 * whose D is 3, and if that row's Yes/No text disagrees with the checkbox it sets
 * FileqwertFolderActivityQw.spMediaAuto, passes the value to the sp_media_auto preference call,
 * rewrites the row and refreshes it. Any other kind builds an Intent from an action string and an
 * optional Uri and starts it from the given activity.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CheckBox;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Arguments must match kind: for 0, a SettingsAdapter, the dialog's CheckBox and a Context;
     * for any other kind, an Activity, an action String and a Uri that may be null.
     */
    public DialogClickListener(final Object firstArg, final Object secondArg, final Object thirdArg, final int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int p1) {
        switch (this.kind) {
            case 0: {
                // The dialog is dismissed before any check, so it closes even when nothing
                // changes.
                dialogInterface.dismiss();
                final SettingsAdapter settingsAdapter = (SettingsAdapter) firstArg;
                final CheckBox checkBox = (CheckBox)this.secondArg;
    
                final f.i_2[] settingItems = settingsAdapter.items;
    
                // Linear search for the first item whose D is 3; index stays -1 when no item has
                // that value.
                int index = -1;
                int j = 0;
                final int n = settingItems.length;
                
                while (j < n) {
                    if (settingItems[j].D == 3) {
                        index = j;
                        break;
                    }
                    ++j;
                }
    
                final String text = (String) settingItems[index].G;
                final String text2 = checkBox.isChecked() ? "Yes" : "No";
                // The comparison ignores case, so a stored "yes" matches a checked box. For
                // example, a row holding "No" with the box checked gives n2 = 1 and the row
                // becomes "Yes", while an unchanged choice does nothing.
                if (!text.equalsIgnoreCase(text2)) {
                    int n2;
                    if (checkBox.isChecked()) {
                        n2 = 1;
                    }
                    else {
                        n2 = 2;
                    }
                    FileqwertFolderActivityQw.spMediaAuto = n2;
                    app.work.AppHelper.intPreference((Context)this.thirdArg, "sp_media_auto", n2);
                    
                    int index2 = -1;
                    int k = 0;
                    final int length = settingItems.length;
                    
                    while (k < length) {
                        if (settingItems[k].D == 3) {
                            index2 = k;
                            break;
                        }
                        ++k;
                    }
                    if (index2 < 0) {
                        app.work.AppHelper.showAlertDialog(settingsAdapter.activity, "Error", "Invalid item position");
                        return;
                    }
                    // Stores the new text and notifies only that position, so the list redraws
                    // just the changed row.
                    settingItems[index2].G = text2;
                    settingsAdapter.notifyItemChanged(index2);
                }
                break;
            }
            default: {
                final Activity cxt = (Activity)this.firstArg;
                final String action = (String)this.secondArg;
                final Uri uri = (Uri)this.thirdArg;
                final Intent intent = new Intent(action);
                if (uri != null) {
                    intent.setData(uri);
                }
                // The app-package extra carrying this app's package name is added only on API 26
                // and later.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", cxt.getPackageName());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity handles the intent, the exception is printed and the click
                // otherwise has no effect.
                try {
                    cxt.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
