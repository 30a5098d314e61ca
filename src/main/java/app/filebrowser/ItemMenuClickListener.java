/*
 * Handles clicks for a folder dialog, choosing the behaviour by the action code fixed at
 * construction. Every action first reads the owner's current path, does nothing when it is null,
 * and sets up the storage roots if they are not yet initialized. Action 0 opens the current path
 * together with the root path, action 1 shows the sort menu, and any other code opens the dialog
 * that creates a folder. For actions other than 0, the storage root path itself gets only the
 * unsupported alert.
 */
package app.filebrowser;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import handlers.MenuClickDispatcher;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import menuimpl.MenuModel;
import menuimpl.PopupHelper;
import app.util.FileUtils;
import app.util2.FileOpener;
import viewsupport.SupportInflater;

public final class ItemMenuClickListener implements View.OnClickListener {

    public final int action;
    public final FolderDialogs owner;

    public ItemMenuClickListener(FolderDialogs owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String currentPath;

        switch (this.action) {
            case 0: {
                if ((currentPath = this.owner.getCurrentPath()) != null) {
                    if (FileUtils.isStorageUninitialized())
                        FileUtils.initStorageRoots(this.owner.activity);
                    FileOpener.openPath(-1, this.owner, FileqwertFolderActivityQw.rootPath, currentPath);
                }
                break;
            }
            case 1: {
                // Sort options popup
                if ((currentPath = this.owner.getCurrentPath()) != null) {
                    if (FileUtils.isStorageUninitialized())
                        FileUtils.initStorageRoots(this.owner.activity);
                    if (currentPath.equals(FileqwertFolderActivityQw.rootPath)) {
                        FileqwertFolderActivityQw.showUnsupportedAlert(this.owner.activity);
                    } else {
                        int checkIndex = 1;
                        int sortMode;
                        boolean shown = false;
                        PopupMenu sortPopupMenu;
                        SupportInflater menuInflater;
                        PopupHelper popupHelper;

                        sortPopupMenu = new PopupMenu(this.owner.activity, view);
                        menuInflater = new SupportInflater((Context) sortPopupMenu.mContext);
                        menuInflater.inflate(R.menu.fileqwert_sort_storage_dia_qw, (MenuModel) sortPopupMenu.mMenu);

                        // FolderDialogs.currentPosition is the current sort mode: 0 checks the
                        // first menu item and any other value checks the second.
                        sortMode = FolderDialogs.currentPosition;
                        if (sortMode == 0)
                            checkIndex = 0;

                        ((MenuModel) sortPopupMenu.mMenu).getItem(checkIndex).setChecked(true);
                        // MenuClickDispatcher gets this listener, the sort mode, the path and the
                        // code 11, and handles the chosen item.
                        sortPopupMenu.mMenuItemClickListener =
                                new MenuClickDispatcher(this, sortMode, currentPath, 11);

                        // Show the popup; it cannot be shown without an anchor view
                        popupHelper = (PopupHelper) sortPopupMenu.mPopup;
                        // A popup that is already showing counts as shown; otherwise it is shown
                        // at offset 0,0 only when an anchor view is set, and the exception fires
                        // when neither holds.
                        if (!popupHelper.isShowing()) {
                            if (popupHelper.anchorView != null) {
                                popupHelper.showPopup(0, 0, false, false);
                                shown = true;
                            }
                        } else {
                            shown = true;
                        }
                        if (!shown)
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            }
            // Any action code other than 0 and 1 lands here.
            default: {
                if ((currentPath = this.owner.getCurrentPath()) != null) {
                    if (FileUtils.isStorageUninitialized())
                        FileUtils.initStorageRoots(this.owner.activity);
                    if (currentPath.equals(FileqwertFolderActivityQw.rootPath))
                        FileqwertFolderActivityQw.showUnsupportedAlert(this.owner.activity);
                    else
                        FolderDialogs.showCreateOrRenameDialog(this.owner.activity, this.owner, currentPath, null);
                }
                break;
            }
        }
    }
}
