package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import app.tasks.DispatchRunnable;
import app.util2.FileOpener;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * The browser's page client. Kind 0 serves the hidden temp web view: the init config's
 * temp_block_arr hosts are answered empty and temp_js_onload runs once a page has loaded. Kind 1
 * serves the main web view, where js_onload runs once a page has loaded.
 */
public final class WvqwertWebClient extends WebViewClient {
    /** temp_js_onload */
    public static String injectedScript;
    /** temp_block_image */
    public static boolean pagesLoaded;
    /** temp_js_enable */
    public static boolean pageFlag;
    /** temp_block_arr */
    public static ArrayList<String> blockedHosts;
    /** temp_user_agent */
    public static String sharedScript;

    public final WvqwertActivityQw activity;
    public final int kind;

    public WvqwertWebClient(WvqwertActivityQw activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        ArrayList<String> hosts = blockedHosts;
        if (kind == 0 && hosts != null) {
            String host = request.getUrl().getHost();
            if (host != null) {
                for (String blocked : hosts) {
                    if (host.contains(blocked)) {
                        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 0) {
            if (injectedScript != null) {
                view.post(new DispatchRunnable(activity, null, 17));
            }
        } else if (FileOpener.onloadScript != null) {
            view.evaluateJavascript(FileOpener.onloadScript, null);
        }
    }
}
