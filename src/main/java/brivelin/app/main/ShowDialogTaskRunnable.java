/*
 * Runnable that holds a JsBridge and six strings and, when run, passes the strings unchanged to
 * app.work.AppHelper.showTutorialDialog together with that bridge's activity.
 */
package brivelin.app.main;


public final class ShowDialogTaskRunnable implements Runnable {

    public final String primaryLabel;
    public final String secondaryLabel;
    public final String linkUrl;
    public final String footerText;
    public final JsBridge owner;
    public final String titleText;
    public final String bodyText;

    /**
     * The strings are stored as given, with no null checks, and reach the dialog in the same order
     * as these parameters, so swapping two arguments here swaps them in the dialog.
     */
    public ShowDialogTaskRunnable(JsBridge owner, String titleText, String bodyText, String primaryLabel, String secondaryLabel, String linkUrl, String footerText) {
        this.owner = owner;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.linkUrl = linkUrl;
        this.footerText = footerText;
    }

    @Override
    public final void run() {
        app.work.AppHelper.showTutorialDialog(owner.activity, this.titleText, this.bodyText, this.primaryLabel, this.secondaryLabel, this.linkUrl, this.footerText);
    }
}
