/*
 * Sends a file's popup-menu choice to the matching ThumbnailCache operation: MP4, MP3, GIF, crop
 * or compress. Only the GIF conversion receives the anchor view, and crop gets null as its third
 * argument.
 */
package app.convert;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.thumbnail.ThumbnailCache;
import app.BaseToolbarActivity;
import brivelin.app.main.R;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;

public final class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
  public final BaseToolbarActivity activity;
  public final File file;
  public final View anchor;

  public FileMenuClickListener(FileqwertFolderActivityQw fileqwertFolderActivityQw, File file,
      View view) {
    this.activity = fileqwertFolderActivityQw;
    this.file = file;
    this.anchor = view;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    File file = this.file;
    BaseToolbarActivity activity = this.activity;
    if (itemId == R.id.to_mp4) {
      ThumbnailCache.toMp4(activity, file);
    } else if (itemId == R.id.to_mp3) {
      ThumbnailCache.toMp3(activity, file);
    } else if (itemId == R.id.to_gif) {
      ThumbnailCache.toGif(activity, file, this.anchor);
    } else if (itemId == R.id.to_crop) {
      ThumbnailCache.crop(activity, file, null);
    } else if (itemId == R.id.to_compress) {
      ThumbnailCache.compress(activity, file);
    }
    // Every item is reported as handled, including an id that matches none of the branches.
    return true;
  }
}
