package app.webview;

import android.net.Uri;
import android.text.format.Formatter;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.download.DownloadDialog;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

/**
 * A file the page hands to the browser as a download: the download dialog opens for it, with the
 * name the server suggests and its size when known.
 */
public final class DownloadStartListener implements DownloadListener {
    public final WvqwertActivityQw activity;

    public DownloadStartListener(WvqwertActivityQw activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String size = contentLength > 0 ? Formatter.formatFileSize(activity, contentLength) : null;
        new DownloadDialog(activity, name, Uri.parse(url), name, null, size, null, null);
    }
}
