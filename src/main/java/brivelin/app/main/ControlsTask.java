/*
 * Runs one of four player-control actions on a PlayerTouchListener, chosen by action when the task
 * is built and run when it is posted. They share the host's seekSteps, where -1 is the reset
 * value, its hideHandler and hideControlsRunnable that hide the controls after 4000 ms, and its
 * forward and rewind containers.
 */
package brivelin.app.main;

import android.view.View;

public final class ControlsTask implements Runnable {
    public final int action;
    public final PlayerTouchListener host;

    @Override
    public final void run() {
        int cur_action = this.action;
        PlayerTouchListener cur_host = this.host;
        switch (cur_action) {
            case 0:
                cur_host.seekSteps = -1;
                return;
            case 1:
                // A tap toggles the controls only when seekSteps is 0 or below; with a positive
                // count this action does nothing.
                if (cur_host.seekSteps <= 0) {
                    cur_host.seekSteps = -1;
                    cur_host.cancelAutoHide();
                    if (cur_host.isControlsVisible()) {
                        PlayerTouchListener.hideControls(cur_host.activity);
                        return;
                    } else {
                        PlayerTouchListener.showControls(cur_host.activity);
                        cur_host.hideHandler.postDelayed(cur_host.hideControlsRunnable, 4000L);
                        return;
                    }
                }
                return;
            case 2:
                cur_host.seekSteps = -1;
                cur_host.hideHandler.postDelayed(cur_host.hideControlsRunnable, 4000L);
                cur_host.forwardContainer.setVisibility(View.GONE);
                cur_host.rewindContainer.setVisibility(View.GONE);
                long cur_target = cur_host.seekTarget;
                NewExoAct cur_activity = cur_host.activity;
                // A negative seekTarget means no position is passed to player.n; playback goes
                // through togglePlayback only when wasPlaying is set.
                if (cur_target >= 0) {
                    cur_activity.player.n(5, cur_target);
                }
                if (cur_host.wasPlaying) {
                    cur_activity.controlsHelper.togglePlayback();
                    return;
                }
                return;

            // Any other action value only hides controls that are visible.
            default:
                if (cur_host.isControlsVisible()) {
                    PlayerTouchListener.hideControls(cur_host.activity);
                    return;
                }
                return;
        }


    }

    public ControlsTask(PlayerTouchListener cur_ptl, int action) {
        this.action = action;
        this.host = cur_ptl;
    }
}
