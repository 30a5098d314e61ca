package app.convert;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.BaseBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.gesture.TouchDetector;
import app.util.TaskRunnable;
import app.util2.FileUtils;
import app.callbacks.FragmentStack;
import f1.v_2;
import app.BaseToolbarActivity;
import brivelin.app.main.AdManager;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.R;

import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Pattern;

public class VideoEditFragment extends v_2 {

	public static final int DEFAULT_INDEX = 0;

	public Context context;
	public ImageView soundwaveView;
	public int screenWidth;
	public int screenHeight;
	public View cropRatioPanel;
	public ViewGroup rootContainer;
	public View playCropView;
	public TextView reviewTimer;
	public ProgressBar progressBar;
	public PlayerView playerView;
	public View playPauseButton;
	public TextView timerText;
	public TextView timerLeftText;
	public TextView timerRightText;
	public ViewGroup thumbContainer;
	public TextView totalSelectedText;
	public TextView timerLeftMsText;
	public TextView timerRightMsText;
	public TextView totalSelectedMsText;
	public ViewGroup dragLeft;
	public ViewGroup dragRight;
	public ViewGroup dragMiddle;
	public View dragTranslucentLeft;
	public View dragTranslucentRight;
	public PlayerProgressController playerController;
	/**
	 * Read from hvid_corner_drag_adjust and subtracted from the left handle's width when
	 * refreshHandles computes handleOffset.
	 */
	public int dragAdjustPx = 0;
	/**
	 * This builder and formatter pair is reused by every label update here. ThumbnailGenerator
	 * builds its own pair for formatting in the background.
	 */
	public final StringBuilder timeBuilder = new StringBuilder();
	public final Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

	public String outputType;
	/**
	 * Set by z and polled by ThumbnailGenerator's background loop to stop producing thumbnails.
	 */
	public boolean destroyed;
	public TimelineController dragListener;
	public CropTouchListener measureTouchListener;
	/**
	 * The back-stack count at which handleBack pops one entry; it is 0 by default and reset to 0
	 * after use.
	 */
	public int backStackMark = 0;

	@Override
	public final void D() {
		// The player is paused through k only while it is playing. After that, h is called on the
		// player view and f0 is set.
		if (playerController.isPlaying()) playerController.player.k();
		playerView.h();
		f0 = true;
	}

	@Override
	public final void E() {
		f0 = true;
		// A GLSurfaceView needs onResume to restart its rendering thread; other surface types need
		// no call.
		View videoSurfaceView = playerView.G;
		if (videoSurfaceView instanceof GLSurfaceView) {
			((GLSurfaceView) videoSurfaceView).onResume();
		}
	}

	@Override
	public final void I(View view) {
		Activity activity = j();
		BaseBundle bundle = I;

		// With no arguments the screen is not built. O is called once for each back-stack entry
		// counted by C(), and setup stops there.
		if (bundle == null) {
			backStackMark = 0;
			FragmentStack fragmentStack = ((BaseToolbarActivity) activity).t();
			for (int i = fragmentStack.C(); i > 0; i--) {
				fragmentStack.O();
			}
			return;
		}

		if (app.util.FileUtils.isStorageUninitialized()) app.util.FileUtils.initStorageRoots(view.getContext());

		String string = bundle.getString("bundle_data");
		String string2 = bundle.getString("bundle_type");
		String string3 = bundle.getString("bundle_name");
		this.outputType = bundle.getString("bundle_to_type");
		if (this.outputType == null) {
			// When no target type is given, a bundle_type starting with "audio" gives "audio", and
			// anything else gives "video".
			this.outputType = string2.startsWith("audio") ? "audio" : "video";
		}

		int[] realScreenSize = FileUtils.getRealScreenSize(activity);
		this.screenWidth = realScreenSize[0];
		this.screenHeight = realScreenSize[1];

		Context applicationContext = l();
		Resources resources = applicationContext.getResources();
		this.dragAdjustPx = resources.getDimensionPixelSize(R.dimen.hvid_corner_drag_adjust);
		Log.d("=====adjust===", String.valueOf(this.dragAdjustPx));
		this.context = applicationContext;
		this.soundwaveView = view.findViewById(R.id.hvid_soundwave);
		this.playCropView = view.findViewById(R.id.hvid_play_crop);
		this.reviewTimer = view.findViewById(R.id.exo_review_timer);
		this.progressBar = view.findViewById(R.id.hvid_progress);

		this.playerView = view.findViewById(R.id.hvid_player_view);
		this.playerView.setKeepContentOnPlayerReset(true);
		this.playPauseButton = view.findViewById(R.id.hvid_play_pause);
		this.timerText = view.findViewById(R.id.hvid_timer);
		this.timerLeftText = view.findViewById(R.id.hvid_timer_left);
		this.timerRightText = view.findViewById(R.id.hvid_timer_right);
		this.totalSelectedText = view.findViewById(R.id.hvid_total_selected);
		this.timerLeftMsText = view.findViewById(R.id.hvid_timer_left_ms);
		this.timerRightMsText = view.findViewById(R.id.hvid_timer_right_ms);
		this.totalSelectedMsText = view.findViewById(R.id.hvid_total_selected_ms);
		this.dragLeft = view.findViewById(R.id.hvid_drag_left);
		this.dragRight = view.findViewById(R.id.hvid_drag_right);
		this.dragMiddle = view.findViewById(R.id.hvid_drag_middle);
		this.dragTranslucentLeft = view.findViewById(R.id.hvid_drag_translucent_left);
		this.dragTranslucentRight = view.findViewById(R.id.hvid_drag_translucent_right);
		this.thumbContainer = view.findViewById(R.id.hvid_thumb_cont);
		this.timerLeftText.setPaintFlags(this.timerLeftText.getPaintFlags() | 8);
		this.timerRightText.setPaintFlags(this.timerRightText.getPaintFlags() | 8);
		this.timerLeftMsText.setPaintFlags(this.timerLeftMsText.getPaintFlags() | 8);
		this.timerRightMsText.setPaintFlags(this.timerRightMsText.getPaintFlags() | 8);
		this.soundwaveView.setVisibility(View.GONE);

		View[] trimControls = {
				view.findViewById(R.id.hvid_timer_left_cont),
				view.findViewById(R.id.hvid_timer_right_cont),
				view.findViewById(R.id.hvid_play_prev),
				this.playPauseButton
		};
		for (View control : trimControls) {
			control.setOnClickListener(new TrimButtonListener(this, 0));
		}

		// Audio targets ("mp3" or "audio") hide the crop button and never inflate the crop panel,
		// so cropRatioPanel stays null. handleBack checks for that null.
		if (this.outputType.equals("mp3") || this.outputType.equals("audio")) {
			this.playCropView.setVisibility(View.GONE);
		} else {
			((ViewStub) view.findViewById(R.id.hvid_stub_crop_ratio)).inflate();
			this.cropRatioPanel = view.findViewById(R.id.hvid_crop_ratio);
			View[] cropButtons = {
					this.playCropView,
					this.cropRatioPanel.findViewById(R.id.hvid_crop_custom),
					this.cropRatioPanel.findViewById(R.id.hvid_crop_square),
					this.cropRatioPanel.findViewById(R.id.hvid_crop_rectangle),
					this.cropRatioPanel.findViewById(R.id.hvid_crop_rectangle_portrait),
					this.cropRatioPanel.findViewById(R.id.hvid_crop_portrait),
					this.cropRatioPanel.findViewById(R.id.hvid_crop_landscape),
					this.cropRatioPanel.findViewById(R.id.hvid_crop_set_own),
			};
			TextView portraitLabel = this.cropRatioPanel.findViewById(R.id.hvid_crop_phone_port);
			TextView landscapeLabel = this.cropRatioPanel.findViewById(R.id.hvid_crop_phone_land);
			// The screen size is reduced by its greatest common divisor. For example, 1080×2400
			// has a gcd of 120, giving 9:20 for the portrait label and 20:9 for the landscape
			// label.
			int gcd = CropHelper.gcd(Math.max(this.screenWidth, this.screenHeight),
					Math.min(this.screenWidth, this.screenHeight));
			int w = this.screenWidth / gcd;
			int h = this.screenHeight / gcd;
			int maxWh = Math.max(w, h);
			int minWh = Math.min(w, h);
			portraitLabel.setText(minWh + ":" + maxWh + " (This Phone)");
			landscapeLabel.setText(maxWh + ":" + minWh + " (This Phone)");
			for (View cropBtn : cropButtons) {
				cropBtn.setOnClickListener(new TrimButtonListener(this, 1));
			}
		}

		ViewStub stubPlayerHeader = view.findViewById(R.id.hvid_stub_player_header);
		stubPlayerHeader.inflate();
		TextView editTitle = view.findViewById(R.id.hvid_edit_title);
		editTitle.setText(string3);
		new TouchDetector(this, view);
		ViewStub stubMeasureBox = view.findViewById(R.id.hvid_stub_measure_box);
		stubMeasureBox.inflate();
		// The measure box stub is inflated first, and the full-window click catcher forwards its
		// touches to this listener.
		this.measureTouchListener = new CropTouchListener(this, view);
		View clickCatcher = view.findViewById(R.id.hvid_window_click);
		clickCatcher.setOnTouchListener(this.measureTouchListener);
		// Both translucent shades start at zero width until refreshHandles measures the handles
		// and sizes them.
		ViewGroup.LayoutParams leftParams = this.dragTranslucentLeft.getLayoutParams();
		leftParams.width = 0;
		this.dragTranslucentLeft.setLayoutParams(leftParams);
		ViewGroup.LayoutParams rightParams = this.dragTranslucentRight.getLayoutParams();
		rightParams.width = 0;
		this.dragTranslucentRight.setLayoutParams(rightParams);
		this.dragListener = new TimelineController(this);
		this.dragLeft.setOnTouchListener(this.dragListener);
		this.dragMiddle.setOnTouchListener(this.dragListener);
		this.dragRight.setOnTouchListener(this.dragListener);
		this.thumbContainer.setOnTouchListener(new TimelineTouchListener(this.dragListener));
		this.playerController = new PlayerProgressController(this);
		// TaskRunnable mode 7 receives the data, type and name. Posting it makes it run on the UI
		// thread after this setup has returned.
		this.dragRight.post(new TaskRunnable(this, string, string2, string3, 7));

		if (activity instanceof NewExoAct) {
			activity.getWindow().getDecorView().setSystemUiVisibility(1792);
		}

		AdManager adManager = AdManager.instance;
		if (adManager != null) {
			adManager.preloadInterstitial(activity);
		}
	}

	/**
	 * Splits the formatted time on a literal dot. The whole part goes to totalSelectedText and the
	 * part after the first dot goes to totalSelectedMsText, so the format must contain a dot.
	 */
	public final void updateTimeLabels(long timeMs) {
		String[] parts = FileUtils.formatTimeWithMillis(
				this.timeBuilder, this.timeFormatter, timeMs).split(Pattern.quote("."));
		this.totalSelectedText.setText(parts[0]);
		this.totalSelectedMsText.setText(parts[1]);
	}

	/**
	 * Centres the marker on a handle. For the left handle it is leftX + handleOffset −
	 * handleWidth/2, e.g. 100 + 30 − 10 = 120 with a width of 20. For the right handle it is
	 * rightX − handleWidth/2, e.g. 500 − 10 = 490.
	 */
	public final void positionDragMiddle(boolean isLeftDrag) {
		float midX;

		if (isLeftDrag) {
			float leftX = this.dragLeft.getX();
			midX = leftX + this.dragListener.handleOffset - this.dragListener.handleWidth / 2.0F;
		} else {
			float rightX = this.dragRight.getX();
			midX = rightX - this.dragListener.handleWidth + this.dragListener.handleWidth / 2.0F;
		}

		this.dragMiddle.setX(midX);
	}

	/**
	 * Playback stopped (ended or paused at the trim end) when active is false: the marker and the
	 * timer go back to the trim start.
	 */
	public final void setActive(boolean active) {
		if (active || this.playerController == null) return;
		MediaSourceInfo info = (MediaSourceInfo) this.playerController.player.b().b.g;
		// When no item is attached to the player, the timer falls back to 0.
		long start = info != null ? info.getTrimStart() : 0L;
		this.timerText.setText(FileUtils.formatTime(this.timeBuilder, this.timeFormatter, start));
		positionDragMiddle(true);
	}

	/**
	 * Measures the handles once they are laid out, shades the strip outside them and puts the
	 * marker on the left (true) or right handle.
	 */
	public final void refreshHandles(boolean left) {
		// handleOffset is the left handle's width less dragAdjustPx, and handleWidth is the
		// marker's width.
		this.dragListener.handleOffset = this.dragLeft.getWidth() - this.dragAdjustPx;
		this.dragListener.handleWidth = this.dragMiddle.getWidth();
		TimelineController.updateHandles(this, this.dragListener, this.dragLeft.getX(), this.dragRight.getX());
		positionDragMiddle(left);
	}

	/**
	 * Crop mode counts as open when the panel is visible or a cropper exists, and it is closed
	 * through CropHelper. Otherwise, when the back-stack count equals backStackMark, the mark
	 * resets and one entry is popped. The method returns false when there is no host or neither
	 * case applies, which leaves the back press to the caller.
	 */
	public final boolean handleBack() {
		BaseToolbarActivity host = j();
		if (host == null) return false;

		boolean cropActive = false;
		if (this.cropRatioPanel != null) {
			CropTouchListener m = this.measureTouchListener;
			cropActive = this.cropRatioPanel.getVisibility() == View.VISIBLE || m.cropper != null;
		}

		if (cropActive) {
			CropHelper.handleCropClick(this, this.playCropView);
			return true;
		}

		FragmentStack ft = ((BaseToolbarActivity) host).t();

		if (ft.C() == this.backStackMark) {
			this.backStackMark = 0;
			ft.O();
			return true;
		}

		return false;
	}

	@Override
	public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// The container's height is set to -1, which is match parent, before hvid_player is
		// inflated without being attached.
		if (viewGroup != null) {
			this.rootContainer = viewGroup;
			ViewGroup.LayoutParams params = this.rootContainer.getLayoutParams();
			params.height = -1;
		}
		return layoutInflater.inflate(R.layout.hvid_player, viewGroup, false);
	}

	@Override
	public final void z() {
		// destroyed is set before teardown, so the background thumbnail loop stops at its next
		// check.
		this.destroyed = true;
		if (this.playerController != null) {
			if (this.playerController.player != null) {
				this.playerController.player.c0();
				this.playerController.player.T();
			}
			if (this.playerView != null) {
				// The pending hideRunnable is removed and the view is detached, so the view no
				// longer refers to the player.
				this.playerView.removeCallbacks(this.playerController.hideRunnable);
				this.playerView.setPlayer(null);
			}
		}

		Log.d("=======>", "===yeah destroyed====>");
		f0 = true;
	}
}
