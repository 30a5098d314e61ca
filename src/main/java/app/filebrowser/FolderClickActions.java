/*
 * Single click listener whose behavior depends on which constructor built it: mode 0 keeps one of
 * three option checkboxes checked, mode 1 dismisses a dialog and opens a folder, and mode 2
 * confirms a conversion dialog and starts the conversion. Each constructor stores its arguments in
 * the shared target, view and owner fields, and onClick casts them back by mode, so each field's
 * type depends on the mode.
 */
package app.filebrowser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import brivelin.app.main.NewExoAct;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import app.BaseToolbarActivity;
import app.Dialog2;
import app.convert.ConvertDialog;
import app.util.FileUtils;
import app.work.AppHelper;
import app.thumbnail.ThumbnailCache;

import java.io.File;

public final class FolderClickActions implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object view;
    public final Object owner;

        public FolderClickActions(ConvertDialog target, View view, Dialog2 owner) {
            this.mode = 2;
            this.target = target;
            this.view = view;
            this.owner = owner;
        }

        public FolderClickActions(CheckBox[] view, FileqwertFolderActivityQw owner, CheckBox target) {
            this.mode = 0;
            this.view = view;
            this.owner = owner;
            this.target = target;
        }

        /**
         * The dialog goes into view and the activity into owner, matching the casts in case 1.
         */
        public FolderClickActions(Dialog2 owner, File target, FileqwertFolderActivityQw view) {
            this.mode = 1;
            this.view = owner;
            this.target = target;
            this.owner = view;
        }

        @Override
        public void onClick(View clickedView) {
            int mode = this.mode;
            Object target = this.target;
            Object owner = this.owner;
            Object view = this.view;
            int checkedIndex;
            CheckBox[] boxes;
            // Any mode other than 0 and 1 falls to the default branch, and only the ConvertDialog
            // constructor sets it up, as mode 2.
            switch(mode) {
                case 0:
                    boxes = (CheckBox[])view;
                    ((CheckBox)target).isChecked();
                    // Maps the clicked option to its slot in boxes, so boxes must be ordered
                    // replace, keep, none; an unknown id gives -1 and unchecks every box.
                    int id = clickedView.getId();
                    if(id == R.id.lxfm_fol_act_cm_replace) {
                        checkedIndex = 0;
                    } else if(id == R.id.lxfm_fol_act_cm_keep) {
                        checkedIndex = 1;
                    } else if(id == R.id.lxfm_fol_act_cm_none) {
                        checkedIndex = 2;
                    } else {
                        checkedIndex = -1;
                    }

                    // Only the clicked option stays checked
                    int length = boxes.length;
                    for(int index = 0; index < length; ++index) {
                        // Clicking keep gives index 1, so boxes 0 and 2 are unchecked and box 1 is
                        // left as the click set it.
                        if(checkedIndex != index) {
                            boxes[index].setChecked(false);
                        }
                    }

                    return;
                case 1:
                    ((Dialog2)view).dismiss();
                    String path = ((File)target).getAbsolutePath();
                    FileqwertFolderActivityQw folderActivity = (FileqwertFolderActivityQw)owner;
                    // With launch parameters set, the folder opens in a new activity through the
                    // dir_path extra; otherwise the current activity's list navigates to it in
                    // place.
                    if(folderActivity.launchParams != null) {
                        Intent intent = new Intent(folderActivity, FileqwertFolderActivityQw.class);
                        intent.putExtra("dir_path", path);
                        folderActivity.startActivity(intent);
                    } else {
                        FileUtils.navigateToFolder(folderActivity.folderState, path, folderActivity.getCurrentPath());
                    }
                    break;
                default:
                    ((View)view).setTag("action_confirmed");
                    ((Dialog2)owner).dismiss();
                    ConvertDialog convertDialog = (ConvertDialog)target;
                    Context context = convertDialog.context;
                    // Conversion runs only from these two activity types, and the cast below
                    // requires each to be a BaseToolbarActivity; any other context gets an alert
                    // instead.
                    boolean isExoActivity = context instanceof NewExoAct;
                    if(!isExoActivity && !(context instanceof FileqwertFolderActivityQw)) {
                        AppHelper.showAlertDialog(context, "Message", "Action unknown[HvidConvert, ConvertSome]");
                    } else {
                        BaseToolbarActivity toolbarActivity = (BaseToolbarActivity)context;
                        ThumbnailCache.convert(toolbarActivity, convertDialog.file, convertDialog.mode);
                    }

            }
        }

}
