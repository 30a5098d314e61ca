package app.webview;

import android.view.MotionEvent;
import android.view.View;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * Touches on the browser's download button: a press keeps the bottom navigation shown (the
 * pending hide is dropped); the touch then goes on to the button's click.
 */
public final class AdCallback implements View.OnTouchListener {
    public final WvqwertActivityQw activity;

    public AdCallback(WvqwertActivityQw activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && activity.mainWebView != null) {
            activity.mainWebView.removeCallbacks(activity.hideNavBarTask);
        }
        return false;
    }
}
