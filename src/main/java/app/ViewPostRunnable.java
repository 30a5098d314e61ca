/*
 * A posted task that refreshes a dialog's scroll indicators for one of two scrolling views, using
 * the stored anchor and target views.
 */
package app;

import android.view.View;

public final class ViewPostRunnable implements Runnable {
    public final View anchor;
    public final DialogController host;
    public final int kind;
    public final View target;

    public ViewPostRunnable(DialogController host, View anchor, View target, int kind) {
        this.kind = kind;
        this.host = host;
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public final void run() {
        View target = this.target;
        View anchor = this.anchor;
        DialogController host = this.host;
        // Kind 0 selects the scroll view; any other kind, not just 1, selects the list view.
        switch (this.kind) {
            case 0:
                DialogController.updateScrollIndicators(host.scrollView, anchor, target);
                return;
            default:
                DialogController.updateScrollIndicators(host.listView, anchor, target);
                return;
        }
    }
}
