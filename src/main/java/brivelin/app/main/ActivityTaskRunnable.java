/*
 * Runs one job on a MainActivity, chosen by kind: 0 opens the subscription management dialog, 1
 * deletes the files in the "http_thumb" external files directory, and any other value installs the
 * QR module, ignoring any exception it throws.
 */
package brivelin.app.main;

import java.io.File;

import app.purchase.PurchaseFlow;

public final class ActivityTaskRunnable implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public ActivityTaskRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                PurchaseFlow.showManageSubscriptionDialog(this.activity);
                return;
            case 1:
                File cacheDir = this.activity.getExternalFilesDir("http_thumb");
                // getExternalFilesDir returns null when shared storage is unavailable; delete
                // results are ignored, so subdirectories that are not empty stay.
                if (cacheDir != null && cacheDir.exists()) {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
                return;
            default:
                try {
                    AppHelper.installQrModule(activity, null, null);
                } catch (Exception e) {
                }
                return;
        }
    }
}
