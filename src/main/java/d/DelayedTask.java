package d;

import brivelin.app.main.JsBridge;

import remote.DispatchTask;

/**
 * Kind 27: the page's load_on_temp, once the temp web view's current load has stopped, loads the
 * page's URL (the DispatchTask's payload) there.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final DispatchTask task;

    public DelayedTask(int kind, DispatchTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        ((JsBridge) task.target).activity.tempWebView.loadUrl((String) task.payload);
    }
}
