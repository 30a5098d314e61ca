package actions;

import brivelin.app.main.JsBridgeTask;

/**
 * Runs a page request on the browser's hidden temp web view, after its current load has been
 * stopped: 25 (load_on_temp) loads the URL, 26 (load_on_temp_js) runs the script.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final JsBridgeTask task;

    public IndexedRunnable(int index, JsBridgeTask task) {
        this.index = index;
        this.task = task;
    }

    @Override
    public final void run() {
        if (index == 25) {
            task.owner.activity.tempWebView.loadUrl(task.script);
        } else {
            task.owner.activity.tempWebView.evaluateJavascript(task.script, null);
        }
    }
}
