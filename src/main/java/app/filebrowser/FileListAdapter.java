/*
 * Binds a folder's FileItem list to list or grid rows for a RecyclerView, and keeps selection and
 * highlight indices in step as entries are inserted or removed. The items list, selectedPositions
 * and highlightedPosition are shared state. setItems and resetItems replace the list and reset the
 * selection, and updateEntry inserts or removes one entry and shifts the stored indices.
 * onBindViewHolder reads each FileItem to fill a FolderViewHolder and start its thumbnail load. At
 * the storage root each row shows a volume with its free and total space instead of file details,
 * and rows use the list layout. itemCount is cached apart from items, so each method that changes
 * the list also refreshes it.
 */
package app.filebrowser;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import diskcache.DiskCachePolicy;
import brivelin.app.main.AppRequestBuilder;
import brivelin.app.main.GlideRequestManager;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import keys.StringKey;
import recycler.AdapterBase;
import recycler.ViewHolderBase;
import r5.f_2;
import app.thumbnail.ThumbnailCache;
import transforms.CropTransform;
import transforms.RoundCornersTransform;
import app.util2.ColorUtils;
import app.util.FileUtils;
import viewsupport.ChangeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class FileListAdapter extends AdapterBase {

    /**
     * Host activity; it is the Context for resources and size formatting, and the source of the
     * current folder path and the layout mode.
     */
    public final FileqwertFolderActivityQw activity;

    /**
     * True when the folder most recently loaded by resetItems is the storage root; it switches
     * rows to volume display and to the list layout.
     */
    public boolean atStorageRoot;
    public int cornerRadius;
    /**
     * Index of the highlighted row, or -1 for none; updateEntry shifts it on insert and remove and
     * records it through saveScrollPosition.
     */
    public int highlightedPosition;
    /**
     * List indices (boxed Integers) of the selected rows; each selected FileItem also stores its
     * own index in its position field, and updateEntry keeps the two in step.
     */
    public ArrayList selectedPositions;
    /**
     * Cached size of items that getItemCount returns; it must be reassigned after every change to
     * items.
     */
    public int itemCount;
    public ArrayList items;
    public ArrayList historyItems;
    /**
     * Counts calls to resetItems, including the constructor's own call.
     */
    public int loadCount;
    public ChangeCallback changeListener;
    /**
     * Request builder taken from the GlideRequestManager in the constructor and reused for every
     * thumbnail load.
     */
    public final AppRequestBuilder imageLoader;
    /**
     * Keyed by folder path; updateEntry drops the current folder's entry when it clears the list.
     */
    public final HashMap pendingScrolls;
    public final HashMap savedPositions; // Folder path -> highlighted file path and its position

    /**
     * Fills one row from the FileItem at position. It starts from the item's own icon, background,
     * name, extension and size, swaps them for volume details at the storage root, sets the
     * colours and badges, then may start a thumbnail load.
     */
    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {
        FolderViewHolder holder;
        FileItem item;
        Object obj;
        int resImg;
        int resBg;
        String mainStr;
        String subStr;
        String sizeStr;
        Drawable drawable;
        int color;

        holder = (FolderViewHolder) viewHolder;
        item = (FileItem) this.items.get(position);

        // obj is the default thumbnail source; below it is replaced by the item's uri or, for
        // groupKey 1, by its File.
        obj = item;
        resImg = item.iconRes;
        resBg = item.backgroundRes;
        mainStr = item.name;
        subStr = item.extension;
        sizeStr = item.displaySize;

        if (atStorageRoot) {
            // Change display icon and label text in storage root folder
            if (position == 0) {
                resImg = R.drawable.lxfm_ic_new_phone;
            } else {
                // A volume after the first whose folder name matches the OTG volume's primary
                // name, ignoring case, gets the USB icon; every other volume gets the SD icon.
                if (FileUtils.otgVolume != null && FileUtils.otgVolume.primary != null
                        && ((String) FileUtils.otgVolume.primary).equalsIgnoreCase(item.file.getName()))
                    resImg = R.drawable.lxfm_ic_new_usb;
                else
                    resImg = R.drawable.lxfm_ic_new_sd;
            }
            String volumeLabelText = FileUtils.getVolumeLabel(item.file);

            if (volumeLabelText != null)
                mainStr = volumeLabelText;

            long freeLabel = item.file.getUsableSpace();
            String freeLabelText = Formatter.formatFileSize(this.activity, freeLabel);
            String totalLabelText = Formatter.formatFileSize(this.activity, item.file.getTotalSpace());
            // For example, 12 GB free of 64 GB gives "Free 12 GB, Total 64 GB"; Formatter picks
            // the unit.
            subStr = "Free " + freeLabelText + ", Total " + totalLabelText;
            // A null size text empties the detail view, since the subtitle already carries the
            // space figures.
            sizeStr = null;
            resBg = R.drawable.storage_bg;
        }

        drawable = ColorUtils.getDrawable(this.activity, resBg);
        holder.contentView.setBackground(drawable);
        // An item's position field is -1 unless it is selected, so the check mark shows only on
        // selected rows.
        holder.checkView.setVisibility(item.position == -1 ? View.GONE : View.VISIBLE);
        holder.thumbIcon.setImageResource(resImg);
        // Clears any bitmap left from the previous item bound to this recycled holder before a new
        // thumbnail may load.
        holder.thumbView.setImageBitmap(null);
        holder.titleView.setText(mainStr);
        holder.subtitleView.setText(subStr);
        holder.detailView.setText(sizeStr);

        // The selection colour wins over the highlight colour; the highlight covers both
        // highlighted items and items marked hidden, such as a newly created folder.
        if (item.position != -1)
            color = ColorUtils.getColor(this.activity, R.color.lxfm_rv_select);
        else if (item.highlighted || item.hidden)
            color = ColorUtils.getColor(this.activity, R.color.lxfm_rv_highlight);
        else
            color = Color.TRANSPARENT;

        holder.itemView.setBackgroundColor(color);

        // sortKey holds a drawable resource for the media-type badge, with -1 meaning none; the
        // badge and its container are shown or hidden together.
        if (item.sortKey != -1) {
            holder.mediaTypeView.setImageResource(item.sortKey);
            holder.detailContainer.setVisibility(View.VISIBLE);
            holder.mediaTypeView.setVisibility(View.VISIBLE);
        } else {
            holder.mediaTypeView.setImageDrawable(null);
            holder.mediaTypeView.setVisibility(View.GONE);
            holder.detailContainer.setVisibility(View.GONE);
        }
        if (item.durationText != null) {
            holder.durationView.setText(item.durationText);
            holder.durationView.setVisibility(View.VISIBLE);
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
        // The edit button shows only for groupKey 2 and 3.
        if (item.groupKey == 3 || item.groupKey == 2)
            holder.editView.setVisibility(View.VISIBLE);
        else
            holder.editView.setVisibility(View.GONE);
        if (item.selected) {
            if (item.cacheKey != null) {
                // Only selectable items with no duration text lose their cached thumbnail file
                // before the load; items with a duration keep theirs.
                if (item.durationText == null && item.isSelectable) {
                    File cacheFilePath = ThumbnailCache.getCacheFile(this.activity, item.cacheKey);
                    if (cacheFilePath.exists())
                        cacheFilePath.delete();
                }

                File imgFile = item.file;

                // The cache key string is the request signature, so a different key gives a
                // separate cache entry.
                StringKey cacheKey = new StringKey(item.cacheKey);

                f_2 options;

                // groupKey 4 loads with no transform; every other group passes through
                // CropTransform and then RoundCornersTransform, using the cornerRadius read in the
                // constructor.
                if (item.groupKey == 4)
                    options = (f_2) new f_2().noTransform();
                else
                    options = (f_2) new f_2().transform(new CropTransform(), new RoundCornersTransform(cornerRadius));

                // Every thumbnail is requested at the activity's fixed itemWidth by itemHeight.
                RequestBuilder requestBuilder = imageLoader.e_3()
                        .signature(cacheKey)
                        .override(FileqwertFolderActivityQw.itemWidth, FileqwertFolderActivityQw.itemHeight)
                        .diskCacheStrategy(DiskCachePolicy.DATA)
                        .apply(options)
                        .diskCacheStrategy(DiskCachePolicy.ALL);

                // The source is the content uri when present, else the File for groupKey 1, else
                // the FileItem itself; FileDiffCallback gets this adapter and the holder as the
                // request listener.
                if (item.uri != null) {
                    obj = item.uri;
                } else if (item.groupKey == 1) {
                    obj = imgFile;
                }

                ((AppRequestBuilder) requestBuilder.load(obj)).listener(new FileDiffCallback(this, holder))
                        .into(holder.thumbView);
            }
        }
    }

    /**
     * viewType 1 inflates the list row and 2 the grid cell, the values getItemViewType returns;
     * the holder keeps a reference to this adapter.
     */
    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        View view;

        view = null;

        if (viewType == 1)
            view = LayoutInflater.from(this.activity).inflate(R.layout.fileqwert_rv_list_qw, parent, false);
        else if (viewType == 2)
            view = LayoutInflater.from(this.activity).inflate(R.layout.fileqwert_rv_grid_qw, parent, false);

        return new FolderViewHolder(view, this);
    }

    /**
     * Away from the root this returns the activity's layoutMode, which onCreateViewHolder reads as
     * 1 for list and 2 for grid.
     */
    @Override
    public final int getItemViewType() {
        // Always show storage root folders in list mode
        return this.atStorageRoot ? 1 : this.activity.layoutMode;
    }

    /**
     * Swaps in a new list. It hides scrollerTouchListener, clears the selection and highlight, and
     * forgets the saved position of the current path. It does not notify the RecyclerView itself.
     */
    public final void setItems(ArrayList items) {
        if (this.activity.scrollerTouchListener != null)
            this.activity.scrollerTouchListener.hide();

        this.selectedPositions.clear();
        this.highlightedPosition = -1;
        this.items = items;
        this.itemCount = items.size();
        this.savedPositions.remove(this.activity.getCurrentPath());
    }

    /**
     * Inserts item at index, or appends it when index is -1. When item is null, index -1 clears
     * the whole list and any other index removes the entry at index. Selected indices, each
     * selected item's position and highlightedPosition shift so they still point at the same
     * entries, then the highlight is saved again and itemCount refreshed.
     */
    public final void updateEntry(FileItem item, int index) {
        int listSize, counter;
        int pos;

        if (this.activity.scrollerTouchListener != null)
            this.activity.scrollerTouchListener.hide();

        if (item != null) {
            if (index != -1) {
                // Shift selected positions at or after index
                listSize = this.selectedPositions.size();

                // Example: selection [2, 5] with an insert at 3 leaves 2 alone and turns 5 into 6;
                // items.get(5) is the entry that will sit at 6 after the add below, so its
                // position becomes 6.
                for (counter = 0; counter < listSize; ++counter) {
                    pos = (Integer) this.selectedPositions.get(counter);

                    if (index <= pos) {
                        ++pos;
                        ((FileItem) this.items.get(pos - 1)).position = pos;
                        this.selectedPositions.set(counter, pos);
                    }
                }
                // The add comes after the shift loop, because the loop reads each selected item at
                // its index from before the insert.
                this.items.add(index, item);

                if (this.highlightedPosition != -1 && index <= this.highlightedPosition) {
                    ++this.highlightedPosition;
                }
            } else {
                this.items.add(item);
            }
        } else if (index == -1) {
            this.items = new ArrayList<>();
            this.selectedPositions = new ArrayList<>();
            this.highlightedPosition = -1;
            this.pendingScrolls.remove(this.activity.getCurrentPath());
            this.savedPositions.remove(this.activity.getCurrentPath());
        } else {
            if (index == -1)
                index = this.items.indexOf(null);
            if (index != -1) {
                // Shift selected positions after index
                this.selectedPositions.remove((Object) index);
                listSize = this.selectedPositions.size();

                for (counter = 0; counter < listSize; ++counter) {
                    pos = (Integer) this.selectedPositions.get(counter);

                    // Example: selection [1, 4] with index 2 removed becomes [1, 3]; items.get(4)
                    // is read before the removal below and gets position 3, where it will sit
                    // afterwards.
                    if (index < pos) {
                        int x = pos - 1;
                        ((FileItem) this.items.get(pos)).position = x;
                        this.selectedPositions.set(counter, x);
                    }
                }
                // A highlighted entry that is itself removed loses the highlight; a highlight
                // after it moves up by one.
                if (index == this.highlightedPosition)
                    this.highlightedPosition = -1;
                else if (index < this.highlightedPosition)
                    --this.highlightedPosition;

                this.items.remove(index);
            }
        }
        // Saves the highlighted file again with its possibly shifted index for the current folder.
        if (this.highlightedPosition != -1) {
            this.saveScrollPosition(this.highlightedPosition, ((FileItem) this.items.get(this.highlightedPosition)).file);
        }
        this.itemCount = this.items.size();
    }

    public final void saveScrollPosition(int pos, File file) {
        this.savedPositions.put(this.activity.getCurrentPath(),
                file.getPath() + "<|ph|>" + pos);
    }

    /**
     * Loads a new folder's list: counts the load, sets atStorageRoot from the activity's current
     * path, and starts a fresh selection list with no highlight. Unlike setItems, it keeps
     * savedPositions.
     */
    public final void resetItems(ArrayList items) {
        ++this.loadCount;
        String currentPath = this.activity.getCurrentPath();

        // A null current path counts as not at the root.
        this.atStorageRoot = (currentPath != null && currentPath.equals(FileqwertFolderActivityQw.rootPath));

        if (this.activity.scrollerTouchListener != null)
            this.activity.scrollerTouchListener.hide();

        this.selectedPositions = new ArrayList<>();
        this.highlightedPosition = -1;
        this.items = items;
        this.itemCount = items.size();
    }

    /**
     * resetItems runs last because it reads the current path from this.activity, which must be
     * assigned first.
     */
    public FileListAdapter(FileqwertFolderActivityQw activity, ArrayList items, GlideRequestManager imageLoader) {
        this.atStorageRoot = false;
        this.highlightedPosition = -1;
        this.itemCount = 0;
        this.loadCount = 0;
        this.cornerRadius = 0;
        this.pendingScrolls = new HashMap();
        this.savedPositions = new HashMap();
        this.activity = activity;
        this.imageLoader = imageLoader.q();
        // Replaces the zero set above with the border radius in pixels, which
        // RoundCornersTransform uses for thumbnails.
        this.cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.lxfm_border_radius);

        this.resetItems(items);
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }
}
