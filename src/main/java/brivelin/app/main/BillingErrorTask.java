/*
 * Runnable that BillingResultCallback posts to the UI thread to show a retry dialog on the
 * callback's activity after a failed billing setup. Both switch branches show the same dialog, so
 * the index does not change what the user sees.
 */
package brivelin.app.main;

import app.work.AppHelper;

public final class BillingErrorTask implements Runnable {
    public final BillingResultCallback callback;
    public final int index;

    public BillingErrorTask(BillingResultCallback callback, int i) {
        index = i;
        this.callback = callback;
    }

    @Override
    public void run() {
        int i = index;
        BillingResultCallback callback = this.callback;
        switch (i) {
            case 0:
                AppHelper.showCustomDialog(callback.activity, "BillingClient Error", "Please retry after a few seconds.");
                return;
            default:
                AppHelper.showCustomDialog(callback.activity, "BillingClient Error", "Please retry after a few seconds.");
                return;
        }
    }
}
