/*
 * Runnable that performs one of two actions on a NewExoAct, chosen by kind. Kind 0 touches each
 * helper that is present: it posts a RequestTask of kind 11 to the drag listener's controller
 * view, updates the hide task's progress, and remeasures the touch listener. Any other kind calls
 * player.l() only when the conditions checked below hold.
 */
package brivelin.app.main;

import android.view.View;

public final class ExoActionRunnable implements Runnable {
    public final int kind;
    public final NewExoAct exoActivity;

    public ExoActionRunnable(NewExoAct exoAct,int kind) {
        this.kind = kind;
        this.exoActivity = exoAct;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                ExoSeekTouchListener drag = exoActivity.dragListener;
                // Each helper may be null, so each step is skipped independently of the others.
                if (drag !=null) {
                    RequestTask task = new RequestTask(drag, 11, exoActivity);
                    drag.controllerView.post(task);
                }

                SearchBarHelper hideTask = exoActivity.hideTask;
                if (hideTask != null) {
                    r1.g0_2 player = exoActivity.player;
                    hideTask.updateProgress( player != null && player.j());
                }
                PlayerTouchListener touch = exoActivity.touchListener;
                if (touch != null) {
                    touch.measureHalfWidth();
                }
                break;
            }
            default: {
                View playerView = this.exoActivity.playerView;
                // All four conditions are required: the view and the player must be present, the
                // activity must not be paused, and the view must hold window focus. After that,
                // l() runs unless K() returns 1 or 4.
                if (playerView != null && this.exoActivity.player != null && !this.exoActivity.isPaused && playerView.hasWindowFocus()) {
                    r1.g0_2 player = this.exoActivity.player;
                    int state = player.K();
                    boolean shouldPlay = false;
                    if (state != 1 && state != 4) {
                        shouldPlay = true;
                    }
                    if (shouldPlay) {
                        this.exoActivity.player.l();
                    }
                }
                break;
            }

        }
    }
}
