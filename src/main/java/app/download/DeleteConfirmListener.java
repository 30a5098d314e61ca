/*
 * Handles the Confirm button of the delete dialog that DialogHelper.showDeleteConfirm builds. The
 * menuItem passed in picks the mode. With no menu item, the single row at position is deleted
 * unless its progressPercent is 3. With a menu item, every position in the adapter's selectedItems
 * list is deleted, and the collected download ids go to a DispatchTask on the default executor.
 * The adapter's items and selectedItems lists are the same ones that DownloadViewHolder fills when
 * rows are selected.
 */
package app.download;

import android.content.DialogInterface;
import android.view.MenuItem;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.main.AppHelper;

import app.adapter.DownloadAdapter;
import remote.DispatchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MenuItem menuItem;
    public final DownloadAdapter downloadAdapter;
    public final int position;

    public DeleteConfirmListener(int position, MenuItem menuItem, DownloadAdapter downloadAdapter) {
        this.menuItem = menuItem;
        this.downloadAdapter = downloadAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface parentDialog, int i) {
        // The dialog closes first, whichever branch runs below, including the case where nothing
        // is deleted.
        parentDialog.dismiss();
        if (this.menuItem == null) {
            if (((DownloadInfo2) ((ArrayList) this.downloadAdapter.items).get(this.position)).progressPercent != 3) {
                // The item is read before removeItem runs, so its dlId can still be used after the
                // row has left the adapter.
                DownloadInfo2 info2 = this.downloadAdapter.getItem(this.position);
                this.downloadAdapter.removeItem(null, this.position);
                this.downloadAdapter.g(this.position);
                long dlId = info2.dlId;
                DownloadAdapter.deleteDownload((DlqwertActivityQw) this.downloadAdapter.activity, dlId, true);
            }
        } else {
            DlqwertActivityQw activity = (DlqwertActivityQw) this.downloadAdapter.activity;
            // The delete menu item is hidden at once, because this branch either empties the
            // selection or leaves selection mode.
            this.menuItem.setVisible(false);
            int size = ((ArrayList) activity.downloadAdapter.selectedItems).size();
            if (size > 0) {
                ArrayList deletedIds = new ArrayList();
                // An ascending sort lets the reverse loop take the largest position first. For
                // example, a selection of [4, 1, 2] sorts to [1, 2, 4], and removing row 4 first
                // leaves rows 1 and 2 where they were.
                Collections.sort((ArrayList) activity.downloadAdapter.selectedItems);
                // Remove from the highest position down so the lower positions stay valid
                for (int index = size - 1; index > -1; index--) {
                    int selectedPosition = (Integer) ((ArrayList) activity.downloadAdapter.selectedItems).get(index);
                    long dlId = activity.downloadAdapter.getItem(selectedPosition).dlId;
                    activity.downloadAdapter.removeItem(null, selectedPosition);
                    activity.downloadAdapter.g(selectedPosition);
                    deletedIds.add(Long.valueOf(dlId));
                }
                ((ArrayList) activity.downloadAdapter.selectedItems).clear();
                int deletedCount = deletedIds.size();
                if (deletedCount > 0) {
                    // Every removed row adds exactly one id, so the count equals the number of
                    // selected rows. The deletion itself runs off the UI thread.
                    DispatchTask task = new DispatchTask(deletedCount, deletedIds, activity);
                    ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(task);
                }
            } else {
                // An empty selection with a menu item just leaves selection mode and deletes
                // nothing.
                activity.downloadAdapter.exitSelectionMode();
            }
        }
    }
}
