/*
 * Runs one of four cleanups when a dialog is dismissed, with the mode choosing which one and the
 * payload cast to the type that mode expects. The cleanups are: clear a DownloadOptionsAdapter
 * flag, resync MainActivity's wake lock switch, clear a DlqwertActivityQw's popupDialog, or call a
 * Callable.
 */
package brivelin.app.main;

import android.content.DialogInterface;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;

import java.util.concurrent.Callable;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final Object payload;

    public DismissListener(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                ((DownloadOptionsAdapter) payload).isChecked = false;
                break;
            case 1:
                MainActivity activity = (MainActivity) payload;
                // Sets the switch from the actual wake lock state, so after a cancelled dialog the
                // switch matches that state again.
                activity.wakeLockSwitch.setChecked(IoUtils.isWakeLockOn(activity));
                break;
            case 2:
                DlqwertActivityQw dActivity = (DlqwertActivityQw) payload;
                dActivity.popupDialog = null;
                break;
            default:
                Callable<Void> _callback = (Callable<Void>) payload;
                // A null callback is allowed, and any exception it throws is dropped so that
                // dismissal goes on.
                if (_callback != null) {
                    try {
                        _callback.call();
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
