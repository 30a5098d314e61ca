// Stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface: the
// WebView provider's factory; the platform WebView here offers no support-library features.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getStatics();

    String[] getSupportedFeatures();
}
