/*
 * Implements the two callbacks of e_2 for one FolderViewHolder. Each checks whether the row at the
 * holder's current position still shows the same thing as the model. A FileItem matches by kind, a
 * File by name and a Uri by last path segment. On a match, a applies the cached media name to the
 * holder and b runs a DispatchRunnable built for the item; both then return false. Otherwise both
 * return true, and so does an out-of-range position.
 */
package app.filebrowser;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

import app.util.FileUtils;
import app.util3.AppUtils;
import app.tasks.DispatchRunnable;

import r5.e_2;

public final class FileDiffCallback implements e_2 {
   public final FileListAdapter listAdapter;
   public final FolderViewHolder holder;

   public FileDiffCallback(FileListAdapter listAdapter, FolderViewHolder holder) {
      this.listAdapter = listAdapter;
      this.holder = holder;
   }

   @Override
   public final boolean a(Object model) {
      FileItem item;
      if (model instanceof FileItem) {
         item = (FileItem)model;
         String mimeType = FileUtils.getMimeTypeForName(item.name);
         // An item with a null or audio MIME type has its selected flag cleared before the row
         // check, whether or not the row still matches.
         if (mimeType == null || mimeType.startsWith("audio")) {
            item.selected = false;
         }
      } else {
         item = null;
      }

      FolderViewHolder vh = this.holder;
      // The index from d() is checked against itemCount; a value such as -1, or one at or past
      // itemCount, skips every comparison and yields true.
      int position = vh.d();
      // Only the holder that still shows the same item handles the failure.
      if (position >= 0 && position < this.listAdapter.itemCount) {
         FileItem current = (FileItem)this.listAdapter.items.get(position);
         if (item != null) {
            if (item.kind == current.kind) {
               AppUtils.applyCachedMediaName(vh, item);
               return false;
            }
         } else if (model instanceof File) {
            if (((File)model).getName().equals(current.file.getName())) {
               return false;
            }
         } else if (model instanceof Uri) {
            Uri uri = (Uri)model;
            if (current.uri != null && uri.getLastPathSegment().equals(current.uri.getLastPathSegment())) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public final boolean b(Object resource, Object model) {
      Drawable drawable = (Drawable)resource;
      FileItem itemRe;
      if (model instanceof FileItem) {
         itemRe = (FileItem)model;
      } else {
         itemRe = null;
      }

      // The runnable (tag 7) is built up front but runs only when the row still matches the model.
      DispatchRunnable update = new DispatchRunnable(this, 7, itemRe);
      FolderViewHolder vh = this.holder;
      int position = vh.d();
      if (position >= 0 && position < this.listAdapter.itemCount) {
         FileItem itemOl = (FileItem)this.listAdapter.items.get(position);
         if (itemRe != null) {
            if (itemRe.kind != itemOl.kind) {
               return true;
            }
         } else if (model instanceof File) {
            if (!((File)model).getName().equals(itemOl.file.getName())) {
               return true;
            }
         } else {
            // A model that is neither a FileItem, a File nor a Uri returns true without running
            // the update.
            if (!(model instanceof Uri)) {
               return true;
            }

            Uri uri = (Uri)model;
            if (itemOl.uri == null || !uri.getLastPathSegment().equals(itemOl.uri.getLastPathSegment())) {
               return true;
            }
         }

         update.run();
         return false;
      }

      return true;
   }
}
