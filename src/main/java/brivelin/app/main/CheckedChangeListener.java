/*
 * Reacts to switch and checkbox changes, with the mode choosing what a change means. Modes 0 and 2
 * store the sp_show_fs preference, "_remove" when checked and "sp_show_fs_no" when not, and show a
 * toast. Mode 1 opens a wake lock dialog. Any other mode stores the copy/move ask flag. The target
 * object is cast per mode, so it must be an Activity, a MainActivity or a
 * FileqwertFolderActivityQw to match the mode given.
 */
package brivelin.app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.work.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import app.dynamite.loader.DynamiteLoaderUtils;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object target;

    public CheckedChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String sp_show_fs_val;

        switch (mode) {
            case 0:
                Activity activity = (Activity) target;
                // Example: unchecking stores "sp_show_fs_no"; checking stores "_remove".
                sp_show_fs_val = !isChecked ? "sp_show_fs_no" : "_remove";
                AppHelper.stringPreference(activity, "sp_show_fs", sp_show_fs_val);

                Toast.makeText(activity, "\u2714 Changes made will be applied on the next request.", Toast.LENGTH_LONG).show();
                break;
            case 1:
                // Only a pressed button opens the dialog, so a checked state set from code without
                // a press, such as the reset done by DismissListener mode 1, is ignored here.
                if (buttonView.isPressed()) {
                    MainActivity tActivity = (MainActivity) target;
                    View remote_wake_lock_dia = LayoutInflater.from(tActivity).inflate(R.layout.remote_wake_lock_dia, null);

                    // The current wake lock state picks the positive button label and is passed to
                    // that button's listener.
                    boolean isWakeLockOn = IoUtils.isWakeLockOn(tActivity);

                    AlertDialog dialog = new AlertDialog.Builder(tActivity)
                            .setView(remote_wake_lock_dia)
                            .setPositiveButton(isWakeLockOn ? "Turn Off" : "Turn On",
                                    new WakeLockDialogListener(isWakeLockOn, tActivity))
                            .setNegativeButton("Cancel", new DialogDismissListener(11))
                            .create();
                    // On dismiss, DismissListener mode 1 sets the switch back to the real wake
                    // lock state, so a cancelled dialog leaves the switch matching it.
                    dialog.setOnDismissListener(new DismissListener(1, tActivity));
                    dialog.show();
                }
                break;
            case 2:
                // Unlike mode 0, the context comes from the button itself, so target is not used
                // in this mode.
                Context context = buttonView.getContext();
                sp_show_fs_val = !isChecked ? "sp_show_fs_no" : "_remove";
                AppHelper.stringPreference(context, "sp_show_fs", sp_show_fs_val);

                Toast.makeText(context, "\u2714 Changes made will be applied on the next request.", Toast.LENGTH_LONG).show();
                break;
            default:
                // Sets the static field for code already running and persists the same 1 or 0
                // value.
                FileqwertFolderActivityQw.copyMoveAsk = isChecked ? 1 : 0;

                FileqwertFolderActivityQw fActivity = (FileqwertFolderActivityQw) target;
                DynamiteLoaderUtils.sharedIntPreference(fActivity, "copy_move_ask", isChecked ? 1 : 0);
                break;
        }
    }
}
