/*
 * Handles clicks for the countdown panel in one of two modes fixed at construction. Mode 0 opens
 * the system battery-optimisation settings screen. Every other mode closes the panel: it clears
 * the host activity's popup reference, destroys any banner, dismisses the dialog callback and
 * nulls the panel's views and ticker. After a close the panel's fields are null, so a new
 * BatteryCountdownView is needed to show it again.
 */
package app.convert;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import brivelin.app.main.AdManager;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.RewardCallback;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.FabEditActivity;

public final class CountdownClickListener implements View.OnClickListener {
    public final int dialogClickIndex;
    public final BatteryCountdownView countdownView;
    public final Activity activity;

    public CountdownClickListener(BatteryCountdownView countdownView, app.BaseToolbarActivity activity, int dialogClickIndex) {
        this.dialogClickIndex = dialogClickIndex;
        this.countdownView = countdownView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (dialogClickIndex) {
            case 0:
                // From API 24 the app's package name is added as an extra; below that the intent
                // carries no package.
                Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                if (Build.VERSION.SDK_INT >= 24) {
                    String appPackageName = activity.getPackageName();
                    intent.putExtra("android.intent.extra.PACKAGE_NAME", appPackageName);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            default:
                // Only the activity types tested here have a popup reference to clear; any other
                // activity goes straight to the shared teardown.
                if (activity instanceof NewExoAct) {
                    NewExoAct act = (NewExoAct) activity;
                    act.pendingPopup = null;
                } else if (activity instanceof FabEditActivity) {
                    FabEditActivity act = (FabEditActivity) activity;
                    act.popupPanel = null;
                } else if (activity instanceof FileqwertFolderActivityQw) {
                    // nothing to clear for this activity
                }
                RewardCallback ad = countdownView.adSlot;
                // The banner is destroyed only while an AdManager still exists; otherwise adSlot
                // is left as it is.
                if (ad != null && AdManager.instance != null) {
                    AdManager.destroyAd(ad);
                    countdownView.adSlot = null;
                }

                app.Dialog2 dialog = countdownView.callback;
                if (dialog != null) {
                    dialog.dismiss();
                    countdownView.callback = null;
                }

                // The ticker is removed from the same view it was posted on, before that view
                // reference is nulled.
                countdownView.rootView.setVisibility(View.GONE);
                countdownView.rootView.removeCallbacks(countdownView.ticker);
                countdownView.rootView = null;
                countdownView.titleView = null;
                countdownView.batteryView = null;
                countdownView.timerView = null;
                countdownView.actionButton = null;
                countdownView.timerContainer = null;
                // The countdown is set to -1 and the ticker dropped, so no countdown state
                // remains.
                countdownView.remainingSeconds = -1;
                countdownView.ticker = null;
                return;
        }
    }
}
