/*
 * Runs on the given looper and reaches the download list activity through the owner DispatchTask's
 * target. Each message carrying a DownloadInfo is rebuilt as a DownloadInfo2. It then replaces the
 * row with the same download id or, for message 11 only, is inserted at the top while the stored
 * positions shift down.
 */
package w1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.adapter.DownloadAdapter;
import app.download.DownloadInfo;
import app.download.DownloadInfo2;
import app.download.DownloadListRefresher;
import app.util.FileUtils;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.main.R;

import remote.DispatchTask;

/**
 * DlqwertActivityQw.instance (kind 2): live updates of the download list. Message 10 redraws the
 * row of the DownloadInfo it carries, message 11 adds a row for it at the top (newest first).
 */
public final class DelayedHandler extends Handler {
    public final Object owner;
    public final int kind;

    public DelayedHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        DlqwertActivityQw activity = ((DownloadListRefresher) ((DispatchTask) owner).target).activity;
        DownloadAdapter adapter = activity.downloadAdapter;
        // A message is dropped when the adapter isn't set, the activity is finishing, or obj isn't
        // a DownloadInfo (null included).
        if (adapter == null || activity.isFinishing() || !(msg.obj instanceof DownloadInfo)) return;
        DownloadInfo info = (DownloadInfo) msg.obj;
        int position = -1;
        // A linear search by download id, where the first match wins.
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            if (adapter.getItem(i).dlId == info.downloadId) {
                position = i;
                break;
            }
        }
        DownloadInfo2 state = FileUtils.buildDownloadState(activity, info);
        // An existing row is updated for either message, so a repeated 11 only redraws the row.
        if (position != -1) {
            // The row keeps its highlight and selection.
            DownloadInfo2 old = adapter.getItem(position);
            state.isHighlighted = old.isHighlighted;
            state.isSelected = old.isSelected;
            adapter.items.set(position, state);
            adapter.notifyItemChanged(position);
        } else if (msg.what == 11) {
            adapter.items.add(0, state);
            // Inserting at 0 moves every row down by one, so the highlight index and each selected
            // index are incremented. For example, selected 0 and 3 become 1 and 4.
            if (adapter.highlightedPosition != -1) adapter.highlightedPosition++;
            for (int i = 0, size = adapter.selectedItems.size(); i < size; i++) {
                adapter.selectedItems.set(i, (Integer) adapter.selectedItems.get(i) + 1);
            }
            adapter.notifyItemInserted(0);
            // The list now holds at least one row, so the fxdl_dl_info view is hidden.
            activity.findViewById(R.id.fxdl_dl_info).setVisibility(View.GONE);
            activity.recyclerView.f0(0);
        }
    }
}
