package controls;

import android.content.Context;
import android.view.View;

import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;

/**
 * Auto-hider of the editor's header: shown, it hides itself after a pause (TaskRunnable 24 runs
 * apply()); a tap on the video shows or hides it.
 */
public final class SchedulerParams {

    public static final long HIDE_DELAY_MS = 3000L;

    public final Context context;
    /** The header panel that hides. */
    public final View view;
    /** The pending hide (TaskRunnable 24). */
    public final Runnable task;

    public SchedulerParams(Context context, View root) {
        this.context = context;
        this.view = root.findViewById(R.id.hvid_player_header);
        this.task = new TaskRunnable(24, this);
    }

    /** Hides the header after HIDE_DELAY_MS, replacing an earlier pending hide. */
    public final void scheduleHide() {
        view.removeCallbacks(task);
        view.postDelayed(task, HIDE_DELAY_MS);
    }

    /** Fades the header out. */
    public final void hide() {
        view.removeCallbacks(task);
        view.animate().cancel();
        view.animate().alpha(0.0F).setDuration(200L).withEndAction(this::hideNow).start();
    }

    /** Hides the header at once. */
    public final void hideNow() {
        view.removeCallbacks(task);
        view.animate().cancel();
        view.setVisibility(View.GONE);
        view.setAlpha(1.0F);
    }

    /** The pending hide is due. */
    public final void apply() {
        hide();
    }

    /** A dialog opened from the header closed: the header hides again after the pause. */
    public final void execute() {
        view.setVisibility(View.VISIBLE);
        scheduleHide();
    }
}
