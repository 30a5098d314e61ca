/*
 * Interprets touches on the video player. While a zoom controller is zooming or zoomed in, events
 * go to its surface and a tap toggles the controls. Otherwise the first tap schedules a
 * ControlsTask, and each later counted tap seeks 10 s per step toward the side of the screen that
 * was touched. seek moves the drag handle and time label to the target. hideControls and
 * showControls switch the controls, system bars and zoom button margin together. Auto-hide is
 * posted 4000 ms out.
 */
package brivelin.app.main;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Formatter;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final NewExoAct activity;
    public final Handler mainHandler;
    public final Handler hideHandler;
    public final ViewGroup backContainer;
    public final View forwardContainer;
    public final View rewindContainer;
    public final TextView forwardText;
    public final TextView rewindText;
    public final View controller;
    /**
     * 0 until measureHalfWidth runs, which first happens on an ACTION_DOWN.
     */
    public int halfScreenWidth;
    public boolean wasPlaying;
    /**
     * -1 means no tap sequence is running. The first ACTION_UP moves it to 0, and each later one
     * adds 1 and seeks with that many 10-second steps.
     */
    public int seekSteps;
    /**
     * seekTarget and seekBase are positions in milliseconds, or -1 when unset. seekBase is the
     * position the current run of taps counts from.
     */
    public long seekTarget;
    public long seekBase;
    public long duration;
    /**
     * 1 for left, 2 for right, and 0 at the start of a sequence.
     */
    public int lastSeekSide;
    public final ControlsTask seekEndRunnable;
    public final ControlsTask resetSeekStepRunnable;
    public final ControlsTask hideControlsRunnable;

    public PlayerTouchListener(NewExoAct activity) {
        seekSteps = -1;
        seekTarget = -1L;
        seekBase = -1L;
        duration = -1L;
        lastSeekSide = 0;
        seekEndRunnable = new ControlsTask(this, 0);
        resetSeekStepRunnable = new ControlsTask(this, 2);
        hideControlsRunnable = new ControlsTask(this, 3);

        this.activity = activity;
        // Both Handlers attach to the Looper of the thread that builds this listener.
        this.mainHandler = new Handler();
        this.hideHandler = new Handler();
        this.backContainer = (ViewGroup) activity.findViewById(R.id.papp_id_exo_back_cont);
        this.forwardContainer = activity.findViewById(R.id.papp_id_exo_forward_cont);
        this.rewindContainer = activity.findViewById(R.id.papp_id_exo_rewind_cont);
        this.forwardText = (TextView) activity.findViewById(R.id.papp_id_exo_forward_text);
        this.rewindText = (TextView) activity.findViewById(R.id.papp_id_exo_rewind_text);
        this.controller = activity.findViewById(R.id.papp_ui_exo_controller);
    }

    public static void hideControls(NewExoAct activity) {
        ZoomController zoomController = activity.zoomGesture;
        if (zoomController != null) {
            View zoomOut = zoomController.zoomOut;
            ViewGroup.LayoutParams layoutParams = zoomOut.getLayoutParams();
            // While controls are hidden, the margin is set to the pappMargin dimension.
            // showControls restores zoomController.margin.
            b0.e_2 marginParams = (b0.e_2) layoutParams;
            marginParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.pappMargin);
            zoomOut.setLayoutParams(marginParams);
        }
        activity.touchListener.controller.setVisibility(View.INVISIBLE);
        activity.touchListener.backContainer.setVisibility(View.INVISIBLE);
        activity.editContainer.setVisibility(View.INVISIBLE);

        View decorView = activity.getWindow().getDecorView();
        // Hiding adds the immersive, fullscreen and hide-navigation flags. The LAYOUT_ flags stay
        // set in both methods, so content keeps its full-screen layout as the bars come and go.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static void showControls(NewExoAct activity) {
        ZoomController zoomController = activity.zoomGesture;
        if (zoomController != null) {
            View zoomOut = zoomController.zoomOut;
            ViewGroup.LayoutParams layoutParams = zoomOut.getLayoutParams();
            b0.e_2 marginParams = (b0.e_2) layoutParams;
            marginParams.bottomMargin = zoomController.margin;
            zoomOut.setLayoutParams(marginParams);
        }
        activity.touchListener.controller.setVisibility(View.VISIBLE);
        activity.touchListener.backContainer.setVisibility(View.VISIBLE);
        activity.editContainer.setVisibility(View.VISIBLE);

        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Only the controller view is checked, though the static methods switch three views together.
     */
    public final boolean isControlsVisible() {
        return this.controller.getVisibility() == View.VISIBLE;
    }

    public final void cancelAutoHide() {
        hideHandler.removeCallbacks(hideControlsRunnable);
    }

    public final void seek(int side) {
        // Each seek pushes the ControlsTask of kind 2 another 600 ms ahead.
        mainHandler.removeCallbacks(resetSeekStepRunnable);
        mainHandler.postDelayed(resetSeekStepRunnable, 600L);
        NewExoAct activity = this.activity;

        // seekSteps is 1 on the first seek of a sequence. Stale targets are cleared,
        // togglePlayback is called when player.j() is true, that result is kept in wasPlaying, and
        // duration is read once.
        if (seekSteps == 1) {
            lastSeekSide = 0;
            seekTarget = -1L;
            seekBase = -1L;
            if (activity.player != null && activity.player.j()) {
                wasPlaying = true;
                activity.controlsHelper.togglePlayback();
            } else {
                wasPlaying = false;
            }
            duration = activity.player.I();
        }

        // With a non-positive duration, nothing moves on screen.
        if (duration > 0L) {
            if (seekBase == -1L) {
                seekBase = activity.player.D();
            }

            // Changing side mid-sequence restarts the count at 1 from the previous target.
            // Example: right taps at steps 1 and 2 from 60000 give 80000; a left tap then gives
            // seekSteps 1, seekBase 80000 and a target of 70000.
            if (seekSteps > 1 && lastSeekSide != side) {
                seekSteps = 1;
                seekBase = seekTarget;
            }

            lastSeekSide = side;
            // The offset grows with the tap count from seekBase, not from the last target. Three
            // right taps from 60000 ms give 90000 ms and a "30 seconds" label.
            long delta = ((long) seekSteps) * 10000L;

            if (side == 2) { // RIGHT
                seekTarget = seekBase + delta;
                // Past the end, the target is clamped to duration and the label shows "0 seconds".
                // The left branch clamps at 0 the same way.
                if (seekTarget >= duration) {
                    seekTarget = duration;
                    delta = 0L;
                }

                if (forwardContainer.getVisibility() != View.VISIBLE) {
                    forwardContainer.setVisibility(View.VISIBLE);
                }
                if (rewindContainer.getVisibility() != View.GONE) {
                    rewindContainer.setVisibility(View.GONE);
                }

                StringBuilder sb = new StringBuilder();
                sb.append(delta / 1000);
                sb.append(" seconds");
                forwardText.setText(sb.toString());
            } else { // LEFT
                seekTarget = seekBase - delta;
                if (seekTarget < 0L) {
                    seekTarget = 0L;
                    delta = 0L;
                }

                if (rewindContainer.getVisibility() != View.VISIBLE) {
                    rewindContainer.setVisibility(View.VISIBLE);
                }
                if (forwardContainer.getVisibility() != View.GONE) {
                    forwardContainer.setVisibility(View.GONE);
                }

                StringBuilder sb = new StringBuilder();
                sb.append(delta / 1000);
                sb.append(" seconds");
                rewindText.setText(sb.toString());
            }

            // Maps the target onto the seek track. For example, 30000 of 120000 ms is 0.25, so
            // with a 400 px track the handle sits 100 px past minX.
            float progress = (float) seekTarget / (duration * 1.0F);
            ExoSeekTouchListener seekListener = activity.dragListener;
            float totalSeek = progress * seekListener.trackWidth;
            activity.dragView.setX(totalSeek + seekListener.minX);

            TextView currentTime = activity.dragListener.currentTimeView;
            StringBuilder sb = activity.formatBuilder;
            Formatter formatter = activity.formatter;
            // The time label shows the seek target, not the player's current position.
            String timeStr = AppHelper.formatDuration(sb, formatter, seekTarget);
            currentTime.setText(timeStr);
        }
    }

    public final void measureHalfWidth() {
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        this.halfScreenWidth = metrics.widthPixels / 2;
    }

    /**
     * Ends any tap sequence and shows the controls with no auto-hide pending.
     */
    public final void resetSeek() {
        this.seekSteps = -1;
        cancelAutoHide();
        showControls(activity);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("touched=======>");
        sb.append(event.getPointerCount());
        Log.d("=========>", sb.toString());
        int numPointers = event.getPointerCount();
        NewExoAct activity = this.activity;

        // While a zoom controller is zooming or zoomed in, every event is forwarded to its
        // surface, and each event pushes its resetTask 500 ms ahead.
        if (activity.zoomGesture != null) {
            ZoomController zoomController = activity.zoomGesture;
            // A second pointer marks the controller as animating. This method only ever sets the
            // flag to true.
            if (numPointers > 1) {
                zoomController.animating = true;
            }

            if (zoomController.animating || zoomController.isZoomedIn()) {
                View surface = zoomController.surface;
                surface.removeCallbacks(zoomController.resetTask);
                surface.postDelayed(zoomController.resetTask, 500L);

                // During a pinch, the controls are hidden at once and taps are not interpreted.
                if (zoomController.animating) {
                    cancelAutoHide();
                    if (isControlsVisible()) {
                        hideControls(activity);
                    }
                    return surface.dispatchTouchEvent(event);
                }

                int action = event.getActionMasked();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            float x = event.getX();
                            float y = event.getY();
                            float dx = Math.abs(x - zoomController.lastX);
                            float dy = Math.abs(y - zoomController.lastY);

                            // startX and startY add up absolute movement since ACTION_DOWN. While
                            // both stay under 30 px the touch still counts as a tap. Once either
                            // reaches 30, dragging is set.
                            if (!zoomController.dragging) {
                                zoomController.startX += dx;
                                zoomController.startY += dy;
                                zoomController.lastX = x;
                                zoomController.lastY = y;

                                if (zoomController.startX < 30.0F && zoomController.startY < 30.0F) {
                                    return surface.dispatchTouchEvent(event);
                                }
                                zoomController.dragging = true;
                            }
                        }
                    } else {
                        cancelAutoHide();
                        // A tap toggles the controls and ends any seek sequence, scheduling
                        // auto-hide 4000 ms out when it shows them. The end of a drag only hides
                        // them.
                        if (!zoomController.dragging) {
                            seekSteps = -1;
                            if (!isControlsVisible()) {
                                showControls(activity);
                                hideHandler.postDelayed(hideControlsRunnable, 4000L);
                            } else {
                                hideControls(activity);
                            }
                        } else if (isControlsVisible()) {
                            hideControls(activity);
                        }
                    }
                } else {
                    if (halfScreenWidth == 0) {
                        measureHalfWidth();
                    }
                    zoomController.lastX = event.getX();
                    zoomController.lastY = event.getY();
                    zoomController.startX = 0.0F;
                    zoomController.startY = 0.0F;
                    zoomController.dragging = false;
                }
                return surface.dispatchTouchEvent(event);
            }
        }

        // Without zoom, multi-touch and any action other than down or up are left unconsumed.
        if (numPointers > 1) {
            return false;
        }

        int action = event.getActionMasked();
        if (action != 0) {
            if (action != 1) {
                return false;
            }

            // The post-increment tests the old value. From -1, the first up only schedules a
            // ControlsTask of kind 1 after 400 ms. From 0, the second up makes seekSteps 1 and
            // seeks, so seeking starts on a double tap, and a tap left of halfScreenWidth goes
            // back.
            if (seekSteps++ != -1) {
                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, 4000L);
                if (seekSteps > 0) {
                    seek(event.getX() < (float) halfScreenWidth ? 1 : 2);
                }
                return true;
            } else {
                view.postDelayed(new ControlsTask(this, 1), 400L);
                return true;
            }
        }

        // Returning true for ACTION_DOWN claims the gesture, so the matching ACTION_UP is
        // delivered here.
        if (halfScreenWidth == 0) {
            measureHalfWidth();
        }
        return true;
    }
}
