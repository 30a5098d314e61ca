/*
 * Handles the two buttons of the name dialog, which renames a file or creates a folder. The
 * constructor chosen fixes the action: the (data, dialog, manager) order confirms and the (data,
 * manager, dialog) order cancels. On confirm, the typed name is normalized and checked. Then
 * either the selected FileItem in dialogData.extra is renamed, or a subfolder is created in the
 * path held in dialogData.message, through File calls or the Storage Access Framework depending on
 * Android version and location. Success updates the lists, the scan and search data, and closes
 * the dialog; failure leaves it open.
 */
package app.filebrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dynamite.loader.DynamiteLoaderUtils;
import app.util3.AppUtils;
import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;
import notice.MessageBar;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ThumbnailSaveTask;
import app.util2.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class NameDialogButtonListener implements View.OnClickListener {

    /**
     * 0 cancels and any other value confirms; only the constructor chosen sets it.
     */
    public final int action;
    public final DialogShowListener dialogData;
    public final DialogInterface dialog;
    public final InputMethodManager inputMethodManager;

    /**
     * Confirm-button constructor; the parameter order alone tells it apart from the cancel one.
     */
    public NameDialogButtonListener(DialogShowListener data, DialogInterface dialog, InputMethodManager inputMethodManager) {
        this.action = 1;
        this.dialogData = data;
        this.dialog = dialog;
        this.inputMethodManager = inputMethodManager;
    }

    public NameDialogButtonListener(DialogShowListener data, InputMethodManager inputMethodManager, DialogInterface dialog) {
        this.action = 0;
        this.dialogData = data;
        this.inputMethodManager = inputMethodManager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widgetView) {
        String statusMsg, original;
        File fileObj, currentTryFile;
        ScanState scanState;
        ArrayList scanResults;
        Uri treeUri, docUri;
        Context context;
        FileListAdapter listAdapter;
        boolean atomicResult;

        switch (this.action) {
            case 0: {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard is hidden before the
                // dialog is cancelled.
                this.inputMethodManager.hideSoftInputFromWindow(widgetView.getWindowToken(), 2);
                this.dialog.cancel();
                break;
            }
            default: {
                atomicResult = false;

                context = this.dialogData.context;
                // parentActivity is null when the dialog was opened from any other Context.
                boolean isActivity = context instanceof FileqwertFolderActivityQw;
                FileqwertFolderActivityQw parentActivity = isActivity ? (FileqwertFolderActivityQw) context : null;
                boolean isFinishing = isActivity && parentActivity.isFinishing();

                // A finishing activity gets an alert and nothing else, so the dialog stays open.
                statusMsg = isFinishing ? "Error - Please dismiss the dialog and open it again." : null;

                if (statusMsg != null) {
                    DynamiteLoaderUtils.showAlertDialog(context, "ERROR", statusMsg);
                } else {
                    // Runs of whitespace collapse to one space and the ends are trimmed, so "  my
                    // docs " becomes "my docs"; a name of only spaces ends up empty.
                    String newName = ((EditText) this.dialogData.data).getText().toString().replaceAll("\\s{1,}", " ").trim();

                    if (newName.equals("")) {
                        statusMsg = "Error : Name cannot be left empty.";
                    } else {
                        FileItem renameItem = (FileItem) this.dialogData.extra;
                        // Rename selected item
                        if (renameItem != null) {
                            // folderState is the activity's FileListAdapter; its selectedPositions
                            // decide whether the rename still applies.
                            listAdapter = parentActivity.folderState;

                            // The item must still be the first selected row, matched by its stored
                            // position; any other selection state rejects the rename.
                            if (listAdapter.selectedPositions.size() <= 0 ||
                                    (Integer) listAdapter.selectedPositions.get(0) != renameItem.position) {
                                statusMsg = "Error : Rename failed. Please dismiss the dialog and retry again.";
                            } else if (!renameItem.file.exists()) {
                                statusMsg = "Error : The file you are trying to rename does not exist anymore.";
                            } else {
                                fileObj = renameItem.file;
                                String parent = fileObj.getParent();

                                // currentTryFile is the target: the same parent with the new name.
                                if ((currentTryFile = new File(parent, newName)).exists()) {
                                    statusMsg = "Error : Rename failed.\n\nTheir exists a file with the same name already.";
                                } else {
                                    // This failure text stays if renameDocument returns null; each
                                    // successful path sets statusMsg to null.
                                    statusMsg = "Error : [RENAME SAF]Rename error";

                                    if (AppHelper.isAndroid11OrNewer()) {
                                        // A folder is checked by its own path and a file by its
                                        // parent, both for the storage-root check and for the
                                        // tree-access request.
                                        original = fileObj.isDirectory() ? fileObj.getPath() : fileObj.getParent();

                                        if (app.util.FileUtils.isStorageRoot(original, StorageHelper.storageRoots)) {
                                            app.util.FileUtils.showConfirmDialog(parentActivity, "Rename", app.util.FileUtils.buildProhibitedMessage("Renaming"),
                                                    StorageHelper.storageRoots, original, null, this.dialog);
                                            // "error_perm" is a sentinel that fails the rename but
                                            // is never shown as an alert; here the confirm dialog
                                            // has already been shown.
                                            statusMsg = "error_perm";
                                        } else if ((treeUri = app.util.FileUtils.requestStorageAccess(parentActivity, original, false, false)) != null) {
                                            // original now holds the bare new name passed to
                                            // renameDocument.
                                            original = currentTryFile.getName();
                                            if ((docUri = FileUtils.getDocumentUri(treeUri, fileObj)) == null) {
                                                statusMsg = "Error: [RENAME SAF]Doc uri is null";
                                            } else {
                                                try {
                                                    if (DocumentsContract.renameDocument(parentActivity.getContentResolver(), docUri, original) != null) {
                                                        statusMsg = null;
                                                    }
                                                } catch (FileNotFoundException ex) {
                                                    statusMsg = "Error : [RENAME SAF]File not found.";
                                                }
                                            }
                                        } else {
                                            statusMsg = "error_perm";
                                        }
                                        // From Android 11 on, success means renameDocument
                                        // returned a non-null uri with no exception.
                                        atomicResult = statusMsg == null;

                                    } else if (StorageHelper.isUnderStorageRoot(fileObj.getParent())) {
                                        // Direct rename; statusMsg is cleared, so a false result
                                        // falls through to the generic "Rename failed" text below.
                                        atomicResult = fileObj.renameTo(currentTryFile);
                                        statusMsg = null;
                                    } else {
                                        // Elsewhere, tree access is resolved for the folder itself
                                        // or for the file's parent before the document rename.
                                        if ((treeUri = StorageHelper.resolveSafUri(parentActivity, fileObj.isDirectory() ? fileObj.getAbsolutePath()
                                                : parent, false, false)) == null) {
                                            statusMsg = "error_perm";
                                        } else {
                                            if ((docUri = FileUtils.getDocumentUri(treeUri, fileObj)) == null) {
                                                statusMsg = "Error: [RENAME SAF]Doc uri is null";
                                            } else {
                                                try {
                                                    if (DocumentsContract.renameDocument(parentActivity.getContentResolver(), docUri, newName) != null) {
                                                        statusMsg = null;
                                                    }
                                                } catch (FileNotFoundException ex) {
                                                    statusMsg = "Error : [RENAME SAF]File not found.";
                                                }
                                            }
                                            atomicResult = statusMsg == null;
                                        }
                                    }

                                    // atomicResult alone decides success; a failure with no
                                    // message gets the generic rename text.
                                    if (!atomicResult) {
                                        // Rename unsuccessful
                                        if (statusMsg == null)
                                            statusMsg = "Error : Rename failed.";
                                    } else {
                                        // The task holds the activity only weakly, so a running
                                        // task does not keep it reachable.
                                        WeakReference weakActivity = new WeakReference<>(parentActivity);

                                        ThumbnailSaveTask saveThumbnail = new ThumbnailSaveTask(weakActivity,
                                                fileObj, currentTryFile, 20, 0);
                                        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(saveThumbnail);

                                        // Post-processing - update scanState
                                        if ((scanState = parentActivity.launchParams) != null) {
                                            // The old File is replaced by the new one in both
                                            // lists; the new entry is appended, not put at the old
                                            // index.
                                            if ((scanResults = scanState.selected) != null) {
                                                scanResults.remove(fileObj);
                                                scanState.selected.add(currentTryFile);
                                            }
                                            if ((scanResults = scanState.pending) != null) {
                                                scanResults.remove(fileObj);
                                                scanState.pending.add(currentTryFile);
                                            }
                                        }

                                        // If it is the search results activity, then update the saved search data.
                                        if (parentActivity instanceof FileqwertFolderActivitySearchQw) {
                                            FileqwertFolderActivitySearchQw searchActivity = (FileqwertFolderActivitySearchQw) parentActivity;
                                            if (searchActivity.searchData2 != null) {
                                                String oldPath = fileObj.getAbsolutePath();
                                                String newPath = currentTryFile.getAbsolutePath();
                                                // Finds the first entry whose value equals the old
                                                // path, ignoring case, and points it at the new
                                                // path; for example, key k with value /x/a.txt
                                                // becomes k to /x/b.txt. With no match, oldPath is
                                                // added as a key mapping to newPath.
                                                Iterator iterator = searchActivity.searchData2.entrySet().iterator();
                                                String key = null;

                                                while (iterator.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iterator.next();
                                                    if (((String) entry.getValue()).equalsIgnoreCase(oldPath)) {
                                                        key = (String) entry.getKey();
                                                        break;
                                                    }
                                                }
                                                HashMap searchData2 = searchActivity.searchData2;
                                                if (key != null) {
                                                    searchData2.put(key, newPath);
                                                } else {
                                                    searchData2.put(oldPath, newPath);
                                                }
                                            }
                                        }
                                        // Update the renamed item.
                                        renameItem.file = currentTryFile;
                                        renameItem.name = newName;
                                        // Refresh the item
                                        listAdapter.notifyItemChanged(renameItem.position);
                                        MessageBar.make(parentActivity.mainLayout, " \u2713 File successfully renamed.", -1).show();

                                        // changeListener is optional and is told after the row is
                                        // refreshed.
                                        if (listAdapter.changeListener != null) {
                                            listAdapter.changeListener.onChanged();
                                        }
                                    }
                                }
                            }
                        } else {
                            // Create a new folder
                            original = this.dialogData.message;
                            // dialogData.message is the parent folder path, and fileObj is the new
                            // folder inside it.
                            currentTryFile = new File(original);
                            fileObj = new File(currentTryFile, newName);

                            // From Android 11 on: mkdir under the storage root, a prohibition
                            // dialog at a storage root, and SAF creation elsewhere, where
                            // createFolderSaf returns null on success or an error string.
                            if (AppHelper.isAndroid11OrNewer()) {
                                String targetParent = fileObj.getParent();
                                if (targetParent == null) {
                                    statusMsg = "Invalid target folder";
                                } else if (StorageHelper.isUnderStorageRoot(targetParent)) {
                                    statusMsg = fileObj.mkdir() ? null : "error_perm";
                                } else if (app.util.FileUtils.isStorageRoot(targetParent, StorageHelper.storageRoots)) {
                                    app.util.FileUtils.showConfirmDialog(parentActivity, "Create Folder", app.util.FileUtils.buildProhibitedMessage("Creating"),
                                            StorageHelper.storageRoots, targetParent, null, this.dialog);
                                    statusMsg = "error_perm";
                                } else if ((treeUri = app.util.FileUtils.requestStorageAccess(parentActivity, targetParent, false, false)) != null) {
                                    statusMsg = FileUtils.createFolderSaf(parentActivity, fileObj.getParentFile(), treeUri, fileObj.getName());
                                } else {
                                    statusMsg = "error_perm";
                                }
                                atomicResult = statusMsg == null;
                            } else if (StorageHelper.isUnderStorageRoot(original)) {
                                atomicResult = fileObj.mkdir();
                            } else {
                                if ((treeUri = StorageHelper.resolveSafUri(parentActivity, fileObj.getParent(), false, false)) == null) {
                                    statusMsg = "error_perm";
                                } else {
                                    statusMsg = FileUtils.createFolderSaf(parentActivity, currentTryFile, treeUri, newName);
                                    atomicResult = statusMsg == null;
                                }
                            }
                            // On success, the folder navigator dialog's list gains the new folder,
                            // and so does the activity's list when it shows the same parent.
                            if (atomicResult) {
                                FolderDialogs targetFolderObj = (FolderDialogs) this.dialogData.owner;
                                if (targetFolderObj != null) {
                                    int itemPosition;
                                    // With rows present, the folder goes in at the first
                                    // completely visible row; an empty list puts it at 0.
                                    if (targetFolderObj.adapter.count > 0) {
                                        // First completely visible row of the folder list
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) targetFolderObj.list.getLayoutManager();
                                        View view = layoutManager.findOneVisibleChild(0, layoutManager.w(), true, false);
                                        // A null child gives -1, which leads to appending the
                                        // folder at the end.
                                        itemPosition = view == null ? -1 : RecyclerView.LayoutManager.getPosition(view);
                                    } else {
                                        itemPosition = 0;
                                    }
                                    // Update the folder navigator dialog
                                    StorageListAdapter folderAdapter = targetFolderObj.adapter;
                                    int previousSelected = folderAdapter.selectedPos;
                                    if (folderAdapter.host.fastScroller != null) {
                                        folderAdapter.host.fastScroller.hide();
                                    }

                                    if (itemPosition != -1)
                                        folderAdapter.files.add(itemPosition, fileObj);
                                    else {
                                        folderAdapter.files.add(fileObj);
                                        itemPosition = folderAdapter.files.size() - 1;
                                    }

                                    // count is the navigator adapter's cached size, refreshed
                                    // after the add.
                                    folderAdapter.count = folderAdapter.files.size();
                                    // The new folder becomes the selected entry, and the row
                                    // selected before is redrawn to drop its selection.
                                    folderAdapter.selectedPos = itemPosition;

                                    if (previousSelected != -1)
                                        targetFolderObj.adapter.notifyItemChanged(previousSelected);

                                    targetFolderObj.adapter.a.notifyItemRangeInserted(itemPosition, 1);
                                    if (itemPosition < 2)
                                        targetFolderObj.list.f0(0);
                                }
                                // Show the new folder in the current list
                                if (parentActivity != null && parentActivity.getCurrentPath().equals(original)) {
                                    FileItem newItem = app.util.FileUtils.createFileItem(parentActivity, fileObj);
                                    // hidden makes onBindViewHolder paint the row with the
                                    // highlight colour.
                                    newItem.hidden = true;
                                    // updateEntry shifts the selection and highlight indices
                                    // before the insert is reported to the RecyclerView.
                                    int insertPosition = AppUtils.getLastVisiblePosition(parentActivity);
                                    parentActivity.folderState.updateEntry(newItem, insertPosition);

                                    parentActivity.folderState.a.notifyItemRangeInserted(insertPosition, 1);

                                    FileUtils.showItemCount(parentActivity.folderState);

                                    if (insertPosition < 2)
                                        parentActivity.recyclerView.f0(0);
                                }
                            } else if (statusMsg == null) {
                                // Reached when creation failed without a specific message, such as
                                // a false mkdir result.
                                statusMsg = "Error : Subfolder creation in this directory unsuccessful.\n\nEither a same folder already exist or writing to this directory is prohibited by the system.";
                            }
                        }
                    }
                    if (statusMsg != null) {
                        // "err_suppress_alert" and "error_perm" fail without an alert, and any
                        // other message is shown as one; in every failure the dialog stays open so
                        // the name can be corrected.
                        if (!statusMsg.equals("err_suppress_alert") && !statusMsg.equals("error_perm")) {
                            DynamiteLoaderUtils.showAlertDialog(context, "ERROR", statusMsg);
                        }
                    } else {
                        // Hide keyboard and dismiss the dialog
                        this.inputMethodManager.hideSoftInputFromWindow(widgetView.getWindowToken(), 2);
                        // Success closes with dismiss, while the cancel action uses cancel, which
                        // also fires any cancel listener.
                        this.dialog.dismiss();
                    }
                }
                break;
            }
        }
    }
}
