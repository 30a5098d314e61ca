package app.download;

import app.work.AppHelper;

import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.dlqwert.DlqwertActivityRe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A background task to load or refresh download data.
 * Mode 0 refreshes the listed items; any other mode loads the list.
 */
public final class DownloadRefresher implements Runnable {
    /**
     * This can serve as a switch case label because it is final and initialised with a constant.
     */
    private final int ACTION_REFRESH = 0;
    public final int action; // 0 = Refresh UI, otherwise Load Data
    public final DlqwertActivityRe activity;

    public DownloadRefresher(DlqwertActivityRe activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case ACTION_REFRESH:
                // Mode 0: Update UI list items (spinner, speed, etc.)
                if (this.activity.finished || AppHelper.isActivityGone(this.activity)) {
                    return;
                }
                if (this.activity.receivingAdapter != null && this.activity.receivingAdapter.items != null) {
                    // Check if item count changed unexpectedly
                    if (DlqwertActivityRe.pendingDownloads != null && this.activity.receivingAdapter.items.size()
                            != DlqwertActivityRe.pendingDownloads.size()) {
                        // Reload entire list
                        this.activity.receivingAdapter.items = new ArrayList<DownloadEntry>(DlqwertActivityRe.pendingDownloads);
                        // Reversed to match the newest-first order set in the DownloadAdapter
                        // constructor.
                        Collections.reverse(this.activity.receivingAdapter.items);
                        this.activity.receivingAdapter.notifyDataSetChanged();
                        this.activity.updateSubtitle();
                    } else {
                        // Update individual items
                        int i = 0;
                        int count = this.activity.receivingAdapter.items.size();
                        while (i < count) {
                            DownloadEntry entry = (DownloadEntry) this.activity.receivingAdapter.items.get(i);
                            
                            // Transferring entries are recomputed from disk. A finished entry gets
                            // the success text once; after that, sizeText contains "Success" and
                            // the entry is skipped.
                            if (entry.transferring) {
                                DownloadAdapter.refreshItem(this.activity, entry);
                            } else if (entry.filePath != null && (entry.sizeText == null || !entry.sizeText.contains("Success"))) {
                                // Show Success state if file exists but text not updated
                                entry.sizeText = DownloadAdapter.formatSuccess(this.activity, new File(entry.filePath).length());
                            } else {
                               i++;
                               continue;
                            }
                            // Notify UI of change
                            this.activity.receivingAdapter.notifyItemUpdated(i, entry);
                            i++;
                        }
                    }
                }
                // Loop execution
                this.activity.recyclerView.postDelayed(this.activity.refreshTask, 1000);
                break;
            default:
                // Load data from storage
                if (DlqwertActivityRe.pendingDownloads == null) {
                    brivelin.app.main.AppHelper.loadUploadList(this.activity);
                }
                // Refresh storage-dependent fields (like sizeText from disk)
                for (DownloadEntry entry : (ArrayList<DownloadEntry>) DlqwertActivityRe.pendingDownloads) {
                    DownloadAdapter.refreshItem(this.activity, entry);
                }
                // Create the adapter, then update the UI on the main thread
                this.activity.receivingAdapter = new DownloadAdapter(this.activity, DlqwertActivityRe.pendingDownloads);
                // Marks the entry whose key equals the launching intent's "intent_dl_id" string
                // extra.
                this.activity.receivingAdapter.highlightedKey = this.activity.getIntent().getStringExtra("intent_dl_id");
                
                if (!AppHelper.isActivityGone(this.activity)) {
                    // Mode 10 continues on the UI thread with the adapter created above.
                    this.activity.runOnUiThread(new TaskRunnable(10, this));
                }
                break;
        }
    }
}
