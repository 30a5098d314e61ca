/*
 * Dialog button handler whose payload type depends on the action. Action 1 reads it as a String
 * naming a settings screen to open. Any other action reads it as a RemoteDia, clears that object's
 * dialog and asks for permissions.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object payload;
    public final Context context;

    public SettingsClickListener(int action, Context context, Object payload) {
        this.actionId = action;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionId) {
            default: {
                // The cast fails if payload is not a RemoteDia. A null payload is allowed and
                // skips the reset.
                RemoteDia remoteDia = (RemoteDia) payload;
                if (remoteDia != null) {
                    remoteDia.dialog = null;
                }
                // Passes the nearby Wi-Fi and notification permission names with request code 83
                // to f0.f_2.e. context must be an Activity or the cast fails.
                f0.f_2.e((Activity) context,
                        new String[]{"android.permission.NEARBY_WIFI_DEVICES",
                        "android.permission.POST_NOTIFICATIONS"}, 83);
                return;
            }
            case 1: {
                String ref = (String) payload;
                // An unknown ref opens nothing but still dismisses the dialog.
                if ("location".equals(ref)) {
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } else if ("wifi".equals(ref)) {
                    // From API 29 the Wi-Fi settings panel action is used; earlier versions open
                    // the full Wi-Fi settings screen.
                    Intent intent = Build.VERSION.SDK_INT >= 29 ? new Intent("android.settings.panel.action.WIFI") : new Intent("android.settings.WIFI_SETTINGS");
                    context.startActivity(intent);
                } else if ("hotspot".equals(ref)) {
                    AppHelper.openTetherSettings(context);
                }
                // Only this branch dismisses explicitly; the permission branch leaves the dialog
                // as it is.
                dialog.dismiss();
                return;
            }
        }
    }
}
