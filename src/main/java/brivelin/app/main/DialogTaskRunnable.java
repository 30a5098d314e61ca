/*
 * Runnable that shows a dialog for a JsBridge's activity: kind 0 shows a custom dialog with the
 * title and message, and any other kind passes the same two strings to
 * WvqwertActivityQw.launchApp.
 */
package brivelin.app.main;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public final class DialogTaskRunnable implements Runnable {

    public final JsBridge owner;
    public final String title;
    public final String message;
    public final int kind;

    public DialogTaskRunnable(JsBridge owner, String title, String message, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                app.work.AppHelper.showCustomDialog(owner.activity, title, message);
                return;
            default:
                WvqwertActivityQw.launchApp(owner.activity, this.title, this.message);
                return;
        }
    }
}
