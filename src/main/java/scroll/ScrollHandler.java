/*
 * Attaches one scroll listener to the browser's WebView and compares each new vertical offset with
 * the previous one kept in lastScrollY. A downward step restarts the delayed hideNavBarTask, and
 * an upward step cancels it and animates a pushed-off bottom navigation back into place.
 */
package scroll;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import anim.ViewUpdateListener;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import brivelin.app.main.R;

/**
 * Full-screen browsing: scrolling the page down hides the bottom navigation once the page has
 * been scrolled for scrollThreshold ms (the init config's wv_fullscreen_scroll_timer); scrolling
 * up brings it back.
 */
public final class ScrollHandler {
    public final WvqwertActivityQw activity;
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public int lastScrollY;

    public ScrollHandler(final WvqwertActivityQw activity) {
        this.activity = activity;
        this.scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int y = activity.mainWebView.getScrollY();
                // Each downward step removes the pending hide and posts it again, so the bar hides
                // only scrollThreshold ms after the last downward step. For example, steps every
                // 50 ms with a 300 ms threshold keep pushing the hide back.
                if (y > lastScrollY) {
                    activity.mainWebView.removeCallbacks(activity.hideNavBarTask);
                    activity.mainWebView.postDelayed(activity.hideNavBarTask, WvqwertActivityQw.scrollThreshold);
                } else if (y < lastScrollY) {
                    activity.mainWebView.removeCallbacks(activity.hideNavBarTask);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.bottomNav.getLayoutParams();
                    // A negative bottomMargin means the bar is at least partly off screen. At 0 no
                    // animator starts, so repeated upward steps don't restart it.
                    if (params.bottomMargin < 0) {
                        // The animator's values run from the current negative margin to 0 over 250
                        // ms and are handed to ViewUpdateListener kind 2 for bottomNav.
                        ValueAnimator animator = ValueAnimator.ofInt(params.bottomMargin, 0);
                        animator.setDuration(250L);
                        animator.addUpdateListener(new ViewUpdateListener(2, activity.bottomNav));
                        animator.start();
                    }
                }
                // This is stored on every call, equal offsets included, so the next comparison
                // starts from this position.
                lastScrollY = y;
            }
        };
        activity.mainWebView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }
}
