/*
 * Confirms removal of one download row: on click it drops the entry at the stored position from
 * the adapter's list, updates the RecyclerView, then queues this listener on the default executor
 * for the remaining work.
 */
package app.download;

import android.content.DialogInterface;

import brivelin.app.main.AppHelper;
import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.dlqwert.DlqwertActivityRe;

/**
 * Handles the deletion confirmation dialog action.
 */
public final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    public final DownloadEntry entry;
    public final int position;
    public final DlqwertActivityRe activity;
    public final DownloadAdapter adapter;

    public DeleteConfirmListener2(DownloadAdapter adapter, int position, DlqwertActivityRe activity, DownloadEntry entry) {
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Remove from UI list
        this.adapter.items.remove(this.position);
        // Must follow the list removal so the adapter's item count already matches when the row is
        // taken out of view.
        this.adapter.notifyItemRemoved(this.position);
        
        // Perform actual deletion in background
        AppHelper.getDefaultExecutor().execute(new TaskRunnable(7, this));
    }
}
