package app.webview;

import android.webkit.JavascriptInterface;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * "TEMPJS", the hidden temp web view's bridge: what the init config's temp_js_onload finds there
 * goes to the main page as a script run on the UI thread.
 */
public final class TempJsInterface {
    public final WvqwertActivityQw activity;

    public TempJsInterface(WvqwertActivityQw activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void send(final String script) {
        if (script == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.mainWebView != null) {
                    activity.mainWebView.evaluateJavascript(script, null);
                }
            }
        });
    }
}
