package app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import brivelin.app.main.R;

/**
 * The "open in app" bar over the browser's web view (the page's show_fb_login/hide_fb_login):
 * a title (a) and a text (b) in topBar; while the bar shows, the web view's top margin is the
 * bar's height plus defaultTopMargin.
 */
public final class FbLoginHelper {
    public final View topBar;
    public final TextView a;
    public final TextView b;
    /** The page's label for the bar. */
    public String d;
    public final WebView webView;
    public final int defaultTopMargin;

    public FbLoginHelper(View bar, WvqwertActivityQw activity) {
        topBar = bar;
        a = bar.findViewById(R.id.fb_login_title);
        b = bar.findViewById(R.id.fb_login_text);
        webView = activity.mainWebView;
        defaultTopMargin = ((RelativeLayout.LayoutParams) webView.getLayoutParams()).topMargin;
    }
}
