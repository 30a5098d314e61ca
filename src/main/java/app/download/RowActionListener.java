/*
 * Click listener for a row's stop and close buttons. Stop looks up the running DownloadTask by row
 * id in DownloadQueue.activeIds, marks it cancelled, rewrites its info to a "Stopping" state,
 * swaps a rebuilt row into the adapter at the same position, updates the notification and
 * schedules a timeout. Close opens the delete prompt with no menu item, so DeleteConfirmListener
 * deletes only this row.
 */
package app.download;

import android.view.View;

import java.util.ArrayList;

import app.fileutil.FileUtils;
import app.adapter.DownloadAdapter;

// action 0 stops the row's download, any other value asks to delete it.
public final class RowActionListener implements View.OnClickListener {
    public final int action;
    public final DownloadViewHolder holder;

    public RowActionListener(DownloadViewHolder viewHolder, int action) {
        this.action = action;
        this.holder = viewHolder;
    }

    public final void onClick(View view) {
        int position;
        DownloadTask task;
        switch (this.action) {
            case 0:
                position = this.holder.c();
                // Positions that are negative or past the end of the list are ignored.
                if (position >= 0) {
                    DownloadAdapter adapter = this.holder.adapter;
                    int items = ((ArrayList) adapter.items).size();
                    if (position < items) {
                        ArrayList list = (ArrayList) adapter.items;
                        long dlId = ((DownloadInfo2) list.get(position)).dlId;
                        task = (DownloadTask) DownloadQueue.activeIds.get(dlId);
                        // A row with no entry in activeIds is not running, so stop does nothing.
                        if (task != null) {
                            task.stopProgressUpdates();
                            task.cancelled = true;
                            DownloadInfo info = task.info;

                            // State 2 goes with a cleared progress (-1), status and subtitle. The
                            // row is then rebuilt from this info, so it shows "Stopping" straight
                            // away.
                            info.state = 2;
                            info.description = app.util.FileUtils.fromHtmlCompat("Stopping");
                            info.progressPercent = -1;
                            info.statusText = null;
                            info.subtitle = null;
                            DownloadInfo2 state = app.util.FileUtils.buildDownloadState(this.holder.activity, info);
                            list.set(position, state);
                            adapter.e(position);
                            // The notification gets the same state 2 as the info.
                            FileUtils.updateNotification(task, 2, false);
                            // The timeout is keyed by the download id, not by the row position.
                            DownloadTask.scheduleTimeout(dlId);
                        }
                    }
                }

                return;
            default:
                position = this.holder.c();
                if (position >= 0) {
                    DownloadAdapter adapter = this.holder.adapter;
                    if (position < ((ArrayList) adapter.items).size()) {
                        // A null menu item selects DeleteConfirmListener's single-row path for
                        // this position.
                        DialogHelper.showDeleteConfirm(position, null, adapter);
                    }
                }

                return;
        }
    }
}
