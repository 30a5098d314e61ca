/*
 * Turns touches on the player's seek bar into seeks. ACTION_DOWN caches the duration and keeps the
 * controls up. ACTION_MOVE moves the drag view between minX and maxX, shows the target time and
 * seeks once when a drag starts. ACTION_UP computes a tap target if needed and either commits the
 * seek or marks it deferred. seekTarget, seekAnchor and seekMark carry state between these steps
 * and commitSeek. minX, maxX and trackWidth start at -1 and are not set in this class, yet every
 * position-to-time mapping divides by trackWidth.
 */
package brivelin.app.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Handles dragging and tapping on the player seek bar and seeks the player accordingly.
 */
public final class ExoSeekTouchListener implements View.OnTouchListener {
    public final NewExoAct activity;
    public boolean dragStarted;
    public final View dynamicSeekbar;
    public final TextView currentTimeView;
    public long durationMs;
    public long seekAnchor;
    public long seekMark;
    public boolean pressed;
    /** A preview seek is under way; PlayerListener follows it up. Nothing in this code sets it. */
    public boolean seeking;
    public final View seekbarContainer;
    public long seekTarget;
    public final TextView totalTimeView;
    public static long maxSeekSpan = 32000;
    public int minX;
    public int maxX;
    public int trackWidth;
    public float lastX;
    public boolean timerShown;
    public final View controllerView;
    public final TextView reviewTimer;

    /**
     * All positions and times start at -1 as unset markers. The preview views fetched here are
     * only configured, and the RequestTask runs later from the controller view's message queue.
     */
    public ExoSeekTouchListener(NewExoAct act) {
        dragStarted = false;
        minX = -1;
        maxX = -1;
        trackWidth = -1;
        lastX = -1.0F;
        durationMs = -1;
        seekMark = -1L;
        seekAnchor = -1L;
        seekTarget = -1L;
        activity = act;
        seekbarContainer = act.findViewById(R.id.papp_id_exo_seekbar_cont);
        seekbarContainer.setOnTouchListener(this);
        reviewTimer = act.findViewById(R.id.exo_review_timer);
        currentTimeView = act.findViewById(R.id.papp_id_exo_timer1);
        totalTimeView = act.findViewById(R.id.papp_id_exo_timer2);
        dynamicSeekbar = act.findViewById(R.id.papp_id_exo_seekbar_dynamic);
        RelativeLayout previewLayout = act.findViewById(R.id.papp_id_exo_preview);
        ImageView previewImage = act.findViewById(R.id.papp_id_exo_preview_image);
        previewImage.setClipToOutline(true);
        TextView previewDuration = act.findViewById(R.id.papp_id_exo_preview_duration);
        controllerView = act.findViewById(R.id.papp_ui_exo_controller);
        RequestTask task = new RequestTask(this, 11, act);
        controllerView.post(task);
    }

    /**
     * Seeks only when seekTarget is set and differs from D(), but always calls X(true) and resets
     * the three markers to -1. A second commit without a new gesture therefore only calls X(true).
     */
    public void commitSeek() {
        if(seekTarget >= 0L && seekTarget != activity.player.D()) {
            activity.player.Z(r1.n1_2.c);
            activity.player.seekTo(seekTarget);
        }
        activity.player.X(true);
        seekTarget = -1L;
        seekAnchor = -1L;
        seekMark = -1L;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View dragView = activity.dragView;
        boolean isDrag = view.getId() == R.id.papp_id_exo_drag;
        switch(event.getActionMasked()) {
            case 0: // ACTION_DOWN
                // The duration is read once and cached; while the player cannot supply it, the
                // gesture is not consumed.
                if(durationMs == -1L && activity.player != null)
                    durationMs = activity.player.I();
                if(durationMs == -1L)
                    return false;
                activity.touchListener.cancelAutoHide();
                if(!activity.touchListener.isControlsVisible())
                    PlayerTouchListener.showControls(activity);
                dragStarted = false;
                seekTarget = -1L;
                pressed = true;
                lastX = event.getX();
                seekMark = -1L;
                seekAnchor = -1L;
                // For video only, k() is called. For durations over maxSeekSpan (32000), Z is
                // given r1.n1_2.d, and commitSeek later gives it r1.n1_2.c before seeking.
                if(!activity.isAudio) {
                    activity.player.k();
                    if(durationMs > maxSeekSpan)
                        activity.player.Z(r1.n1_2.d);
                }
                return true;

            case 1: // ACTION_UP
                dragStarted = false;
                pressed = false;
                // A tap on the container without a drag maps x to time: x 150 on a 600 px track
                // with a 120000 ms duration gives seekTarget 30000.
                if(seekTarget == -1L && view.getId() == R.id.papp_id_exo_seekbar_cont)
                    seekTarget = Math.round(event.getX() / (trackWidth * 1.0F) * durationMs);
                // Both markers are -1 when no early seek was made (audio, or a plain tap), so the
                // seek is committed now. After an early seek, seekAnchor holds its position.
                // Unless seekMark has since been set equal to it, the commit is deferred by
                // setting seekMark to -3.
                if(seekAnchor == seekMark)
                    commitSeek();
                else
                    seekMark = -3L;
                timerShown = false;
                reviewTimer.setVisibility(View.GONE);
                // Restarts the auto-hide that ACTION_DOWN cancelled, hiding the controls 4 seconds
                // after release.
                activity.touchListener.hideHandler.postDelayed(activity.touchListener.hideControlsRunnable, 4000L);
                return true;

            case 2: // ACTION_MOVE
                if(!activity.touchListener.isControlsVisible()) {
                    activity.touchListener.cancelAutoHide();
                    PlayerTouchListener.showControls(activity);
                }
                float xStart = dragView.getX();
                float move = event.getX() - lastX;
                float targetX = xStart + move;
                // Touches on the container rather than the drag handle update lastX on each move.
                // Until a drag starts, the handle jumps to the finger position plus half its width
                // instead of moving by the delta.
                if(!isDrag) {
                    targetX = dragStarted? targetX : event.getX() + Math.round(dragView.getWidth() / 2.0F);
                    lastX = event.getX();
                }
                // Clamped to the range minX to maxX. When the clamped position equals the handle's
                // current x, nothing changes and the event is not consumed.
                if(targetX < minX)
                    targetX = minX;
                else if(targetX > maxX)
                    targetX = maxX;

                if(targetX == dragView.getX())
                    return false;

                // The offset along the track is scaled to the duration: minX 20, targetX 320,
                // trackWidth 600 and 120000 ms give seekTarget 60000.
                seekTarget = Math.round((targetX - minX) / (trackWidth * 1.0F) * durationMs);
                String timeText = AppHelper.formatDuration(activity.formatBuilder, activity.formatter, seekTarget);
                if(!timerShown) {
                    timerShown = true;
                    reviewTimer.setVisibility(View.VISIBLE);
                }
                reviewTimer.setText(timeText);
                // For video, the first move of a drag seeks immediately and records that position
                // in seekAnchor, which ACTION_UP compares with seekMark.
                if(!dragStarted) {
                    dragStarted = true;
                    if(!activity.isAudio) {
                        seekMark = -1L;
                        if(seekTarget >= 0L) {
                            seekAnchor = seekTarget;
                            activity.player.seekTo(seekTarget);
                        }
                    }
                }
                currentTimeView.setText(timeText);
                dragView.setX(targetX);
                return true;

            default: return false;
        }
    }
}
