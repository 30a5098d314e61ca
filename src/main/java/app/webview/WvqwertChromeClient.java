package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * The main web view's chrome client: the loading bar follows the page's progress and hides when
 * the page is loaded.
 */
public final class WvqwertChromeClient extends WebChromeClient {
    public final WvqwertActivityQw activity;

    public WvqwertChromeClient(WvqwertActivityQw activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.loadingBar.setProgress(newProgress);
        activity.loadingBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
