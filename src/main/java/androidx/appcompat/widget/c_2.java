package androidx.appcompat.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import app.filebrowser.DialogShowListener;
import app.filebrowser.DialogShowListener2;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.StorageHelper;
import app.work.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import transfer.AppCompatDrawables;

/**
 * The app's click listeners (R8 put this own class into this package), one body per kind.
 * File browser kinds: 5 delete confirm, 7 "Proceed" to the system file manager for a folder the
 * app may not change, 8 folder picker confirm, and the breadcrumb segment (kind -1). Editor
 * kind 9: the typed trim point. Download kinds: 2 received-files row close, 3 download dialog
 * Cancel.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public c_2(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    /** A breadcrumb segment: its tag holds the folder path to open. */
    public c_2(FileqwertFolderActivityQw activity, TextView segment) {
        this(activity, -1, segment);
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case -1: {
                FileqwertFolderActivityQw activity = (FileqwertFolderActivityQw) this.owner;
                String target = (String) ((TextView) this.extra).getTag();
                String path = activity.getCurrentPath();
                if (path != null && target != null && !target.equals(path)) {
                    app.util.FileUtils.navigateToFolder(activity.folderState, target, path);
                }
                return;
            }
            case 2: {
                // Received-files row close: asks first; DeleteConfirmListener2 drops the row and
                // deletes the file.
                app.download.DownloadViewHolder2 holder = (app.download.DownloadViewHolder2) this.owner;
                app.download.DownloadAdapter adapter = (app.download.DownloadAdapter) this.extra;
                int position = holder.getAdapterPosition();
                new android.app.AlertDialog.Builder(adapter.activity).setTitle("Confirmation")
                        .setMessage("Permanently delete this file?\n\nThis action cannot be undone.")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("Confirm", new app.download.DeleteConfirmListener2(adapter, position,
                                adapter.activity, (app.download.DownloadEntry) adapter.items.get(position)))
                        .create().show();
                return;
            }
            case 3:
                // The download dialog's Cancel.
                ((DialogInterface) this.extra).dismiss();
                return;
            case 5: {
                // The selection goes with the current folder; the action mode ends as the batch
                // starts.
                DialogShowListener2 listener = (DialogShowListener2) this.owner;
                ((DialogInterface) this.extra).dismiss();
                FileListAdapter adapter = (FileListAdapter) listener.state;
                FileqwertFolderActivityQw activity = adapter.activity;
                String path = activity.getCurrentPath();
                AppCompatDrawables.runTransfer(adapter, new File(path != null ? path : "/"), null, 3, 0, false);
                return;
            }
            case 7: {
                // data: storage roots, message: the folder, owner: a dialog to close as well.
                DialogShowListener listener = (DialogShowListener) this.owner;
                ((DialogInterface) this.extra).dismiss();
                if (listener.owner instanceof DialogInterface) {
                    ((DialogInterface) listener.owner).dismiss();
                }
                app.util.FileUtils.openDocumentsUi(listener.context, (String[]) listener.data, listener.message);
                return;
            }
            case 8: {
                confirmPicker((DialogShowListener2) this.owner, (DialogInterface) this.extra);
                return;
            }
            case 9: {
                // The editor's typed trim point (hvid_trimmer_dia "Confirm").
                app.convert.TimelineController.confirmTypedTrim((app.convert.DialogShowListener) this.owner, (DialogInterface) this.extra);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Folder picker "Confirm": the selected row, else the shown folder, is the target. "copy" and
     * "move" run the batch on the browser's selection; without an action the folder becomes the
     * download folder ("Save to:").
     */
    private static void confirmPicker(DialogShowListener2 listener, DialogInterface dialog) {
        FolderDialogs folders = (FolderDialogs) listener.state;
        String action = (String) listener.owner;
        String path = folders.getCurrentPath();
        if (folders.adapter != null && folders.adapter.selectedPos >= 0
                && folders.adapter.selectedPos < folders.adapter.files.size()) {
            path = ((File) folders.adapter.files.get(folders.adapter.selectedPos)).getAbsolutePath();
        }
        if (path == null || path.equals(FileqwertFolderActivityQw.rootPath)) {
            FileqwertFolderActivityQw.showUnsupportedAlert(folders.activity);
            return;
        }
        Activity activity = folders.activity;
        if (action == null) {
            AppHelper.stringPreference(activity, "sp_save_loc", path);
            dialog.dismiss();
            return;
        }
        FileqwertFolderActivityQw browser = (FileqwertFolderActivityQw) activity;
        boolean move = action.equals("move");
        android.net.Uri treeUri = null;
        if (brivelin.app.main.AppHelper.isAndroid11OrNewer()) {
            if (!app.util.FileUtils.isStorageRoot(path, StorageHelper.storageRoots)) {
                treeUri = app.util.FileUtils.requestStorageAccess(browser, path, false, false);
                if (treeUri == null && !new File(path).canWrite()) {
                    return;
                }
            }
        } else if (!StorageHelper.isUnderStorageRoot(path)) {
            treeUri = StorageHelper.resolveSafUri(browser, path, false, false);
            if (treeUri == null) {
                return;
            }
        }
        dialog.dismiss();
        int mode = FileqwertFolderActivityQw.copyMoveMode;
        AppCompatDrawables.runTransfer(browser.folderState, new File(path), treeUri, move ? 2 : 1,
                mode >= 0 && mode <= 2 ? mode : 0, false);
    }
}
