// Stand-in for androidx.webkit's WebViewProviderFactory (the app calls it app.media.MediaComponent):
// the support-library view of the WebView provider.
package app.media;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface MediaComponent {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();
}
