package app.webview;

import android.content.Intent;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import brivelin.app.main.MainActivity;

import remote.DispatchTask;

/**
 * The follow-ups of the browser's "restart app" once its caches are cleared: kind 0 empties the
 * web views' caches, kind 1 starts the app afresh from its main screen.
 */
public final class CacheClearTask implements Runnable {
    public final DispatchTask task;
    public final int kind;

    public CacheClearTask(DispatchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WvqwertActivityQw activity = (WvqwertActivityQw) task.payload;
        if (kind == 0) {
            if (activity.mainWebView != null) activity.mainWebView.clearCache(activity.clearDiskCache);
            if (activity.tempWebView != null) activity.tempWebView.clearCache(activity.clearDiskCache);
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
