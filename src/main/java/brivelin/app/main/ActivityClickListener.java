/*
 * Handles two kinds of clicks from the main screen, with the mode passed in choosing which one.
 * Mode 0 opens the folder screen. Any other mode starts the remote transfer dialog with the
 * current Wi-Fi SSID and IP. Both paths first ask MainActivity.isReadyToProceed, then either act
 * at once or leave an ActionRunnable in the activity's pendingAction for a missing permission,
 * clearing pendingAction when they go ahead.
 */
package brivelin.app.main;

import android.content.Intent;
import android.view.View;

import b7.WifiInfoReader;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the folder screen, and any other value for remote
     * transfer.
     */
    public final int mode;
    public final MainActivity activity;
    public final View anchorView;

    public ActivityClickListener(MainActivity activity, View anchorView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (MainActivity.isReadyToProceed(activity)) {
                    if ((!AppHelper.isAndroid13OrNewer() || AppHelper.hasMediaPermissions(activity))) {
                        // Clears any pending permission action before the folder screen is opened.
                        activity.pendingAction = null;
                        MainActivity.openFolderScreen(activity, null, true);
                    } else {
                        // The media permission request is only stored in pendingAction here, not
                        // run; this happens on Android 13 or newer when media permission is
                        // missing.
                        activity.pendingAction = new ActionRunnable(
                                anchorView, activity, "intent_perm_media"
                        );
                    }
                }
                break;
            default:
                if (MainActivity.isReadyToProceed(activity)) {
                    // Reads the Wi-Fi state once; its ssid, which may be null, and its ip go into
                    // the intent extras below.
                    WifiInfoReader readerResult = new WifiInfoReader(activity);
                    String ssidName = readerResult.ssid;

                    // On Wi-Fi with no readable SSID, the SSID request is made at once. The media
                    // permission is checked only after that.
                    if (readerResult.wifiConnected && ssidName == null) {
                        (activity.pendingAction = new ActionRunnable(
                                anchorView, activity, "intent_perm_ssid"
                        )).run();
                    } else if (AppHelper.isAndroid13OrNewer() && !AppHelper.hasMediaPermissions(activity)) {
                        activity.pendingAction = new ActionRunnable(
                                anchorView, activity, "intent_perm_media"
                        );
                    } else {
                        // Reached only when neither permission is needed, so no pending action is
                        // kept.
                        activity.pendingAction = null;
                        Intent intent = new Intent(activity, RemoteDia.class);
                        intent.putExtra("intent_which", "remote_transfer");
                        intent.putExtra("remote_wifi_ssid", ssidName);
                        intent.putExtra("remote_wifi_ip", readerResult.ip);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
