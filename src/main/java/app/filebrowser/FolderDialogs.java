/*
 * Builds the file browser's folder dialogs: a name prompt for creating or renaming, and a storage
 * picker that shows the current path as a breadcrumb and lists folders in a RecyclerView with a
 * fast scroller. showStorageDialog fills the list, pathText and fastScroller fields and hands this
 * object to the listeners it installs, so getCurrentPath returns null until the picker has been
 * shown. After the picker appears, a DispatchRunnable for the path is queued on the default
 * executor. listSubfolders returns the sorted readable subfolders of a path.
 */
package app.filebrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;
import brivelin.app.main.InstafbAppSettingsActivityQw;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.R;
import brivelin.app.main.SortComparator;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.FabEditActivity;
import listeners.DialogButtonListener;
import app.tasks.DispatchRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class FolderDialogs {
    public static int currentPosition = -1;
    public final Activity activity;
    public final ArrayList items;
    public RecyclerView list;
    public StorageListAdapter adapter;
    public TextView pathText;
    public FastScrollController fastScroller;
    public boolean isAltActivity;

    /**
     * Marks the three listed activity types as the alternate host and sets up storage roots when
     * they are not yet initialized.
     */
    public FolderDialogs(Activity a, ArrayList items) {
        this.activity = a;
        if (a instanceof InstafbAppSettingsActivityQw ||
                a instanceof NewExoAct || a instanceof FabEditActivity) {
            isAltActivity = true;
        }
        this.items = items;
        if (FileUtils.isStorageUninitialized()) FileUtils.initStorageRoots(a);
    }

    /**
     * A null item gives the create-folder title and hint with an empty field; otherwise the field
     * is prefilled with the item's file name under a Rename title.
     */
    public static void showCreateOrRenameDialog(Context context, FolderDialogs dialog, String path, FileItem item) {
        if (FileUtils.isStorageUninitialized()) FileUtils.initStorageRoots(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.fileqwert_create_folder_dia_qw, null);
        EditText name = view.findViewById(R.id.lxfm_cr_fol_text);
        TextView title = view.findViewById(R.id.lxfm_cr_fol_title);
        AlertDialog dialogCreate;
        // Confirm is built with no click listener; the show listener receives the dialog, field,
        // item, path and owning FolderDialogs.
        dialogCreate = (new AlertDialog.Builder(context)).setView(view)
                .setPositiveButton("Confirm", null)
                .setNegativeButton("Cancel", null).create();
        if (item != null) {
            String fileName = item.file.getName();
            name.setText(fileName);

            // Find the last dot to separate name from extension
            int dotIndex = fileName.lastIndexOf(".");

            // For clip.mp4 the dot is at 4 and clip is selected; for a name starting with a dot,
            // such as .nomedia, the selection is empty.
            if (dotIndex != -1) {
                // Select everything before the dot (excluding the dot itself)
                name.setSelection(0, dotIndex);
            } else {
                // No extension found, select the whole name
                name.setSelection(0, fileName.length());
            }
            title.setText("Rename");
            name.setHint("New Name");
        } else {
            title.setText("Create New Folder");
            name.setHint("Folder Name");
        }

        dialogCreate.setCanceledOnTouchOutside(false);
        dialogCreate
                .setOnShowListener(
                        new DialogShowListener(context, dialogCreate, name, item, path, dialog)
                );
        dialogCreate.show();
        // Focus is requested after show, and the window is asked to keep the keyboard visible, so
        // the name field is ready for typing.
        name.requestFocus();
        dialogCreate
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Returns the readable subdirectories of path sorted by SortComparator with prefSortOrder, or
     * an empty list when path does not exist or cannot be listed; names starting with a dot are
     * skipped unless the hidden setting is 1.
     */
    public static ArrayList listSubfolders(String path, ArrayList fixBlinkitemlistaddnav, int prefSortOrder) {
        ArrayList folders = new ArrayList<>();
        File dir = new File(path);
        if (!dir.exists()) return folders;
        File[] files = dir.listFiles();
        if (files == null) return folders;
        // The first entry names the folder whose listed children are to be left out
        boolean shouldFilter = fixBlinkitemlistaddnav != null &&
                ((File) fixBlinkitemlistaddnav.get(0)).getAbsolutePath().equals(path);
        boolean showHidden = FileqwertFolderActivityQw.showHiddenSetting == 1;

        folder_loop:
        for (File file : files) {
            if (!file.canRead() || !file.isDirectory()) continue;
            if (!showHidden && file.getName().startsWith(".")) {
                continue;
            }
            // A non-null exclusion list must hold at least one entry, and matching compares exact
            // absolute-path strings: with entries /x/A and /x/A/B and path /x/A, B is left out,
            // while path /x/A/ turns filtering off.
            if (shouldFilter) {
                for (int i = 1, size = fixBlinkitemlistaddnav.size(); i < size; i++) {
                    if (((File) fixBlinkitemlistaddnav.get(i)).getAbsolutePath().equals(file.getAbsolutePath())) {
                        continue folder_loop;
                    }
                }
            }
            folders.add(file);
        }
        Collections.sort(folders, new SortComparator(prefSortOrder, 2));
        return folders;
    }

    /**
     * Returns the raw folder path kept in pathText's tag, not the breadcrumb text, or null before
     * showStorageDialog has run.
     */
    public final String getCurrentPath() {
        return pathText != null ? (String) pathText.getTag() : null;
    }

    /**
     * Shows the storage picker for folderPath, with header_str in the header view and
     * showListenerArg passed on to the show listener.
     */
    public final void showStorageDialog(String folderPath, String showListenerArg, String header_str) {
        AlertDialog.Builder saj;
        Activity b = this.activity;
        AlertDialog.Builder br = new AlertDialog.Builder(b);
        saj = br;
        View view = LayoutInflater.from(b).inflate(R.layout.fileqwert_storage_dia_qw, null);
        // header layout
        TextView header_tv = view.findViewById(R.id.lxfm_sto_dia_header);
        header_tv.setText(header_str);
        pathText = (TextView) view.findViewById(R.id.lxfm_sto_dia_ptext);
        // Shows the storage root under its volume label where one is known
        String displayPath = folderPath;
        // Only the first root containing folderPath is used, and if that root has no volume label
        // the path is shown unchanged.
        for (String root : StorageHelper.storageRoots) {
            if (StorageHelper.isPathUnderRoot(folderPath, root)) {
                String rootName = FileUtils.getVolumeLabel(new File(root));
                if (rootName != null) {
                    displayPath = StorageHelper.replaceRootPrefix(folderPath, root, rootName);
                }
                break;
            }
        }

        // The root / is passed to replaceRootPrefix with an empty name, then each remaining /
        // becomes an arrow glyph between segments; the tag keeps the unmodified folderPath.
        String pathC = StorageHelper.replaceRootPrefix(displayPath, "/", "");
        pathText.setText(pathC.replace("/"
                , " \u27a4 "));
        pathText.setTag(folderPath);
        ImageButton createFBtn = view.findViewById(R.id.lxfm_sto_dia_nfolder);
        ImageButton sortBtn = view.findViewById(R.id.lxfm_sto_dia_reorder);
        ImageButton exitBtn = (ImageButton) view.findViewById(R.id.lxfm_sto_dia_home);
        list = view.findViewById(R.id.lxfm_sto_dia_lv);
        LinearLayout fastScrollbar = view.findViewById(R.id.lxfm_sto_dia_rv_scroller);
        fastScrollbar.setOnTouchListener(
                fastScroller = new FastScrollController(list, fastScrollbar));
        LinearLayoutManager rvLayoutMan = new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(rvLayoutMan);
        // Back and outside touches do not cancel the dialog; Cancel goes to DialogButtonListener
        // mode 5 and key events to DialogKeyListener, and both receive this object.
        saj.setView(view)
                .setCancelable(false)
                .setNegativeButton("Cancel",
                        new DialogButtonListener(5, this))
                .setOnCancelListener(new EmptyCancelListener())
                .setOnKeyListener(new DialogKeyListener(0, this))
                .setPositiveButton("Confirm", null);
        AlertDialog dialog = saj.create();

        // The home, sort and new-folder buttons share ItemMenuClickListener, told apart by modes
        // 0, 1 and 2.
        exitBtn.setOnClickListener(new ItemMenuClickListener(this, 0));
        sortBtn.setOnClickListener(new ItemMenuClickListener(this, 1));
        createFBtn.setOnClickListener(new ItemMenuClickListener(this, 2));
        DialogShowListener2 listener = new DialogShowListener2(this, dialog, showListenerArg);
        dialog.setOnShowListener(
                listener
        );
        dialog.show();
        // The mode-13 DispatchRunnable for folderPath is queued after show on the default
        // executor, and the cast requires that executor to be a ThreadPoolExecutor.
        DispatchRunnable task = new DispatchRunnable(this, folderPath, 13);
        Executor executor = brivelin.app.main.AppHelper.getDefaultExecutor();
        ((ThreadPoolExecutor) executor).execute(
                task
        );

    }
}
