/*
 * Wraps a deferred call to TimelineController.commitSeek for a finished drag. The touch listener
 * stores it as the playback tracker's stop callback, and when called it passes the stored
 * controller, session, position and flags through and returns null.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class CommitSeekTask implements Callable {

    public final PlayerProgressController controller;
    public final DragSession selection;
    public final long position;
    public final boolean resumeAfter;
    public final boolean wasPlaying;

    public CommitSeekTask(PlayerProgressController ctrl, DragSession selection, long position,
                           boolean resumeAfter, boolean playingFlag, boolean wasPlaying) {
        this.controller = ctrl;
        this.selection = selection;
        this.position = position;
        this.resumeAfter = resumeAfter;
        this.wasPlaying = wasPlaying;
    }

    public final Object call() {
        TimelineController.commitSeek(controller, selection, position, resumeAfter, wasPlaying);
        return null;
    }
}
