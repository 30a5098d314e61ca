/*
 * Row holder for the storage and folder list of FolderDialogs. A tap on a row whose file no longer
 * exists reopens the current path. Otherwise the tap records the entry in checkedPaths and selects
 * the row, or opens it if it was already selected. In the alt activity the target may be
 * redirected first: on Android 11 or newer to a Downloads folder or rootPath, before that to an
 * app data folder under the matching root. A long press selects the row and then runs the same
 * click path.
 */
package app.filebrowser;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.d2_2;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import app.dynamite.loader.DynamiteLoaderUtils;
import app.util2.FileOpener;

import java.io.File;

import recycler.ViewHolderBase;

public final class StorageViewHolder extends ViewHolderBase implements View.OnClickListener, View.OnLongClickListener {
   /**
    * The owning FolderDialogs; its adapter field holds the StorageListAdapter with the list data.
    */
   public final FolderDialogs adapter;
   public final View rootView;
   public final TextView titleView;
   public final View selectionBg;
   public final RelativeLayout iconContainer;
   public final ImageView thumbView;

   public StorageViewHolder(View itemView, FolderDialogs adapter) {
      super(itemView);
      this.adapter = adapter;
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
      this.rootView = itemView;
      this.titleView = (TextView)itemView.findViewById(R.id.lxfm_sto_lv_title);
      this.selectionBg = itemView.findViewById(R.id.lxfm_sto_dia_lv_bg);
      this.iconContainer = (RelativeLayout)itemView.findViewById(R.id.lxfm_sto_lv_ico);
      this.thumbView = (ImageView)itemView.findViewById(R.id.lxfm_sto_lv_thumb);
   }

   @Override
   public final void onClick(View view) {
      FolderDialogs folders = this.adapter;
      String currentPath = folders.getCurrentPath();
      int currentPosition = FolderDialogs.currentPosition;
      int idx = this.c();
      File file = (File)folders.adapter.files.get(idx);
      // If the file was removed after the list was built, the tap reopens currentPath with a null
      // second path instead of opening the entry.
      if (!file.exists()) {
         FileOpener.openPath(currentPosition, folders, currentPath, (String)null);
      } else {
         // Example: tapping row 3, /storage/emulated/0/DCIM, while in folder F stores F ->
         // "/storage/emulated/0/DCIM<|ph|>3", replacing any earlier entry for F.
         String key = file.getPath();
         StringBuilder sb = new StringBuilder();
         sb.append(key);
         sb.append("<|ph|>");
         sb.append(idx);
         String value = sb.toString();
         folders.adapter.checkedPaths.put(currentPath, value);
         StorageListAdapter adapter = folders.adapter;
         int prevSel = adapter.selectedPos;
         // A second click on the selected entry opens it; the first one only selects it.
         if (idx == prevSel) {
            String absPath = file.getAbsolutePath();
            String targetPath = null;
            if (folders.isAltActivity) {
               if (AppHelper.isAndroid11OrNewer()) {
                  // On Android 11 or newer, a storage root itself becomes its Downloads folder, a
                  // path already inside some root's Downloads is kept, and any other path becomes
                  // rootPath. Example: /storage/emulated/0 opens /storage/emulated/0/Download.
                  boolean isRoot = false;
                  String[] roots = StorageHelper.storageRoots;
                  int count = roots.length;

                  int i;
                  String root;
                  for(i = 0; i < count; ++i) {
                     root = roots[i];
                     if (root.equalsIgnoreCase(absPath)) {
                        absPath = (new File(root, Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
                        isRoot = true;
                        break;
                     }
                  }

                  if (!isRoot) {
                     roots = StorageHelper.storageRoots;
                     count = roots.length;

                     for(i = 0; i < count; ++i) {
                        root = roots[i];
                        if (absPath.startsWith((new File(root, Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath())) {
                           isRoot = true;
                           break;
                        }
                     }
                  }

                  if (!isRoot) {
                     absPath = FileqwertFolderActivityQw.rootPath;
                  }
               } else if (!StorageHelper.isUnderStorageRoot(absPath)) {
                  String[] roots = StorageHelper.storageRoots;
                  int count = roots.length;

                  for(int i = 0; i < count; ++i) {
                     String root = roots[i];
                     if (absPath.startsWith(root)) {
                        String appDataPath = d2_2.l(root, "/Android/data/brivelin.app.lee");
                        if ((new File(appDataPath)).exists()) {
                           targetPath = appDataPath;
                        }
                        break;
                     }
                  }

                  // With no usable app data folder, the tap ends at an error dialog and nothing is
                  // opened.
                  if (targetPath == null) {
                     DynamiteLoaderUtils.showAlertDialog(view.getContext(), "Error", "Sorry, you can't choose this location");
                     return;
                  }

                  absPath = targetPath;
               }
            }

            FileOpener.openPath(currentPosition, folders, absPath, currentPath);
         } else {
            // On the first tap the row becomes selected, and the new index goes to e, then the old
            // one too unless it is -1.
            adapter.selectedPos = idx;
            adapter.e(idx);
            if (prevSel != -1) {
               folders.adapter.e(prevSel);
            }
         }
      }
   }

   @Override
   public final boolean onLongClick(View view) {
      int idx = this.d();
      FolderDialogs adapter = this.adapter;
      StorageListAdapter storageListAdapter = adapter.adapter;
      File file = (File)storageListAdapter.files.get(idx);
      if (!file.exists()) {
         int currentPosition = FolderDialogs.currentPosition;
         String currentPath = adapter.getCurrentPath();
         FileOpener.openPath(currentPosition, adapter, currentPath, (String)null);
      } else {
         StorageListAdapter adapter1 = adapter.adapter;
         // Setting selectedPos before calling onClick makes onClick treat the row as already
         // selected, so a long press opens it directly when both index reads agree.
         adapter1.selectedPos = this.d();
         this.onClick(view);
      }

      // Returning true consumes the long press, so no separate click follows it.
      return true;
   }
}
