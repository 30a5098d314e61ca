/*
 * Wraps a deferred call to TimelineController.applyState so the playback tracker can run it as its
 * start callback. The controller and the two playback flags are captured at construction and
 * passed through unchanged when the task is called.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class ApplyStateTask implements Callable {

    public final PlayerProgressController controller;
    public final boolean wasPlaying;
    public final boolean resumeAfter;

    public ApplyStateTask(PlayerProgressController controller, boolean resumeAfter, boolean wasPlaying, boolean pendingFlag) {
        this.controller = controller;
        this.wasPlaying = wasPlaying;
        this.resumeAfter = resumeAfter;
    }

    public final Object call() {
    	boolean resume = resumeAfter;
    	boolean playing = wasPlaying;
        TimelineController.applyState(controller, resume, playing);
        return null;
    }
}
