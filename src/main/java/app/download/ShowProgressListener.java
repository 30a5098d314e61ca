/*
 * On a dialog button press it makes the given progress view visible and then queues this listener
 * on the default executor, keeping the adapter and activity for that queued work.
 */
package app.download;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import brivelin.app.main.AppHelper;
import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.dlqwert.DlqwertActivityRe;

/**
 * Dialog action that shows a progress bar and runs work in the background.
 */
public final class ShowProgressListener implements DialogInterface.OnClickListener {
    public final View progressBar;
    public final DownloadAdapter adapter;
    public final DlqwertActivityRe activity;

    public ShowProgressListener(DownloadAdapter adapter, ProgressBar viewToToggle, DlqwertActivityRe activity) {
        this.adapter = adapter;
        this.progressBar = viewToToggle;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Shown first, on the UI thread where dialog clicks arrive, so the indicator is visible
        // before the background work begins.
        this.progressBar.setVisibility(View.VISIBLE);
        // Continue in background thread
        AppHelper.getDefaultExecutor().execute(new TaskRunnable(9, this));
    }
}
