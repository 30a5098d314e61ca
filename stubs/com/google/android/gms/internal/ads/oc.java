// Stand-in for the ads SDK's page-text callback (zzbaz): keeps the JavaScript result on the page record
package com.google.android.gms.internal.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class oc implements ValueCallback<String> {
    public final Object owner;
    public final kc pageInfo;
    public final WebView webView;
    public final boolean flag;

    public oc(Object owner, kc pageInfo, WebView webView, boolean flag) {
        this.owner = owner;
        this.pageInfo = pageInfo;
        this.webView = webView;
        this.flag = flag;
    }

    @Override
    public void onReceiveValue(String value) {
        pageInfo.text = value;
    }
}
