/*
 * Binds either the download screen's input box or a NewExoAct player screen, depending on the
 * constructor, keeping both roles in loosely typed fields. For the download screen, it wires click
 * handlers on the input and the reset button. For the player, input holds the activity; with which
 * 2, resetButton holds a TaskRunnable that updateProgress posts on playerView to refresh the seek
 * bar and time labels. onFocusChanged, togglePlayback and updateProgress cast input to NewExoAct,
 * so they assume the player constructor.
 */
package brivelin.app.main;

import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ClickListener;

public final class SearchBarHelper
{
	public final KeyEvent.Callback input; //EditText or NewExoAct depending on the constructor
	public final Object resetButton; //ImageButton or Runnable depending on the constructor

	/**
	 * A focused view gets the accent oval; when focus leaves, the theme's borderless selectable
	 * background is resolved and restored.
	 */
	public final void onFocusChanged(View v, boolean hasFocus)
	{
		NewExoAct obj = (NewExoAct) input;
		if(hasFocus)
		{
			v.setBackground(app.util2.ColorUtils.getDrawable(obj, R.drawable.papp_oval_accent));
		}
		else
		{
			TypedValue outValue = new TypedValue();
			obj.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
			v.setBackgroundResource(outValue.resourceId);
		}
	}

	public SearchBarHelper(MainActivity activity)
	{
		input = (EditText) activity.findViewById(R.id.download_input_text);
		resetButton = (ImageButton) activity.findViewById(R.id.download_input_reset);
		((TextView)input).setInputType(InputType.TYPE_NULL); //we dont need android-xml-based showing of keyboard here
		((View)input).requestFocus();
		((View)input).setOnClickListener(new MultiActionClickListener(this, 0, activity));
		((View)resetButton).setOnClickListener(new ClickListener(6, this));
	}

	public SearchBarHelper(final NewExoAct activity, int which)
	{
		switch(which)
		{
			// Only which 2 makes resetButton a Runnable, which updateProgress casts and posts; any
			// other value stores the play button instead.
			case 2:
				resetButton = new TaskRunnable(0, this);
				this.input = activity;
				break;
			default:
				this.input = activity;
				resetButton = (ImageButton) activity.findViewById(R.id.papp_id_exo_btn_play);
				break;
		}
	}

	public final void togglePlayback()
	{
		final NewExoAct activity = (NewExoAct) input;

		// When j() is true, isPaused is set and k is called; otherwise isPaused is cleared, S runs
		// once counter exceeds 1, and then r or l is called depending on state 4.
		if(activity.player != null)
		{
			if (activity.player.j())
			{
				activity.isPaused = true;
				activity.player.k();
			}
			else
			{
				activity.isPaused = false;
				if(activity.counter > 1)
				{
					activity.player.S();
				}
				//start from beginning (4 = ended)
				if(activity.player.K() == 4)
					activity.player.r();
					//continue
				else
					activity.player.l();
			}
		}
	}

	public final void updateProgress(boolean update)
	{
		final NewExoAct activity = (NewExoAct) input;
		if(activity.playerView == null) return;
		ExoSeekTouchListener expController = activity.dragListener;

		// While the drag control is pressed on video, the whole update is skipped so playback
		// cannot overwrite the drag position; audio still updates.
		if(expController.pressed && activity.isAudio == false)
			return;

		final r1.g0_2 player = activity.player;
		long position = 0L;
		long duration = 0L;

		if(player != null)
		{
			position = player.D();
			duration = player.I();
		}
		// Fraction played: position 30000 with duration 120000 gives 0.25, and a duration of 0 or
		// below gives 0 instead of dividing.
		float pos = duration > 0 ? position / (1.0f * duration) : 0f;

		// The current-time label and the drag handle follow playback only while the user is
		// neither pressing nor stepping through a seek.
		if(expController.pressed == false && activity.touchListener.seekSteps < 1)
		{
			String durationStr =
					AppHelper.formatDuration(activity.formatBuilder, activity.formatter, position);
			expController.currentTimeView.setText(durationStr);
		}

		String durationStr =
				AppHelper.formatDuration(activity.formatBuilder, activity.formatter, duration);
		expController.totalTimeView.setText(durationStr);

		// With trackWidth 800 and pos 0.25, the filled bar becomes 200 px wide.
		int wpos = Math.round(expController.trackWidth * pos);
		ViewGroup.LayoutParams layoutParam = expController.dynamicSeekbar.getLayoutParams();
		layoutParam.width = wpos;
		expController.dynamicSeekbar.setLayoutParams(layoutParam);

		if(expController.pressed == false && activity.touchListener.seekSteps < 1)
		{
			float px = pos * expController.trackWidth;
			activity.dragView.setX(px + expController.minX);
		}

		// Pending refreshes are removed first, so at most one stays queued.
		activity.playerView.removeCallbacks((Runnable)resetButton);
		if(update == false)
			return;

		//player states: 1 = idle, 3 = ready, 4 = ended
		int state = player == null ? 1 : player.K();
		// No refresh is scheduled when the state is idle or ended, and a null player counts as
		// idle.
		if(state != 1 && state != 4)
		{
			long delayMs;
			if(player.J() && state == 3)
			{   //align the next update with the next full second
				// Example: position 12350 gives 650 ms to the next whole second; position 12900
				// gives 100, which is under 200, so 1100 is used instead.
				delayMs = 1000 - (position % 1000);
				if (delayMs < 200)
					delayMs += 1000;
			}
			else {
				delayMs = 1000;
			}
			activity.playerView.postDelayed((Runnable) resetButton, delayMs);
		}
	}
}
