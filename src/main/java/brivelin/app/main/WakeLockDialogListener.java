package brivelin.app.main;

import android.content.DialogInterface;
import android.content.Intent;

import app.util2.ColorUtils;

/**
 * Stores the opposite of wasEnabled as "wake_lock_on" or "wake_lock_off" under "sp_wake_lock" and
 * asks HttpMyService to apply it.
 */
public final class WakeLockDialogListener implements DialogInterface.OnClickListener {
    public final boolean wasEnabled;
    public final MainActivity activity;

    public WakeLockDialogListener(boolean wasEnabled, MainActivity mainActivity) {
        this.wasEnabled = wasEnabled;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        if (!this.wasEnabled) {
            str = "wake_lock_on";
        } else {
            str = "wake_lock_off";
        }
        MainActivity mainActivity = this.activity;
        app.work.AppHelper.stringPreference(mainActivity, "sp_wake_lock", str);
        // The service is started only when IoUtils.instance exists, and pendingTask is cleared
        // first. A failed start is ignored. The preference is already written and the dialog still
        // closes.
        if (IoUtils.instance != null) {
            HttpMyService.pendingTask = null;
            Intent intent = new Intent(mainActivity, HttpMyService.class);
            intent.putExtra("intent_action", "intent_wake_lock");
            try {
                ColorUtils.startService(mainActivity, intent);
            } catch (Exception unused) {
            }
        }
        dialogInterface.dismiss();
    }
}
