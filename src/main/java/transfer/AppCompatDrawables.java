/*
 * Every batch ends in runTransfer, which builds the progress dialog, sets up one FileTransferTask
 * with the action, clash mode and targets, and submits it to the default executor. startCopyMove
 * first decides whether the clash dialog has to run. That dialog's Continue button calls
 * runTransfer with the chosen mode, and it can store that mode in FileqwertFolderActivityQw's
 * static settings and in the shared preferences. A new TaskState is created for each batch and
 * shared between the dialog's show listener and the task.
 */
package transfer;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.Dialog2;
import app.DialogBuilder;
import app.dynamite.loader.DynamiteLoaderUtils;
import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileTransferTask;
import app.filebrowser.FolderClickActions;
import app.filebrowser.NegativeButtonShowListener;
import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

/**
 * Starts copy, move and delete batches of the file browser: the name-clash choice, the progress
 * dialog and a FileTransferTask on the default executor.
 */
public final class AppCompatDrawables {
    private AppCompatDrawables() {
    }

    /**
     * Legacy mode separates block-level elements with blank lines. This overload needs API 24 or
     * later.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Paste: copies ("cp_copy") or moves ("cp_move") the items held in adapter.historyItems into
     * dir. Name clashes follow the copy/move setting (0 replace, 1 keep both, 2 skip); with
     * copyMoveAsk 1, or no setting, a dialog asks when some item clashes. safUri is the tree grant
     * for a target that File can't write (null otherwise).
     */
    public static void startCopyMove(File dir, FileListAdapter adapter, String operation, int copyMoveAsk, Uri safUri) {
        // Any operation other than "cp_move" is treated as a copy.
        boolean move = operation.equals("cp_move");
        int mode = FileqwertFolderActivityQw.copyMoveMode;
        // A copyMoveMode outside 0..2 counts as unknown. The clash check then runs whatever
        // copyMoveAsk says, and without a clash, replace (0) is used.
        boolean known = mode >= 0 && mode <= 2;
        // The clash dialog is skipped when no held item's name already exists in dir. It is also
        // skipped when copyMoveAsk isn't 1 and a valid mode is stored. Example: mode 2 with ask 0
        // goes straight to runTransfer with skip.
        if ((copyMoveAsk == 1 || !known) && hasClash(dir, adapter.historyItems)) {
            askClashMode(dir, adapter, move, safUri);
            return;
        }
        // Action 2 means move and 1 means copy. fromCache is true because the items are the held
        // historyItems.
        runTransfer(adapter, dir, safUri, move ? 2 : 1, known ? mode : 0, true);
    }

    private static boolean hasClash(File dir, ArrayList items) {
        // Having no held items counts as having no clash.
        if (items == null) {
            return false;
        }
        for (Object o : items) {
            // Only the name is checked in dir, not type or content, and the first match ends the
            // scan.
            if (new File(dir, ((FileItem) o).file.getName()).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The clash dialog: one of replace/keep both/skip, optionally remembered in the settings. */
    private static void askClashMode(final File dir, final FileListAdapter adapter, final boolean move, final Uri safUri) {
        final FileqwertFolderActivityQw activity = adapter.activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // listMargin is used as the pixel padding when it is positive; otherwise 24 is used.
        int pad = FileqwertFolderActivityQw.listMargin > 0 ? FileqwertFolderActivityQw.listMargin : 24;
        layout.setPadding(pad, pad, pad, 0);
        final CheckBox[] boxes = new CheckBox[3];
        // ids, labels and boxes line up by index with the clash modes: 0 replace, 1 keep both, 2
        // skip.
        int[] ids = {R.id.lxfm_fol_act_cm_replace, R.id.lxfm_fol_act_cm_keep, R.id.lxfm_fol_act_cm_none};
        String[] labels = {"Replace", "Keep both", "Skip"};
        final CheckBox remember = new CheckBox(activity);
        remember.setId(R.id.lxfm_fol_act_cm_ask);
        remember.setText("Don't ask again");
        for (int i = 0; i < 3; i++) {
            boxes[i] = new CheckBox(activity);
            boxes[i].setId(ids[i]);
            boxes[i].setText(labels[i]);
            // Each box gets its own FolderClickActions holding all three boxes and the remember
            // box.
            boxes[i].setOnClickListener(new FolderClickActions(boxes, activity, remember));
            layout.addView(boxes[i]);
        }
        // The stored mode's box starts checked. Any other value, including an unset one, checks
        // Replace.
        boxes[FileqwertFolderActivityQw.copyMoveMode == 1 ? 1 : FileqwertFolderActivityQw.copyMoveMode == 2 ? 2 : 0].setChecked(true);
        layout.addView(remember);
        DialogBuilder builder = new DialogBuilder(activity).setTitle("Some items already exist").setView(layout);
        // Cancel has no listener, so the dialog just closes and nothing is transferred.
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Continue", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Boxes are read in the order keep both, then skip, else replace. With none
                // checked, replace is used.
                int mode = boxes[1].isChecked() ? 1 : boxes[2].isChecked() ? 2 : 0;
                // Remembering writes the mode and sets ask to 0, both in the static fields and in
                // the shared preferences.
                if (remember.isChecked()) {
                    FileqwertFolderActivityQw.copyMoveMode = mode;
                    FileqwertFolderActivityQw.copyMoveAsk = 0;
                    DynamiteLoaderUtils.sharedIntPreference(activity, "copy_move", mode);
                    DynamiteLoaderUtils.sharedIntPreference(activity, "copy_move_ask", 0);
                }
                // The transfer starts with the chosen mode whether or not it was remembered.
                runTransfer(adapter, dir, safUri, move ? 2 : 1, mode, true);
            }
        });
        builder.create().show();
    }

    /**
     * Shows the progress dialog and runs one batch. action 1 copies, 2 moves, 3 deletes the
     * selection. fromCache: the items are the held copy/cut (historyItems), not the selection.
     */
    public static FileTransferTask runTransfer(FileListAdapter adapter, File targetDir, Uri targetUri, int action,
            int clashMode, boolean fromCache) {
        FileqwertFolderActivityQw activity = adapter.activity;
        // y_2 gathers the views passed to both the show listener and the task: a size, b count, c
        // name, d title, e bar, f dialog.
        androidx.appcompat.widget.y_2 views = new androidx.appcompat.widget.y_2();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = FileqwertFolderActivityQw.listMargin > 0 ? FileqwertFolderActivityQw.listMargin : 24;
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        // The title follows the action: 3 delete, 2 move, and anything else copy.
        title.setText(action == 3 ? "Deleting..." : action == 2 ? "Moving..." : "Copying...");
        TextView name = new TextView(activity);
        TextView count = new TextView(activity);
        TextView size = new TextView(activity);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is shown on a 0..100 scale.
        bar.setMax(100);
        layout.addView(title);
        layout.addView(name);
        layout.addView(bar);
        layout.addView(count);
        layout.addView(size);
        views.a = size;
        views.b = count;
        views.c = name;
        views.d = title;
        views.e = bar;
        TaskState state = new TaskState();
        // Back and outside touches can't dismiss the dialog. Cancel has no click listener here;
        // NegativeButtonShowListener receives the views and the batch's state when the dialog
        // shows.
        DialogBuilder builder = new DialogBuilder(activity).setView(layout).setCancelable(false);
        builder.setNegativeButton("Cancel", null);
        Dialog2 dialog = builder.create();
        views.f = dialog;
        // The listener is set before show so that it runs for this showing.
        dialog.setOnShowListener(new NegativeButtonShowListener(views, state));
        dialog.show();

        FileTransferTask task = new FileTransferTask(adapter, views, state);
        // Exactly one mode flag is set for action 1, 2 or 3, and any other action sets none.
        task.copyMode = action == 1;
        task.moveMode = action == 2;
        task.deleteMode = action == 3;
        task.targetDir = targetDir;
        task.targetUri = targetUri;
        // The clash mode is passed in the task's sourceType field.
        task.sourceType = clashMode;
        task.fromCache = fromCache;
        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(task);
        // The running task is returned to the caller. startCopyMove and the clash dialog don't use
        // it.
        return task;
    }
}
