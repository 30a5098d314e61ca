/*
 * Runnable that carries seven strings from the JS bridge and, when run, starts a download through
 * DownloadFragment.startDownload on the bridge's activity. The arguments are passed in a different
 * order from the constructor: title goes before url.
 */
package brivelin.app.main;

public final class DownloadStartTask implements Runnable {

    public final String url;
    public final String title;
    public final String mime;
    public final String extra;
    public final String quality;
    public final String label;
    public final String name;
    public final JsBridge owner;

    public DownloadStartTask(JsBridge jsInterface, String val1, String val2, String val3, String val4, String val5, String val6, String val7) {
        owner = jsInterface;
        url = val1;
        title = val2;
        mime = val3;
        extra = val4;
        quality = val5;
        label = val6;
        name = val7;
    }

    @Override
    public void run() {
        DownloadFragment.startDownload(owner.activity, title, url, mime, extra, quality, label, name);
    }
}
