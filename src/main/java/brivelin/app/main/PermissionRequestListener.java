/*
 * On a click, re-checks which of the given permissions are still missing. It then either asks
 * again through an AppHelper method or, when no rationale applies, shows a dialog that sends the
 * user to a system settings page. kind picks the message and the retry method: 1 for storage,
 * 12333 for media and 12334 for the download case. Nothing happens when every permission is
 * already granted.
 */
package brivelin.app.main;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.DialogBuilder;

public final class PermissionRequestListener implements View.OnClickListener {
    public final String[] permissions;
    public final int kind;
    public final MainActivity activity;

    public PermissionRequestListener(MainActivity activity, String[] permissions, int kind) {
        this.activity = activity;
        this.permissions = permissions;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity context = activity;
        String[] permissionsToCheck = AppHelper.filterUngrantedPermissions(context, permissions);
        if (permissionsToCheck.length < 1) return;

        String primaryPermission = permissionsToCheck[0];
        boolean shouldShowRationale = false;

        // Only the first missing permission decides. POST_NOTIFICATIONS below SDK 33, and any
        // permission below SDK 23, keep shouldShowRationale false. Otherwise a helper chosen by
        // SDK level (32 and up, exactly 31, or 23 to 30) supplies the value.
        if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", primaryPermission)) {
            if (Build.VERSION.SDK_INT >= 32) {
                shouldShowRationale = f0.c_2.a(context, primaryPermission);
            } else if (Build.VERSION.SDK_INT == 31) {
                shouldShowRationale = f0.b_2.b(context, primaryPermission);
            } else if (Build.VERSION.SDK_INT >= 23) {
                shouldShowRationale = f0.a_2.c(context, primaryPermission);
            }
        }

        String settingsAction;
        StringBuilder packageUri = new StringBuilder("package:");
        packageUri.append(context.getPackageName());
        // The default target is the app's own details page, addressed as "package:" followed by
        // the package name.
        Uri uri = Uri.parse(packageUri.toString());
        settingsAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
        String message = null;
        String okStr = "cancel";

        if (kind == 1) {
            if (shouldShowRationale) {
                AppHelper.checkStoragePermission(context);
                return;
            } else {
                message = "Please grant access to \"STORAGE\" permission in order to be able to download videos to your phone.";
            }
        } else if (kind == 12333) {
            if (shouldShowRationale) {
                AppHelper.hasMediaPermissions(context);
                return;
            } else {
                message = "Media permissions[Video, Audio, Photos] is needed in order to be able to edits your media files, to be able to access your media files from laptop/computer/other devices, etc.";
            }
        } else if (kind == 12334) {
            message = MainActivity.downloadRationale;

            // When POST_NOTIFICATIONS is the only missing permission on Android 13 or newer, the
            // settings action becomes the notification settings page with no URI.
            if (permissionsToCheck.length == 1 && primaryPermission.equalsIgnoreCase("android.permission.POST_NOTIFICATIONS")) {
                if (AppHelper.isAndroid13OrNewer()) {
                    settingsAction = "android.settings.APP_NOTIFICATION_SETTINGS";
                    uri = null;
                }
            }

            if (shouldShowRationale) {
                AppHelper.checkStoragePermissions(context);
                return;
            }
        }

        // Any kind other than 1, 12333 or 12334 reaches this point with a null message.
        DialogBuilder builder = new DialogBuilder(context);
        DialogBuilder dialogBuilder = builder.setMessage(message);
        dialogBuilder.setTitle("Permission Required");

        DialogDismissListener dismissListener = new DialogDismissListener(2);
        dialogBuilder.setNegativeButton(okStr, dismissListener);

        // The positive button carries the chosen settings action and URI. The negative button,
        // labelled "cancel", uses DialogDismissListener.
        DialogClickListener settingsListener = new DialogClickListener(context, settingsAction, uri, 1);
        dialogBuilder.setPositiveButton("Go to Permission Settings Page", settingsListener);
        dialogBuilder.create().show();
    }
}
