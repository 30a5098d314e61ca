/*
 * Recycler adapter listing either storage volumes or folders for FolderDialogs, over a private
 * copy of a File list. setItems replaces the list, clears the selection and checks the host's
 * current path to decide which kind is shown. The binding method h then picks icon, title and
 * background from that flag and selectedPos. StorageViewHolder handles taps and reads files,
 * selectedPos and checkedPaths from here.
 */
package app.filebrowser;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.d2_2;

import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.host.TypedDelegate;
import app.util2.ColorUtils;
import app.util.FileUtils;

import recycler.ViewHolderBase;

public final class StorageListAdapter extends recycler.AdapterBase {
   public ArrayList files = new ArrayList();
   /**
    * Cached size of files, returned by a(); setItems keeps it equal to files.size().
    */
   public int count = 0;
   /**
    * Index of the highlighted row, or -1 for none; reset on each setItems.
    */
   public int selectedPos = -1;
   /**
    * Maps a folder path to "path<|ph|>index" for the entry last tapped in it; StorageViewHolder
    * fills it.
    */
   public final HashMap checkedPaths = new HashMap();
   public final HashMap thumbCache = new HashMap();
   public final FolderDialogs host;
   /**
    * True when the list shows storage volumes, which is when the host's current path is null or
    * rootPath.
    */
   public boolean showingStorages;

   public StorageListAdapter(FolderDialogs host, ArrayList items) {
      this.host = host;
      this.setItems(items);
   }

   @Override
   public final int a() {
      return this.count;
   }

   @Override
   public final void h(ViewHolderBase holder, int position) {
      StorageViewHolder h = (StorageViewHolder)holder;
      File fitem = (File)this.files.get(position);
      String title = fitem.getName();
      int iconPos = R.drawable.lxfm_ic_new_phone;
      FolderDialogs dlgs = this.host;
      // Row 0 keeps the phone icon. Later rows get the USB icon when their name matches
      // otgVolume.primary ignoring case, and the SD icon otherwise, including when otgVolume is
      // null.
      if (this.showingStorages) {
         if (position != 0) {
            TypedDelegate dele = FileUtils.otgVolume;
            if (dele != null) {
               String primaryStr = (String)dele.primary;
               if (primaryStr != null && primaryStr.equalsIgnoreCase(fitem.getName())) {
                  iconPos = R.drawable.lxfm_ic_new_usb;
               } else {
                  iconPos = R.drawable.lxfm_ic_new_sd;
               }
            } else {
               iconPos = R.drawable.lxfm_ic_new_sd;
            }
         }

         // A volume label, when found, replaces the file name. The title then goes through d2_2
         // with the " (Free ", usable-space text from Formatter.formatFileSize and ")" pieces.
         String volLabel = FileUtils.getVolumeLabel(fitem);
         if (volLabel != null) {
            title = volLabel;
         }

         title = d2_2.l(title, d2_2.m(" (Free ", Formatter.formatFileSize(dlgs.activity, fitem.getUsableSpace()), ")"));
      }

      // The background is set on every bind, with 0 for unselected rows, because a reused holder
      // would otherwise keep an old highlight.
      int bgColor = this.selectedPos == position ? ColorUtils.getColor(dlgs.activity, R.color.semi_black) : 0;
      h.selectionBg.setBackgroundColor(bgColor);
      h.titleView.setText(title);
      Drawable drawable;
      if (this.showingStorages) {
         h.iconContainer.setBackground(ColorUtils.getDrawable(dlgs.activity, R.drawable.storage_bg_small));
         drawable = ColorUtils.getDrawable(dlgs.activity, iconPos);
      } else {
         h.iconContainer.setBackground(ColorUtils.getDrawable(dlgs.activity, R.drawable.lxfm_folder_bg));
         drawable = ColorUtils.getDrawable(dlgs.activity, R.drawable.lxfm_ic_folder_w);
      }

      h.thumbView.setImageDrawable(drawable);
   }

   @Override
   public final ViewHolderBase i(RecyclerView parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fileqwert_storage_rv_qw, parent, false);
      return new StorageViewHolder(itemView, this.host);
   }

   public final void setItems(ArrayList items) {
      FolderDialogs folders = this.host;
      FastScrollController scroller = folders.fastScroller;
      if (scroller != null) {
         scroller.hide();
      }

      // Copying items means later changes to the caller's list don't change what is shown until
      // setItems runs again.
      this.files = new ArrayList(items);
      this.count = this.files.size();
      this.selectedPos = -1;
      String currentPath = folders.getCurrentPath();
      boolean atRoot;
      if (currentPath != null && !currentPath.equals(FileqwertFolderActivityQw.rootPath)) {
         atRoot = false;
      } else {
         atRoot = true;
      }

      this.showingStorages = atRoot;
   }
}
