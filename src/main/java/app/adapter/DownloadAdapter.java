/*
 * Backs the download screen's RecyclerView with DownloadInfo2 rows, binding each to a
 * DownloadViewHolder and drawing its progress, selection mark and highlight. Selection is kept
 * twice: in each row's isSelected flag and in selectedItems. The delete menu item follows
 * selectedItems, and exitSelectionMode clears both. removeItem keeps highlightedPosition on the
 * same row when rows shift. deleteDownload is static and clears a download's queue entry, files,
 * saved entry and notification without touching this list.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.download.DownloadInfo;
import app.download.DownloadInfo2;
import app.download.DownloadNotifier;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.util.FileUtils;
import app.util2.ColorUtils;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.main.AppHelper;
import brivelin.app.main.R;

import recycler.AdapterBase;
import recycler.ViewHolderBase;

/**
 * The download list's adapter: one DownloadInfo2 row per download, the highlighted row, and the
 * selected positions while in selection mode.
 */
public final class DownloadAdapter extends AdapterBase {
    public final DlqwertActivityQw activity;
    /**
     * Raw list whose elements getItem casts to DownloadInfo2, so any other element type fails when
     * it is read.
     */
    public final ArrayList items;
    public final ArrayList selectedItems = new ArrayList();
    /**
     * -1 means no row is highlighted.
     */
    public int highlightedPosition = -1;

    public DownloadAdapter(DlqwertActivityQw activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Removes a download for good: its task entry, part and finished files, saved prefs and
     * notification. inBackground runs it on the shared executor.
     */
    public static void deleteDownload(final DlqwertActivityQw activity, final long dlId, boolean inBackground) {
        // The background path re-enters with inBackground false on the shared executor, so the
        // removal steps below run once, off the caller's thread.
        if (inBackground) {
            AppHelper.getDefaultExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    deleteDownload(activity, dlId, false);
                }
            });
            return;
        }
        ConcurrentHashMap tasks = DownloadQueue.tasks;
        // With no task map, or no entry for dlId, file deletion is skipped, but the saved entry
        // and the notification are still cleared.
        DownloadInfo info = tasks != null ? (DownloadInfo) tasks.remove(dlId) : null;
        if (info != null) {
            FileUtils.deleteDownloadFiles(activity, info, info.filePath);
        }
        DownloadTask.removeSavedEntry(activity, String.valueOf(dlId));
        DownloadNotifier.cancelNotification(activity, DownloadNotifier.toNotificationId(dlId));
    }

    public final DownloadInfo2 getItem(int position) {
        return (DownloadInfo2) items.get(position);
    }

    /** A null replacement removes the row; positions after it move up by one. */
    public final void removeItem(Object replacement, int position) {
        // A non-null replacement swaps the row in place and leaves highlightedPosition unchanged.
        if (replacement != null) {
            items.set(position, replacement);
            return;
        }
        items.remove(position);
        // Example: with the highlight at 5, removing row 2 moves it to 4, removing 5 resets it to
        // -1, and removing 7 leaves it at 5. Only the list and the index change here.
        if (highlightedPosition == position) {
            highlightedPosition = -1;
        } else if (highlightedPosition > position) {
            highlightedPosition--;
        }
    }

    /** The first long-pressed row starts selecting: the delete action shows. */
    public final void enterSelectionMode() {
        Menu menu = activity.optionsMenu;
        // When optionsMenu is null, nothing is shown.
        if (menu != null) {
            menu.findItem(R.id.fxdl_act_menu_delete).setVisible(true);
        }
    }

    /** Shows the delete action while rows are selected. */
    public final void updateSelectionUi() {
        Menu menu = activity.optionsMenu;
        if (menu != null) {
            menu.findItem(R.id.fxdl_act_menu_delete).setVisible(!selectedItems.isEmpty());
        }
    }

    public final void exitSelectionMode() {
        // Only rows that were flagged are unflagged and redrawn. selectedItems is cleared
        // afterwards, so updateSelectionUi finds it empty and hides the delete action.
        for (int i = 0, size = items.size(); i < size; i++) {
            DownloadInfo2 item = getItem(i);
            if (item.isSelected) {
                item.isSelected = false;
                notifyItemChanged(i);
            }
        }
        selectedItems.clear();
        updateSelectionUi();
    }

    public final void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlqwert_rv_list_qw, parent, false);
        return new app.download.DownloadViewHolder(view, this);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        app.download.DownloadViewHolder vh = (app.download.DownloadViewHolder) holder;
        DownloadInfo2 item = getItem(position);
        vh.iconView.setImageResource(item.iconRes);
        vh.titleView.setText(item.sizeText);
        vh.percentView.setText(item.detailText);
        // Live rows show speed, time left and stop; the rest show their stored progress and close.
        if (item.isPaused) {
            vh.progressBar.setVisibility(View.VISIBLE);
            vh.progressBar.setIndeterminate(item.speedKbps == -1);
            if (item.speedKbps != -1) vh.progressBar.setProgress(item.speedKbps);
            vh.speedView.setText(item.statusText);
            vh.speedView.setVisibility(item.statusText != null ? View.VISIBLE : View.GONE);
            vh.timeView.setText(item.filePath);
            vh.timeView.setVisibility(item.filePath != null ? View.VISIBLE : View.GONE);
            vh.stopButton.setVisibility(View.VISIBLE);
            vh.closeButton.setVisibility(View.GONE);
        } else {
            vh.progressBar.setIndeterminate(false);
            vh.progressBar.setVisibility(item.speedKbps != -1 ? View.VISIBLE : View.GONE);
            if (item.speedKbps != -1) vh.progressBar.setProgress(item.speedKbps);
            vh.speedView.setVisibility(View.GONE);
            vh.timeView.setVisibility(View.GONE);
            vh.stopButton.setVisibility(View.GONE);
            vh.closeButton.setVisibility(View.VISIBLE);
        }
        vh.selectedView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        Context ctx = activity;
        // A recycled holder may still carry an old highlight colour, so a non-highlighted row is
        // reset to the theme's selectableItemBackground on every bind.
        if (item.isHighlighted) {
            vh.itemView.setBackgroundColor(ColorUtils.getColor(ctx, R.color.fxdl_highlight));
        } else {
            TypedValue tv = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
            vh.itemView.setBackgroundResource(tv.resourceId);
        }
    }
}
