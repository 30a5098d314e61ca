/*
 * When the field gains focus, posts a TaskRunnable built with this listener to the view's message
 * queue, so it runs after the focus change completes; losing focus does nothing.
 */
package app.download;

import android.view.View;
import android.widget.EditText;

import brivelin.app.main.TaskRunnable;

public final class SelectAllOnFocusListener implements View.OnFocusChangeListener {
    public final EditText text;

    public SelectAllOnFocusListener(EditText text) {
        this.text = text;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            TaskRunnable task = new TaskRunnable(11, this);
            view.post(task);
        }
    }
}
