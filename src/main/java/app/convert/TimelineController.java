/*
 * Turns touches on the two trim handles and the play marker into times within the player's current
 * item. On finger down, a DragSession fixes the item, the PlaybackStateTracker is reset and given
 * an ApplyStateTask. Each move clamps the view, converts its x to milliseconds, redraws the
 * shading and calls stopAt on the tracker. On finger up, the trim point is written into the
 * MediaSourceInfo and a CommitSeekTask is handed to the tracker. wasPlaying, resumeAfter and
 * pendingFlag carry play state between applyState and commitSeek. confirmTypedTrim reaches the
 * same commit from a typed time.
 */
package app.convert;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util2.FileUtils;

/**
 * Drags the trim handles (left and right) and the play marker (middle) over the thumbnail strip.
 * A drag pauses the player through PlaybackStateTracker (ApplyStateTask), shows each position in
 * the review timer, and on finger up stores the trim point and seeks (CommitSeekTask).
 */
public final class TimelineController implements View.OnTouchListener {

    public final VideoEditFragment screen;
    /** From a left handle's x to its inner edge (handle width minus dragAdjustPx). */
    public float handleOffset;
    /** Width of the play marker. */
    public float handleWidth;
    /** Set while a drag holds the player paused; the marker then stays where it is. */
    public boolean wasPlaying;
    /** Playback resumes when the drag is committed. */
    public boolean resumeAfter;
    /** The player was paused by a drag that is not committed yet. */
    public boolean pendingFlag;
    public float touchX;
    /** Left handle's x at the strip start. */
    public float leftBound;
    /** Right handle's x at the strip end. */
    public float rightBound;
    public DragSession session;
    public View activeHandle;
    /**
     * Time reached by the last move; -1 means the finger has not moved in this gesture.
     */
    private long dragMs = -1L;

    public TimelineController(VideoEditFragment screen) {
        this.screen = screen;
    }

    /** Marks the handle under the finger (null: none). */
    public final void setActiveHandle(View handle) {
        this.activeHandle = handle;
        // Exactly one of the three views ends up selected; a null handle deselects all of them.
        screen.dragLeft.setSelected(handle == screen.dragLeft);
        screen.dragRight.setSelected(handle == screen.dragRight);
        screen.dragMiddle.setSelected(handle == screen.dragMiddle);
    }

    /** Brings the left (false) or right (true) handle's look in line with the active handle. */
    public static void setHandleActive(VideoEditFragment screen, TimelineController controller, boolean right) {
        View handle = right ? screen.dragRight : screen.dragLeft;
        handle.setSelected(controller.activeHandle == handle);
    }

    /** Shades the strip outside the handles. */
    public static void updateHandles(VideoEditFragment screen, TimelineController controller, float left, float right) {
        float stripLeft = screen.thumbContainer.getX();
        float stripRight = stripLeft + screen.thumbContainer.getWidth();
        // Example: strip at x 20, width 500; left handle at 60 with offset 10 gives a left shade
        // of width 50 at x 20. Right handle at 400 with adjust 8 gives a right shade at 408 of
        // width 112. Negative widths are clamped to 0.
        float leftEdge = left + controller.handleOffset;
        float rightEdge = right + screen.dragAdjustPx;
        ViewGroup.LayoutParams leftParams = screen.dragTranslucentLeft.getLayoutParams();
        leftParams.width = Math.max(0, Math.round(leftEdge - stripLeft));
        screen.dragTranslucentLeft.setLayoutParams(leftParams);
        screen.dragTranslucentLeft.setX(stripLeft);
        ViewGroup.LayoutParams rightParams = screen.dragTranslucentRight.getLayoutParams();
        rightParams.width = Math.max(0, Math.round(stripRight - rightEdge));
        screen.dragTranslucentRight.setLayoutParams(rightParams);
        screen.dragTranslucentRight.setX(rightEdge);
    }

    /** The drag paused the player (PlaybackStateTracker.onStartCallback). */
    public static void applyState(PlayerProgressController controller, boolean resumeAfter, boolean wasPlaying) {
        TimelineController timeline = controller.host.dragListener;
        // The new play state is OR'd with the earlier one, so a drag started while an earlier drag
        // still holds the player paused keeps the earlier "was playing".
        boolean playing = controller.isPlaying() || wasPlaying;
        timeline.wasPlaying = playing;
        timeline.resumeAfter = resumeAfter || playing;
        timeline.pendingFlag = true;
    }

    /** The drag ended (PlaybackStateTracker.onStopCallback): seek, place the marker, resume. */
    public static void commitSeek(PlayerProgressController controller, DragSession session, long position,
                                  boolean resumeAfter, boolean wasPlaying) {
        VideoEditFragment screen = controller.host;
        TimelineController timeline = screen.dragListener;
        controller.stateTracker.lastStopPosition = position;
        // seeking is cleared only after the player call, and the three flags are reset before any
        // resume so the next drag starts clean.
        controller.player.n(5, position);
        controller.seeking = false;
        screen.timerText.setText(FileUtils.formatTime(screen.timeBuilder, screen.timeFormatter, position));
        // A typed trim passes no session, so the item is read from the player instead.
        MediaSourceInfo info = session != null ? session.source : (MediaSourceInfo) controller.player.b().b.g;
        placeMarker(screen, info, position);
        timeline.wasPlaying = false;
        timeline.pendingFlag = false;
        timeline.resumeAfter = false;
        if (resumeAfter || wasPlaying) {
            controller.player.X(true);
        }
    }

    /** Puts the play marker's centre at the position's place between the handles. */
    static void placeMarker(VideoEditFragment screen, MediaSourceInfo info, long position) {
        TimelineController timeline = screen.dragListener;
        float start = screen.dragLeft.getX() + timeline.handleOffset;
        float end = screen.dragRight.getX();
        long span = info.getTrimEnd() - info.getTrimStart();
        // A non-positive span puts the marker at the start. Example: trim 2000..6000 and position
        // 3000 give ratio 0.25; with start 100 and end 500 the centre is 200, so x = 200 -
        // handleWidth/2.
        float ratio = span <= 0L ? 0.0F : (position - info.getTrimStart()) / (float) span;
        ratio = Math.max(0.0F, Math.min(1.0F, ratio));
        screen.dragMiddle.setX(start + ratio * (end - start) - timeline.handleWidth / 2.0F);
        screen.dragMiddle.setVisibility(View.VISIBLE);
    }

    /** The handle x that shows this time (the inverse of e2.r_2). */
    static float handleX(VideoEditFragment screen, boolean right, long ms, long durationMs) {
        float stripLeft = screen.thumbContainer.getX();
        float stripWidth = screen.thumbContainer.getWidth();
        // Example: strip at 20, width 500, duration 10000, ms 2500 gives edge 145. A non-positive
        // duration puts the edge at the strip's left.
        float edge = stripLeft + (durationMs <= 0L ? 0.0F : ms / (float) durationMs * stripWidth);
        return right ? edge - screen.dragAdjustPx : edge - screen.dragListener.handleOffset;
    }

    /**
     * The typed trim point of the hvid_trimmer_dia dialog: h, m, s and ms fields. A point outside
     * the item or past the other trim point is refused with a message and the dialog stays open.
     */
    public static void confirmTypedTrim(DialogShowListener listener, DialogInterface dialog) {
        // Empty fields count as 0. Unparsable text gives -1, and so does a typed negative number,
        // so both are refused below.
        long hours = parseField(listener.titleInput);
        long minutes = parseField(listener.startTimeInput);
        long seconds = parseField(listener.endTimeInput);
        long millis = parseField(listener.lengthInput);
        MediaSourceInfo info = listener.item;
        boolean left = listener.enableFlag;
        if (hours < 0 || minutes < 0 || seconds < 0 || millis < 0) {
            FileUtils.showMessageDialog(listener.context, "Invalid " + listener.outputName, "Please enter numbers only");
            return;
        }
        // Example: 0 h, 1 m, 30 s, 250 ms gives ((0*60+1)*60+30)*1000+250 = 90250 ms.
        long ms = ((hours * 60L + minutes) * 60L + seconds) * 1000L + millis;
        // A start only has to lie before the trim end. An end must lie after the trim start and no
        // later than the duration.
        boolean valid = left ? ms < info.getTrimEnd() : ms > info.getTrimStart() && ms <= listener.durationMs;
        if (!valid) {
            FileUtils.showMessageDialog(listener.context, "Invalid " + listener.outputName,
                    left ? "Start time must be before the end time" : "End time must be after the start time and within the duration");
            return;
        }
        VideoEditFragment screen = listener.fragment;
        if (left) {
            info.trimStartMs = ms;
            screen.dragLeft.setX(handleX(screen, false, ms, info.durationMs));
        } else {
            info.trimEndMs = ms;
            screen.dragRight.setX(handleX(screen, true, ms, info.durationMs));
        }
        screen.playerController.updateTimeLabels(ms, left);
        screen.updateTimeLabels(info.getTrimEnd() - info.getTrimStart());
        updateHandles(screen, screen.dragListener, screen.dragLeft.getX(), screen.dragRight.getX());
        PlayerProgressController controller = screen.playerController;
        if (controller.isPlaying()) {
            controller.player.k();
        }
        // Passing false twice means the commit never resumes playback, and the marker lands on the
        // trim start.
        commitSeek(controller, null, info.getTrimStart(), false, false);
        dialog.dismiss();
    }

    private static long parseField(android.widget.EditText field) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        VideoEditFragment screen = this.screen;
        PlayerProgressController player = screen.playerController;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on down means the view gets no further events for this gesture,
                // so moves and up are never tracked without an item.
                if (player == null || player.player.b() == null) {
                    return false;
                }
                session = new DragSession(this);
                setActiveHandle(view);
                touchX = event.getRawX();
                dragMs = -1L;
                PlaybackStateTracker tracker = player.stateTracker;
                tracker.isReady = true;
                tracker.positionMs = 0L;
                tracker.lastStopPosition = 0L;
                tracker.pendingFlag = false;
                tracker.hasStarted = false;
                tracker.isStopped = false;
                tracker.bufferedMs = player.lastPosition;
                // The task captures the flag values as they are at finger down.
                tracker.onStartCallback = new ApplyStateTask(player, resumeAfter, wasPlaying, pendingFlag);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (session == null) {
                    return false;
                }
                float rawX = event.getRawX();
                // dx is measured from the previous event, not the gesture start, and touchX is
                // moved forward each time.
                float dx = rawX - touchX;
                touchX = rawX;
                MediaSourceInfo info = session.source;
                float newX = view.getX() + dx;
                long ms;
                if (view == screen.dragLeft) {
                    // The left handle's inner edge may not pass the right handle's edge. The time
                    // is also capped at the current trim end, and the duration label shows trimEnd
                    // minus the new start.
                    float max = screen.dragRight.getX() + screen.dragAdjustPx - handleOffset;
                    newX = Math.max(leftBound, Math.min(max, newX));
                    view.setX(newX);
                    ms = Math.min(new e2.r_2(false, newX, session).a, info.getTrimEnd());
                    player.updateTimeLabels(ms, true);
                    screen.updateTimeLabels(info.getTrimEnd() - ms);
                    screen.dragMiddle.setVisibility(View.INVISIBLE);
                } else if (view == screen.dragRight) {
                    // The mirror limit for the right handle: its time may not fall below the trim
                    // start.
                    float min = screen.dragLeft.getX() + handleOffset - screen.dragAdjustPx;
                    newX = Math.max(min, Math.min(rightBound, newX));
                    view.setX(newX);
                    ms = Math.max(new e2.r_2(true, newX, session).a, info.getTrimStart());
                    player.updateTimeLabels(ms, false);
                    screen.updateTimeLabels(ms - info.getTrimStart());
                    screen.dragMiddle.setVisibility(View.INVISIBLE);
                } else {
                    float start = screen.dragLeft.getX() + handleOffset;
                    float end = screen.dragRight.getX();
                    // Example: start 100, end 500, trim 2000..6000; a centre of 300 gives ratio
                    // 0.5 and 4000 ms.
                    float centre = Math.max(start, Math.min(end, newX + handleWidth / 2.0F));
                    view.setX(centre - handleWidth / 2.0F);
                    float ratio = end > start ? (centre - start) / (end - start) : 0.0F;
                    ms = info.getTrimStart() + Math.round(ratio * (info.getTrimEnd() - info.getTrimStart()));
                    screen.timerText.setText(FileUtils.formatTime(screen.timeBuilder, screen.timeFormatter, ms));
                }
                updateHandles(screen, this, screen.dragLeft.getX(), screen.dragRight.getX());
                dragMs = ms;
                screen.reviewTimer.setVisibility(View.VISIBLE);
                screen.reviewTimer.setText(FileUtils.formatTime(screen.timeBuilder, screen.timeFormatter, ms));
                player.stateTracker.stopAt(ms);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (session == null) {
                    return false;
                }
                screen.reviewTimer.setVisibility(View.GONE);
                touchX = 0.0F;
                MediaSourceInfo info = session.source;
                long position = info.getTrimStart();
                // A tap with no move leaves the trim unchanged and seeks to the trim start. After
                // a right-handle drag the seek also goes to the trim start; only the left handle
                // and the marker seek to the dragged time.
                if (dragMs != -1L) {
                    if (view == screen.dragLeft) {
                        info.trimStartMs = dragMs;
                        position = dragMs;
                    } else if (view == screen.dragRight) {
                        info.trimEndMs = dragMs;
                    } else {
                        position = dragMs;
                    }
                    screen.updateTimeLabels(info.getTrimEnd() - info.getTrimStart());
                }
                setHandleActive(screen, this, false);
                setHandleActive(screen, this, true);
                CommitSeekTask commitTask = new CommitSeekTask(player, session, position, resumeAfter, wasPlaying, wasPlaying);
                PlaybackStateTracker tracker = player.stateTracker;
                tracker.isStopped = false;
                tracker.positionMs = position;
                tracker.onStopCallback = commitTask;
                // If the tracker has not started, resume runs now; otherwise only its pendingFlag
                // is set.
                if (!tracker.hasStarted) {
                    tracker.resume();
                } else {
                    tracker.pendingFlag = true;
                }
                setActiveHandle(null);
                // Clearing the session makes stray moves or ups return false until the next down.
                session = null;
                dragMs = -1L;
                return true;
            }
            default:
                return false;
        }
    }
}
