/*
 * Shows or hides the image viewer's header on a confirmed single tap.
 */
package app.filebrowser;

import android.view.View;
import android.view.GestureDetector;
import android.view.MotionEvent;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityImageViewerQw1;

public final class ImageViewerTapListener extends GestureDetector.SimpleOnGestureListener {
   public final FileqwertFolderActivityImageViewerQw1 activity;

   public ImageViewerTapListener(FileqwertFolderActivityImageViewerQw1 activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      return true;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      FileqwertFolderActivityImageViewerQw1 viewer = this.activity;
      // Removing the pending helper first keeps an earlier scheduled run from acting after this
      // toggle.
      viewer.header.removeCallbacks(viewer.helper);
      if (viewer.header.getVisibility() == 0) {
         FileqwertFolderActivityImageViewerQw1.hideHeader(viewer);
      } else {
         // Showing the header also sets the decor view's system UI flags and reposts helper to run
         // 2000 ms later.
         viewer.header.setVisibility(View.VISIBLE);
         viewer.getWindow().getDecorView().setSystemUiVisibility(1792);
         viewer.header.postDelayed(viewer.helper, 2000L);
      }

      return true;
   }
}
