/*
 * Binds one download row's views and turns taps into actions. A tap moves the highlight to this
 * row by key, then either toggles selection while selection mode is on or opens the finished file,
 * passing media files together with the other finished files of the same kind; otherwise it
 * explains why nothing opened. A long press enters selection mode, toggles this entry and leaves
 * the mode once no entry is selected, keeping the adapter's flag and the delete menu item in step.
 */
package app.download;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.c_2;

import app.util.FileUtils;

import app.dynamite.loader.DynamiteLoaderUtils;

import brivelin.app.main.R;

import java.io.File;
import java.util.ArrayList;

import recycler.ViewHolderBase;

/**
 * ViewHolder for the download list item.
 * <p>
 * Handles user interactions (Click, Long Click) and displays download status.
 */
public final class DownloadViewHolder2 extends ViewHolderBase implements View.OnClickListener, View.OnLongClickListener {
    public final DownloadAdapter adapter;
    public final View itemView;
    public final View selectedOverlay;
    public final ImageView icon;
    public final TextView title;
    public final ProgressBar progress;
    public final TextView percent;
    public final TextView time;
    public final TextView speed;
    public final ImageButton stopButton;

    public DownloadViewHolder2(View itemView, DownloadAdapter adapter) {
        super(itemView);
        this.adapter = adapter;

        // Setup click listeners
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);

        this.itemView = itemView;
        this.selectedOverlay = itemView.findViewById(R.id.fxdl_act_selected);

        // Find views
        this.icon = (ImageView) itemView.findViewById(R.id.fxdl_dl_icon);
        this.title = (TextView) itemView.findViewById(R.id.fxdl_dl_title);
        this.progress = (ProgressBar) itemView.findViewById(R.id.fxdl_dl_progress);
        this.percent = (TextView) itemView.findViewById(R.id.fxdl_dl_percent);
        this.time = (TextView) itemView.findViewById(R.id.fxdl_dl_time);
        this.speed = (TextView) itemView.findViewById(R.id.fxdl_dl_speed);
        this.stopButton = (ImageButton) itemView.findViewById(R.id.fxdl_dl_stop);

        // Cancel/Close button
        ImageButton closeBtn = (ImageButton) itemView.findViewById(R.id.fxdl_dl_close);
        closeBtn.setOnClickListener(new c_2(this, 2, adapter));
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        
        // Get current position
        int position = this.getAdapterPosition();
        // getAdapterPosition reflects the current list, so the entry read here matches the row
        // even after inserts or removals above it.
        DownloadEntry entry = (DownloadEntry) this.adapter.items.get(position);

        // Update highlight state
        int oldHighlight = this.adapter.indexOfHighlighted();
        // The old index is read before the key changes, since indexOfHighlighted looks the row up
        // by the current key.
        this.adapter.highlightedKey = entry.key;
        
        // Refresh highlight change if needed
        if (oldHighlight != position) {
            // Both rows are rebound so the old one loses the highlight color and the new one gains
            // it; a repeat tap on the same row skips this.
            if (oldHighlight != -1) {
                this.adapter.notifyItemChanged(oldHighlight);
            }
            this.adapter.notifyItemChanged(position);
        }

        // If in selection mode, long click logic applies
        if (this.adapter.selectionMode) {
            // In selection mode a tap behaves exactly like a long press, so the highlight still
            // moves but no file is opened.
            this.onLongClick(view);
            return;
        }

        String errorMsg = null;

        // Open file logic
        if (entry.filePath != null) {
            File file = new File(entry.filePath);
            if (file.exists()) {
                String mime = FileUtils.getMimeTypeForName(file.getName());
                
                // Check if media (Video/Audio/Image)
                if (mime != null && (mime.startsWith("video") || mime.startsWith("audio") || mime.startsWith("image"))) {
                    // Determine type (Video/Audio vs Image)
                    int isMedia = mime.startsWith("video") || mime.startsWith("audio") ? 1 : 0;
                    // Stays null when no other file matches, so the viewer may receive null rather
                    // than an empty list.
                    ArrayList<File> relatedFiles = null;

                    // Build list of related files
                    for (DownloadEntry otherEntry : (ArrayList<DownloadEntry>) this.adapter.items) {
                        // The tapped entry is skipped by key, and only other entries whose file
                        // still exists are considered.
                        if (otherEntry.filePath != null && !otherEntry.key.equals(entry.key)) {
                            File otherFile = new File(otherEntry.filePath);
                            if (otherFile.exists()) {
                                String otherMime = FileUtils.getMimeTypeForName(otherFile.getName());
                                // Check if same media group (video/audio together, images together)
                                boolean match = otherMime != null && (isMedia == 1 ? (otherMime.startsWith("video") || otherMime.startsWith("audio")) : otherMime.startsWith("image"));
                                // Video and audio are grouped together and images separately;
                                // tapping an audio file collects finished video and audio files
                                // but no pictures.
                                if (match) {
                                    if (relatedFiles == null) {
                                        relatedFiles = new ArrayList<File>();
                                    }
                                    relatedFiles.add(otherFile);
                                }
                            }
                        }
                    }
                    // Open media with related files
                    DynamiteLoaderUtils.openMediaFile(context, file, view, relatedFiles);
                    return;
                }
                
                // Open other file types
                FileUtils.openFile(context, file, false, view, mime, null);
                // Non-media files, or names with no known MIME type, go to the generic opener with
                // that type, possibly null.
                return;
            }
            // File missing logic
            errorMsg = "File no longer exist.";
        } else if (entry.transferring) {
            // A row without a saved path shows one of two messages, depending on whether the
            // transfer is still marked active.
            errorMsg = "File transferring still in process.";
        } else {
            errorMsg = "Please complete the file transferring first.";
        }

        // Show error dialog
        DialogHelper.showSimpleDialog(context, "Message", errorMsg);
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = this.getAdapterPosition();
        DownloadEntry entry = (DownloadEntry) this.adapter.items.get(position);

        // Enable selection mode if not already on
        if (!this.adapter.selectionMode) {
            // Entering the mode shows the delete menu item, which needs the activity's options
            // menu to exist.
            MenuItem deleteItem = this.adapter.activity.optionsMenu.findItem(R.id.fxdl_act_menu_delete);
            deleteItem.setVisible(true);
            this.adapter.selectionMode = true;
        }

        // Toggle selection state
        if (entry.selected) {
            entry.selected = false;
        } else {
            entry.selected = true;
        }

        // Update UI
        this.adapter.notifyItemUpdated(position, entry);

        // Exit mode if nothing selected
        if (!DownloadAdapter.hasSelection(this.adapter)) {
            DownloadAdapter.exitSelectionMode(this.adapter);
        }
        // Returning true consumes the long press so a plain click does not follow it.
        return true;
    }
}
