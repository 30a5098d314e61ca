/*
 * Handles the editor's trim and crop buttons by mode: mode 0 switches on the clicked view's id,
 * and any other mode goes to CropHelper.handleCropClick. The trim cases read bounds from the
 * MediaSourceInfo on the player's current item. Play/pause calls k() while playing and l()
 * otherwise, but only for a non-empty range, and the previous button passes the trim start to the
 * player. The two timer containers open a dialog filled with the start or end time split into
 * hour, minute, second and millisecond fields.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.R;

import java.util.Formatter;

import app.Dialog2;
import app.DialogBuilder;
import app.filebrowser.DialogKeyListener;
import app.util2.FileUtils;

public final class TrimButtonListener implements View.OnClickListener
{
	public final int mode;
	public final VideoEditFragment controller;
	/**
	 * The player that a PlayerEventHandler was last registered on, so repeated play taps register
	 * the handler once per player instance.
	 */
	private Object attachedPlayer;

	public TrimButtonListener(VideoEditFragment controller, int mode)
	{
		this.mode = mode;
		this.controller = controller;
	}

	@Override
	public void onClick(View target)
	{
		switch (mode)
		{
			case 0:
			{
				var controller = this.controller;
				var player = controller.playerController.player;
				var source = player.b();
				var info = (MediaSourceInfo) source.b.g;
				switch (target.getId())
				{
					case R.id.hvid_play_pause:
					{
						long startTime = info.getTrimStart();
						long endTime = info.getTrimEnd();
						long validRange = endTime - startTime;

						// Nothing to play when the trimmed range is empty
						if (validRange <= 0L)
						{
							break;
						}

						PlayerProgressController midi = controller.playerController;

						var player0 = midi.player;
						if (player0 != null)
						{
							if (attachedPlayer != player0)
							{
								PlayerEventHandler pe = new PlayerEventHandler(midi, midi.host);
								player0.l.a(pe);
								attachedPlayer = player0;
							}

							var pending = midi.pendingSource;
							if (pending != null)
							{
								pending.cancel();
								midi.pendingSource = null;
							}

							if (midi.isPlaying())
							{
								player0.k();
							}
							else
							{
								// The seeking flag is consumed here, so the trim start is passed
								// to the player only on the first play after a seek.
								if (midi.seeking)
								{
									midi.seeking = false;
									var currentItem = player0.b();
									var mediaSourceInfo = (MediaSourceInfo) currentItem.b.g;
									player0.n(5, mediaSourceInfo.getTrimStart());
								}
								player0.l();
							}
						}
						break;
					}
					case R.id.hvid_play_prev:
					{
						long startTime = info.getTrimStart();
						long endTime = info.getTrimEnd();
						long validRange = endTime - startTime;

						if (validRange > 0L)
						{
							player.n(5, info.getTrimStart());
							player.l();
						}
						break;
					}
					case R.id.hvid_timer_left_cont:
					case R.id.hvid_timer_right_cont:
					{
						boolean modePlayStart = target.getId() == R.id.hvid_timer_left_cont;

						PlayerProgressController midi = controller.playerController;
						player = midi.player;
						if (midi.isPlaying())
						{
							player.k();
						}

						var currentItem = midi.player.b();
						info = (MediaSourceInfo) currentItem.b.g;
						long duration = info.durationMs;
						long totalMiliSec = modePlayStart ? info.getTrimStart() : info.getTrimEnd();

						// Splits the chosen trim point: 3725450 ms gives totalSec 3725, which is 1
						// h, 2 min, 5 s and 450 ms.
						long totalSec = totalMiliSec / 1000L;
						long display_sec = totalSec % 60L;
						long display_min = totalSec / 60L % 60L;
						long display_hr = totalSec / (60L * 60L);
						long display_ms = totalMiliSec % 1000L;

						Context ct = controller.context;

						View d = LayoutInflater.from(ct).inflate(R.layout.hvid_trimmer_dia, null);

						TextView trim_time_text = d.findViewById(R.id.hvid_trimmer_time);
						TextView trimmer_title = d.findViewById(R.id.simple_dia_title);
						TextView trim_new_duration = d.findViewById(R.id.hvid_trimmer_new_duration);
						TextView trim_dia_duration = d.findViewById(R.id.hvid_trimmer_duration);
						TextView t_trimming_time = d.findViewById(R.id.hvid_trimmer_trim);

						View hr_cont = d.findViewById(R.id.hvid_trimmer_hr);
						EditText hr_edit = d.findViewById(R.id.hvid_trimmer_hr_edit);
						TextView activeTime_text = d.findViewById(R.id.hvid_trimmer_active_label);
						EditText mn_edit = d.findViewById(R.id.hvid_trimmer_mn_edit);
						EditText sec_edit = d.findViewById(R.id.hvid_trimmer_sec_edit);
						EditText ms_edit = d.findViewById(R.id.hvid_trimmer_ms_edit);

						// Integer division means any duration below 3600000 ms hides the hour
						// field.
						long dHR = duration / 1000L / 3600;
						if (dHR < 1)
						{
							hr_cont.setVisibility(View.GONE);
						}

						hr_edit.setText(String.valueOf(display_hr));
						Formatter formatter = controller.timeFormatter;
						StringBuilder builder = controller.timeBuilder;
						// timeBuilder is cleared before each format so that each field's text
						// holds only its own value when timeFormatter writes into it.
						builder.setLength(0);
						mn_edit.setText(formatter.format("%02d", display_min).toString());
						builder.setLength(0);
						sec_edit.setText(formatter.format("%02d", display_sec).toString());
						builder.setLength(0);
						ms_edit.setText(formatter.format("%03d", display_ms).toString());

						String displayNameTrimType = (modePlayStart ? "Start Time" : "End Time");

						trimmer_title.setText("Trim " + displayNameTrimType);
						activeTime_text.setText("Trim " + displayNameTrimType + ":");

						trim_dia_duration.setText(FileUtils.formatTime(builder, formatter, duration));
						trim_new_duration.setText(FileUtils.formatTime(builder, formatter, info.getTrimEnd() - info.getTrimStart()));
						// The reference row shows the opposite endpoint: editing the start shows
						// the end, and editing the end shows the start.
						trim_time_text.setText(modePlayStart ? "Trim End Time:" : "Trim Start Time:");
						t_trimming_time.setText(FileUtils.formatTimeWithMillis(builder, formatter, modePlayStart ? info.getTrimEnd() : info.getTrimStart()));

						DialogBuilder dlgBuilder = new DialogBuilder(ct).setView(d);
						dlgBuilder.setNegativeButton("Cancel", new DialogDismissListener(25));
						// Confirm gets no click listener here; the fields, info and duration are
						// handed to DialogShowListener below.
						dlgBuilder.setPositiveButton("Confirm", null);
						Dialog2 dlg = dlgBuilder.create();

						dlg.setOnKeyListener(new DialogKeyListener(1, dlg));
						dlg.setOnShowListener(new DialogShowListener(dlg, hr_edit, mn_edit, sec_edit, ms_edit, ct, controller, modePlayStart, info, displayNameTrimType, duration));
						// Mode 1 makes the dismiss listener hide the soft keyboard using the
						// inflated view's window token.
						dlg.setOnDismissListener(new DismissListener(ct, d, null, 1));
						dlg.show();
						// The millisecond field gets focus after show, and the soft input is kept
						// visible for the dialog's window.
						ms_edit.requestFocus();
						dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						break;
					}
				}
				break;
			}
			default:
			{
				// Any mode other than 0 is a crop control click.
				CropHelper.handleCropClick(controller, target);
				break;
			}
		}
	}
}
