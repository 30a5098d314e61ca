/*
 * Wraps one deferred action as a Callable whose call always returns null. The kind fixed at
 * construction picks the action. Kinds 0 and 1 both run SchedulerParams.execute. Any other kind,
 * including the 2 set by the fragment constructor, hides the fragment's crop-ratio panel and fits
 * the crop box to the player's current media.
 */
package app.convert;

import android.view.View;
import java.util.concurrent.Callable;

import app.gesture.TouchDetector;
import controls.SchedulerParams;

public final class EditActionCallable implements Callable {

  public final int kind;
  public final Object target;
  public final Object extra;

  public EditActionCallable(VideoEditFragment videoEditFragment, WrappedCallable wrappedCallable) {
    this.kind = 2;
    this.target = videoEditFragment;
    this.extra = wrappedCallable;
  }

  public final void runKind() {
    int k = this.kind;
    Object t = this.target;
    Object e = this.extra;
    switch (k) {
      case 0:
        ((SchedulerParams) t).execute();
        break;
      case 1:
        ((SchedulerParams) t).execute();
        break;
      default:
        VideoEditFragment videoEditFragment = (VideoEditFragment) t;
        videoEditFragment.cropRatioPanel.setVisibility(View.GONE);
        MediaSourceInfo mediaSourceInfo = (MediaSourceInfo) videoEditFragment.playerController.player
            .b().b.g;
        // Height is passed before width, with the wrapped callable's start and end indexes as the
        // ratio pair.
        videoEditFragment.measureTouchListener.fitToRatio(mediaSourceInfo.height, mediaSourceInfo.width,
                new int[]{((WrappedCallable) e).startIndex, ((WrappedCallable) e).endIndex});
    }
  }

  @Override
  public final Object call() {
    runKind();
    return null;
  }

  public EditActionCallable(TouchDetector touchDetector, SchedulerParams schedulerParams, int kind) {
    this.kind = kind;
    this.extra = touchDetector;
    this.target = schedulerParams;
  }
}
