package app.webview;

import android.app.Activity;
import android.view.View;

import brivelin.app.main.TaskRunnable;

/**
 * The buttons of the browser's restart prompt: kind 0 restarts the browser screen, kind 1 hides
 * the prompt.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TaskRunnable task;
    public final View promptView;
    public final int kind;

    public ButtonClickListener(TaskRunnable task, View promptView, int kind) {
        this.task = task;
        this.promptView = promptView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        promptView.setVisibility(View.GONE);
        if (kind == 0) {
            ((Activity) promptView.getContext()).recreate();
        }
    }
}
