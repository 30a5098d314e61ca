/*
 * Lets the user slide the whole trim window along the timeline while keeping both handles the same
 * distance apart. On down it opens a DragSession and resets the player's PlaybackStateTracker,
 * with an ApplyStateTask as its start callback. Each move shifts both handles, updates the time
 * labels and sends the new start to the tracker. On up it writes the new trim bounds into the
 * source, hands a CommitSeekTask to the tracker and clears the session. Move and up read the
 * session that down sets.
 */
package app.convert;

import android.view.MotionEvent;
import android.view.View;

import app.util2.FileUtils;

public final class TimelineTouchListener
    implements android.view.View.OnTouchListener
{
	/**
	 * Total finger travel since down, summed until it reaches the 10 px threshold.
	 */
	public float accumulatedDrag;
	public boolean dragging;
	/**
	 * Distance between the two handles at down, kept fixed while dragging.
	 */
	public float handleGap = 0.0F;
	public long selectionLength = 0L;
	/**
	 * Start time derived from the left handle, or -1 when no move has produced one; up writes trim
	 * bounds only when it is set.
	 */
	public long selectionStart = -1L;
	public final TimelineController controller;
	public final VideoEditFragment screen;

	public TimelineTouchListener(TimelineController controller)
	{
		this.controller = controller;
		screen = controller.screen;
	}

	public final boolean onTouch(View view, MotionEvent event)
	{
		int actionMasked = event.getActionMasked();
		TimelineController controller = this.controller;
		VideoEditFragment screen = this.screen;
		// Masked actions 0, 1 and 2 are down, up and move; any other action is not handled.
		if (actionMasked != 0)
		{
			if (actionMasked != 1)
			{
				if (actionMasked != 2)
				{
					return false;
				}
				// move: shift both handles together once the drag passes a small threshold
				float x = event.getX();
				if (!dragging)
				{
					screen.dragMiddle.setVisibility(View.INVISIBLE);
					// Example: moves of 4 px then 7 px add up to 11, crossing the threshold on the
					// second move.
					float drag = accumulatedDrag = Math.abs(x - controller.touchX) + accumulatedDrag;
					controller.touchX = x;
					if (drag < 10.0F)
					{
						return false;
					}
					dragging = true;
					screen.reviewTimer.setVisibility(View.VISIBLE);
				}
				// On the move that crosses the threshold, touchX was just set to x, so dx is 0 and
				// the handles start moving on the next event.
				float dx = x - controller.touchX;
				float left = screen.dragLeft.getX();
				float right = screen.dragRight.getX();
				float newLeft = left + dx;
				float newRight = right + dx;
				float minX = controller.leftBound;
				// Clamping keeps the gap: with leftBound 50 and a gap of 200, a left edge pushed
				// to 40 becomes 50 and the right edge becomes 250.
				if (newLeft < minX)
				{
					newRight = minX + handleGap;
					newLeft = minX;
				}
				else
				{
					float maxX = controller.rightBound;
					if (newRight > maxX)
					{
						newLeft = maxX - handleGap;
						newRight = maxX;
					}
				}
				screen.dragLeft.setX(newLeft);
				screen.dragRight.setX(newRight);
				TimelineController.updateHandles(screen, controller, newLeft, newRight);
				// The start time comes from the new left position through the session, and the
				// right label is that start plus the fixed selection length.
				long startPos = selectionStart = new e2.r_2(false, newLeft, controller.session).a;
				screen.playerController.updateTimeLabels(startPos, true);
				screen.playerController.updateTimeLabels(selectionStart + selectionLength, false);
				controller.touchX = x;
				String label = FileUtils.formatTime(screen.timeBuilder, screen.timeFormatter, selectionStart);
				screen.reviewTimer.setText(label);
				// Every move forwards the start to the tracker; only the first call after down
				// runs its start callback.
				screen.playerController.stateTracker.stopAt(selectionStart);
				return true;
			}
			// up: commit the new selection and seek to it
			dragging = false;
			screen.reviewTimer.setVisibility(View.GONE);
			controller.touchX = 0.0F;
			TimelineController.setHandleActive(screen, controller, true);
			TimelineController.setHandleActive(screen, controller, false);
			long start = selectionStart;
			// Without any move, selectionStart is still -1 and the trim bounds keep their old
			// values.
			if (start != -1L)
			{
				MediaSourceInfo info = controller.session.source;
				info.trimStartMs = start;
				info.trimEndMs = start + selectionLength;
				screen.updateTimeLabels(info.getTrimEnd() - controller.session.source.getTrimStart());
			}
			PlayerProgressController player = screen.playerController;
			DragSession session = controller.session;
			long pos = selectionStart;
			boolean resumeAfter = controller.resumeAfter;
			boolean wasPlaying = controller.wasPlaying;
			// The commit task becomes the stop callback; resume runs it at once if stopAt never
			// ran, otherwise only pendingFlag is set.
			CommitSeekTask commitTask = new CommitSeekTask(player, session, pos, resumeAfter, wasPlaying, wasPlaying);
			PlaybackStateTracker tracker = player.stateTracker;
			// isStopped is cleared first so resume does not return early.
			tracker.isStopped = false;
			tracker.positionMs = pos;
			tracker.onStopCallback = commitTask;
			if (!tracker.hasStarted)
			{
				tracker.resume();
			}
			else
			{
				tracker.pendingFlag = true;
			}
			// All gesture state is cleared so the next down starts fresh.
			controller.setActiveHandle(null);
			controller.session = null;
			selectionStart = -1L;
			handleGap = 0.0F;
			selectionLength = 0L;
			return true;
		}
		// down: start a session only when the selection is neither empty nor the whole source
		selectionStart = -1L;
		controller.setActiveHandle(screen.dragLeft);
		MediaSourceInfo info = (controller.session = new DragSession(controller)).source;
		long length = info.getTrimEnd() - info.getTrimStart();
		selectionLength = length;
		// Example: a 60000 ms source trimmed to 10000..30000 has length 20000 and starts a drag.
		// An untrimmed length of 60000 or a length of 0 releases the handle and returns false.
		if (length != info.durationMs && length != 0L)
		{
			controller.touchX = event.getX();
			handleGap = screen.dragRight.getX() - screen.dragLeft.getX();
			dragging = false;
			accumulatedDrag = 0.0F;
			PlayerProgressController player = screen.playerController;
			PlaybackStateTracker tracker = player.stateTracker;
			long lastPosition = player.lastPosition;
			// The tracker is reset for the new gesture, and bufferedMs takes the controller's last
			// position, which stopAt compares against 20000.
			ApplyStateTask applyTask = new ApplyStateTask(player, controller.resumeAfter, controller.wasPlaying, controller.pendingFlag);
			tracker.isReady = true;
			tracker.positionMs = 0L;
			tracker.lastStopPosition = 0L;
			tracker.pendingFlag = false;
			tracker.hasStarted = false;
			tracker.isStopped = false;
			tracker.bufferedMs = lastPosition;
			tracker.onStartCallback = applyTask;
			return true;
		}
		controller.setActiveHandle(null);
		controller.session = null;
		return false;
	}
}
