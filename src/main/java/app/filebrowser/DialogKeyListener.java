/*
 * Handles key events for two kinds of dialog, and mode picks which. In mode 0 the owner is a
 * FolderDialogs, and releasing Back moves its view one folder up. It jumps to rootPath instead
 * when the parent is a storage root, or, in the alt activity, when the parent fails
 * StorageHelper.isUnderStorageRoot. In any other mode, releasing Enter clicks a button of the
 * owner dialog.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util2.FileOpener;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;

/**
 * In mode 0, owner is a FolderDialogs. Any other mode casts owner to app.Dialog2.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
   /**
    * Picks the branch in onKey, and with it the type that owner is cast to.
    */
   public final int mode;
   public final Object owner;

   public DialogKeyListener(int mode, Object owner) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled = false;
      switch (this.mode) {
         case 0:
            // Key-down (action 0) returns false without touching the dialog, so each press acts
            // once, on its release.
            if (event.getAction() != 0) {
               // Back navigates one folder up; anything else that is not handled closes the dialog.
               if (keyCode == 4 && event.getAction() == 1) {
                  FolderDialogs folders = (FolderDialogs)this.owner;
                  String currentPath = folders.getCurrentPath();
                  // At the storage list (path null or rootPath) there is nowhere to go up to, so
                  // handled stays false and the dialog is cancelled. Example: from
                  // /storage/emulated/0/DCIM the parent is /storage/emulated/0; if that equals a
                  // rootDirs entry, the view goes to rootPath instead of the bare volume folder.
                  if (currentPath != null && !currentPath.equals(FileqwertFolderActivityQw.rootPath)) {
                     String parentPath = new File(currentPath).getParent();
                     if (parentPath != null) {
                        // A null parent, as for "/", also leaves handled false.
                        boolean toRoot = folders.isAltActivity && !StorageHelper.isUnderStorageRoot(parentPath);
                        if (!toRoot) {
                           String[] rootDirs = FileqwertFolderActivityQw.rootDirs;
                           int count = rootDirs.length;

                           for(int i = 0; i < count; ++i) {
                              if (rootDirs[i].equals(parentPath)) {
                                 toRoot = true;
                                 break;
                              }
                           }
                        }

                        if (toRoot) {
                           parentPath = FileqwertFolderActivityQw.rootPath;
                        }

                        FileOpener.openPath(FolderDialogs.currentPosition, folders, parentPath, currentPath);
                        handled = true;
                     }
                  }
               }

               if (!handled) {
                  dialog.cancel();
               }
            }

            return handled;
         default:
            // On key-up of Enter (keycode 66), the app.Dialog2 dialog's -1 button is clicked.
            if (event.getAction() != 0 && keyCode == 66 && event.getAction() == 1) {
               ((app.Dialog2)this.owner).k(-1).performClick();
               handled = true;
            }

            return handled;
      }
   }
}
