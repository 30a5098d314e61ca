package app.webview;

import android.animation.ValueAnimator;
import android.view.MenuItem;

import anim.ViewUpdateListener;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import brivelin.app.main.R;

/**
 * Browser tasks posted to its views. Kind 0 slides the bottom navigation out (the reverse of
 * showNavBarAnimated), kind 1 gives the hidden temp web view its blank first page, kind 2 shows
 * the games tab once the init config named a games URL.
 */
public final class ActivityRunnable implements Runnable {
    public final WvqwertActivityQw activity;
    public final int kind;

    public ActivityRunnable(WvqwertActivityQw activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Already hidden (or sliding) navigation stays as it is.
                if (((android.view.ViewGroup.MarginLayoutParams) activity.bottomNav.getLayoutParams()).bottomMargin != 0) break;
                int size = activity.getResources().getDimensionPixelSize(R.dimen.cxwbv_actionBarSize);
                ValueAnimator animator = ValueAnimator.ofInt(0, -size);
                animator.setDuration(500L);
                animator.addUpdateListener(new ViewUpdateListener(2, activity.bottomNav));
                animator.start();
                break;
            }
            case 1:
                activity.tempWebView.loadUrl("about:blank");
                break;
            default: {
                MenuItem games = activity.bottomNav.getMenu().findItem(R.id.games_tab);
                if (games != null) games.setVisible(true);
                android.view.View tab = activity.bottomNav.findViewById(R.id.games_tab);
                if (tab != null) tab.setVisibility(android.view.View.VISIBLE);
                break;
            }
        }
    }
}
