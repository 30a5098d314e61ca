package handlers;

import android.view.MenuItem;

import app.dynamite.loader.DynamiteLoaderUtils;
import app.filebrowser.FolderDialogs;
import app.filebrowser.ItemMenuClickListener;
import app.util2.FileOpener;
import brivelin.app.main.R;

/**
 * Sort popup of the folder picker (kind 11): date (0) or name (1). A new order is kept in
 * FolderDialogs.currentPosition and under the preference "dir_order_key", and the shown folder
 * is listed again.
 */
public final class MenuClickDispatcher implements android.widget.PopupMenu.OnMenuItemClickListener {
    public final ItemMenuClickListener owner;
    public final int sortMode;
    public final String path;
    public final int kind;

    public MenuClickDispatcher(ItemMenuClickListener owner, int sortMode, String path, int kind) {
        this.owner = owner;
        this.sortMode = sortMode;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int order;
        int id = item.getItemId();
        if (id == R.id.lxfm_fol_act_sort_date) {
            order = 0;
        } else if (id == R.id.lxfm_fol_act_sort_alpha) {
            order = 1;
        } else {
            return false;
        }
        if (order != this.sortMode) {
            FolderDialogs folders = this.owner.owner;
            FolderDialogs.currentPosition = order;
            DynamiteLoaderUtils.sharedIntPreference(folders.activity, "dir_order_key", order);
            FileOpener.openPath(order, folders, this.path, null);
        }
        return true;
    }
}
