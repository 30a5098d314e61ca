/*
 * Backs the download list screen with DownloadEntry rows and the static helpers that keep them
 * current. The constructor copies and reverses the given list; refreshItem recomputes each entry's
 * status text, percentage, speed and time left from the length of its receiving file, and
 * onBindViewHolder renders those precomputed fields. deleteItem tears an entry down across the
 * shared pending list, storage, the saved "sp_receiving" JSON, its timer and its notification.
 * Selection mode is shared with DownloadViewHolder2 and toggles the delete item in the activity's
 * options menu, while highlightedKey marks one row by key.
 */
package app.download;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ColorUtils;
import app.util.FileUtils;
import app.util2.MediaUtils;

import app.dynamite.loader.DynamiteLoaderUtils;

import brivelin.app.main.AppHelper;
import brivelin.app.main.IoUtils;
import brivelin.app.main.R;
import brivelin.app.main.RemoteRequestHandler;
import brivelin.app.lee.dlqwert.DlqwertActivityRe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;


import recycler.AdapterBase;
import recycler.ViewHolderBase;


/**
 * RecyclerView Adapter for the list of downloads.
 */
public final class DownloadAdapter extends AdapterBase {
    public final DlqwertActivityRe activity;
    /**
     * DownloadRefresher may replace this list wholesale, so row positions are only meaningful
     * against the current list.
     */
    public ArrayList items;
    public boolean selectionMode;
    /**
     * Key of the row drawn with the highlight color; null means no row is highlighted.
     */
    public String highlightedKey;

    /**
     * The reversal acts on the copy, so the caller's list keeps its own order while row 0 here is
     * its last element.
     */
    public DownloadAdapter(DlqwertActivityRe activity, ArrayList items) {
        // Init list from copy
        this.items = new ArrayList(items);
        // Reverse list to show newest first
        Collections.reverse(this.items);
        this.activity = activity;
    }

    /**
     * Deletes an item from the list and optionally from storage.
     */
    public static void deleteItem(Context ctx, DownloadEntry entry, boolean updatePrefs, boolean skipFileDeletion) {
        // Remove from global memory list
        if (DlqwertActivityRe.pendingDownloads != null) {
            // The entry is located by key, not by reference, so a key that is not found (index -1)
            // simply skips the removal.
            int idx = AppHelper.findUploadIndex(entry.key);
            if (idx != -1) {
                DlqwertActivityRe.pendingDownloads.remove(idx);
            }
        }
        // Cleared so refreshItem no longer computes speed or time left for this entry.
        entry.transferring = false;
        String key = entry.key;
        
        // Delete the partially received file (if exists)
        File rcvFile = AppHelper.getReceivingFile(ctx, key, entry.totalSize);
        // The result of delete() is ignored, so a missing receiving file is not an error.
        rcvFile.delete();

        // Delete the actual downloaded file (if exists and requested)
        if (!skipFileDeletion) {
            Uri uri = entry.uri;
            if (uri != null) {
                MediaUtils.deleteUri(ctx, uri);
            }
            if (entry.filePath != null) {
                new File(entry.filePath).delete();
            }
        }

        // Update SharedPreferences json
        if (updatePrefs) {
            // Reads the stored list, drops the entry by key and writes the whole list back as
            // JSON; an unknown key rewrites the list unchanged.
            ArrayList list = AppHelper.getReceivingList(ctx);
            int idx = AppHelper.indexOfReceiving(key, list);
            if (idx != -1) {
                list.remove(idx);
            }
            DynamiteLoaderUtils.sharedStringPreference(ctx, "sp_receiving", new com.google.gson.Gson().toJson(list));
        }
        
        // Cancel pending timer
        Timer timer = entry.timer;
        // Nulling the field after cancelling means a second delete of the same entry skips the
        // cancel.
        if (timer != null) {
            IoUtils.cancelTimer(timer);
            entry.timer = null;
        }

        // Cancel system notification
        NotificationManager nm = (NotificationManager) ctx.getSystemService("notification");
        // The id is derived from the entry, and cancel has no effect when no notification with
        // that id is showing.
        int notifId = RemoteRequestHandler.hashOrDefault(entry);
        nm.cancel(notifId);
    }

    /**
     * Refresh data for a specific entry based on file progress.
     */
    public static void refreshItem(Context ctx, DownloadEntry entry) {
        entry.speedText = null;
        entry.etaText = null;
        
        // A non-null filePath is what marks an entry finished; the success text then uses the size
        // of the saved file.
        if (entry.filePath != null) {
            // Finished state
            File f = new File(entry.filePath);
            entry.sizeText = formatSuccess(ctx, f.length());
            entry.transferring = false;
        } else {
            // In progress state
            String key = entry.key;
            long total = entry.totalSize;
            File rcvFile = AppHelper.getReceivingFile(ctx, key, total);
            long current = rcvFile.length();
            
            // Update size text
            entry.sizeText = formatProgress(ctx, current, total);
            
            // Update progress percent
            int pct = Math.round(1.0f * current / total * 100.0f);
            // Capped so a file longer than totalSize still shows 100; for example 2100 of 2000
            // bytes gives 105, stored as 100.
            entry.progressPercent = pct > 100 ? 100 : pct;
            
            // Calculate speed/ETA if transferring
            if (entry.transferring) {
                // Bytes gained since the previous call; DownloadRefresher calls this about once a
                // second, which is why the difference is shown as a per-second speed.
                long diff = current - entry.lastBytes;
                String speed = Formatter.formatFileSize(ctx, diff) + "/s";
                entry.speedText = speed;
                
                if (diff > 0) {
                    long remaining = total - current;
                    String timeLeft;
                    // When the rest fits within one interval's worth of bytes the estimate is
                    // fixed at one second instead of rounding down to 0.
                    if (remaining <= diff) {
                        // Almost done
                        timeLeft = "1s left";
                    } else {
                        // Calculate time
                        int seconds = Math.round((1.0f / diff) * remaining);
                        // Seconds are remaining bytes divided by bytes per interval: with 1000
                        // bytes left at 200 per interval, 5 is formatted.
                        timeLeft = FileUtils.formatTimeLeft(seconds);
                    }
                    entry.etaText = timeLeft;
                } else {
                    // Paused or Stalled
                    entry.speedText = null;
                    entry.etaText = null;
                    // No growth since the last call marks the entry as no longer transferring, so
                    // later calls skip this branch until the flag is set again.
                    entry.transferring = false;
                }
            }
            // Saved on every in-progress call, including the first, so the next call measures
            // growth from here.
            entry.lastBytes = current;
        }
    }

    public static String formatProgress(Context ctx, long current, long total) {
        // Same rounding and cap as refreshItem: 512 of 2048 bytes gives 25, so the text starts
        // with "Received 25% • " followed by both formatted sizes.
        int pct = Math.round(1.0f * current / total * 100.0f);
        if (pct > 100) {
            pct = 100;
        }
        String received = "Received ";
        String pctStr = Formatter.formatFileSize(ctx, current); // e.g. 1.5 MB
        String totalStr = Formatter.formatFileSize(ctx, total);

        return received + pct + "% • " + pctStr + "/" + totalStr;
    }

    public static String formatSuccess(Context ctx, long size) {
        int queueCounter = DownloadQueue.idCounter;
        int colorInt = ColorUtils.getColor(ctx, R.color.colorPrimary);
        // For an opaque color the hex string has eight digits and dropping the first two removes
        // the alpha byte, e.g. ff3366cc becomes 3366cc.
        String hexColor = Integer.toHexString(colorInt).substring(2);

        // HTML Formatting
        String sizeText = Formatter.formatFileSize(ctx, size);
        // Returned as HTML; the word "Success" is what DownloadRefresher checks for before
        // rewriting the text.
        return "<b><font color='#" + hexColor + "'>✔ Success • " + sizeText + "</font></b>";
    }

    /**
     * Checks if any item is selected.
     */
    public static boolean hasSelection(DownloadAdapter adapter) {
        // Stops at the first selected entry; an empty list gives false.
        for (DownloadEntry item : (ArrayList<DownloadEntry>) adapter.items) {
            if (item.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears selection state for all items.
     */
    public static void clearSelection(DownloadAdapter adapter) {
        int count = adapter.items.size();
        for (int i = 0; i < count; i++) {
            DownloadEntry item = (DownloadEntry) adapter.items.get(i);
            if (item.selected) {
                item.selected = false;
                // Only rows that actually change are rebound, and selection mode is left
                // afterwards even if nothing was selected.
                adapter.notifyItemUpdated(i, item);
            }
        }
        DownloadAdapter.exitSelectionMode(adapter);
    }

    /**
     * Exits selection mode and hides delete menu.
     */
    public static void exitSelectionMode(DownloadAdapter adapter) {
        // Requires the activity's options menu to exist, since the delete item is looked up on it.
        adapter.selectionMode = false;
        // Hide delete button in toolbar
        adapter.activity.optionsMenu.findItem(R.id.fxdl_act_menu_delete).setVisible(false);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /** Rebinds the row at position with its entry. */
    public final void notifyItemUpdated(int position, DownloadEntry entry) {
        notifyItemChanged(position, entry);
    }

    /** Rebinds every row. */
    public final void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        DownloadViewHolder2 vh = (DownloadViewHolder2) holder;
        DownloadEntry entry = (DownloadEntry) this.items.get(position);

        // Update visibility based on state
        if (entry.filePath != null) {
            // Completed: Hide progress UI
            vh.progress.setVisibility(View.GONE);
            vh.time.setVisibility(View.GONE);
            vh.speed.setVisibility(View.GONE);
        } else {
            // In Progress: Show progress UI
            vh.progress.setVisibility(View.VISIBLE);
            // Progress, time and speed come straight from fields refreshItem filled in; nothing is
            // computed during binding.
            vh.progress.setProgress(entry.progressPercent);
            vh.time.setVisibility(View.VISIBLE);
            vh.speed.setVisibility(View.VISIBLE);
            vh.time.setText(entry.etaText);
            vh.speed.setText(entry.speedText);
        }

        int vis = entry.selected ? View.VISIBLE : View.GONE;
        vh.selectedOverlay.setVisibility(vis);
        // The stop button is hidden for every row, finished or not.
        vh.stopButton.setVisibility(View.GONE);
        
        // Standard UI updates
        vh.icon.setImageResource(entry.iconRes);
        vh.title.setText(entry.title);
        
        Spanned detail = null;
        if (entry.sizeText != null) {
            detail = FileUtils.fromHtmlCompat(entry.sizeText);
        }
        // A null sizeText clears the text, so a recycled row never keeps the previous entry's
        // status.
        vh.percent.setText(detail);

        // Highlight logic
        String highlightedKey = this.highlightedKey;
        Context ctx = this.activity;
        View itemView = vh.itemView;
        
        // The else branch restores the theme's selectable background, which a recycled holder
        // needs after showing the highlight color for another key.
        if (highlightedKey != null && highlightedKey.equals(entry.key)) {
            // Apply highlight color
            itemView.setBackgroundColor(ColorUtils.getColor(ctx, R.color.fxdl_highlight));
        } else {
            // Apply default selector
            TypedValue tv = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
            itemView.setBackgroundResource(tv.resourceId);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        Context ctx = parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.dlqwert_rv_list_qw, parent, false);
        return new DownloadViewHolder2(view, this);
    }

    public final int indexOfHighlighted() {
        String key = this.highlightedKey;
        // Returns -1 when nothing is highlighted, when there is no list, or when no row carries
        // the key.
        if (key == null || this.items == null) {
            return -1;
        }
        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            DownloadEntry item = (DownloadEntry) this.items.get(i);
            if (key.equals(item.key)) {
                return i;
            }
        }
        return -1;
    }
}
