/*
 * Passes every touch on the viewer to the gesture detector, then decides whether the touch is
 * consumed.
 */
package app.filebrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import la.b_2;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityImageViewerQw1;

public final class ImageViewerTouchListener implements View.OnTouchListener {
   public final FileqwertFolderActivityImageViewerQw1 activity;
   public final b_2 gestureHolder;

   public ImageViewerTouchListener(FileqwertFolderActivityImageViewerQw1 activity, b_2 gestureHolder) {
      this.activity = activity;
      this.gestureHolder = gestureHolder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      ((GestureDetector)this.gestureHolder.E).onTouchEvent(event);
      // For a GIF the touch is consumed and callSuperTouchEvent is skipped by short-circuit;
      // otherwise its result decides.
      return this.activity.isGif || FileqwertFolderActivityImageViewerQw1.callSuperTouchEvent(this.activity, event);
   }
}
