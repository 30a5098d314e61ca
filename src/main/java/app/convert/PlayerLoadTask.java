/*
 * Runs on the UI thread after ThumbnailGenerator posts it to the thumbnail container, in one of
 * two modes. Mode 0 resets the edit screen once media info is known and loads the trimmed source
 * into the player. Any other mode is posted after the thumbnail loop and shows a message dialog
 * when a video still lacks a width, height or duration.
 */
package app.convert;

import android.view.View;
import android.net.Uri;

import app.util2.FileUtils;
import brivelin.app.main.AppHelper;

public final class PlayerLoadTask implements Runnable {

	public final int mode;
	public final ThumbnailGenerator task;

	public PlayerLoadTask(ThumbnailGenerator generator, int i) {
		this.mode = i;
		this.task = generator;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		ThumbnailGenerator thumbnailGenerator = this.task;
		VideoEditFragment videoEditFragment;
		if (mode == 0) {
			// A video clears the old thumbnails before new ones are posted, while audio shows the
			// soundwave image instead.
			if (thumbnailGenerator.item.isVideo()) {
				videoEditFragment = thumbnailGenerator.fragment;
				videoEditFragment.thumbContainer.removeAllViews();
			} else {
				videoEditFragment = thumbnailGenerator.fragment;
				videoEditFragment.soundwaveView.setVisibility(View.VISIBLE);
			}
			videoEditFragment.progressBar.setVisibility(View.GONE);
			String formatTime =
					FileUtils.formatTime(videoEditFragment.timeBuilder, videoEditFragment.timeFormatter, 0L);
			videoEditFragment.timerText.setText(formatTime);
			// Both player time labels are reset, to 0 with true and to the full duration with
			// false. The fragment's selected-total label then shows the full duration.
			videoEditFragment.playerController.updateTimeLabels(0L, true);
			videoEditFragment.playerController.updateTimeLabels(thumbnailGenerator.item.durationMs, false);
			videoEditFragment.updateTimeLabels(thumbnailGenerator.item.durationMs);
			PlayerProgressController progressController = videoEditFragment.playerController;
			MediaSourceInfo mediaSourceInfo = thumbnailGenerator.item;
			k1.w builder = new k1.w();
			Uri uri = mediaSourceInfo.uri;
			// A content URI wins; without one, the local file's URI is used.
			if (uri == null) {
				uri = Uri.fromFile(mediaSourceInfo.file);
			}
			builder.b = uri;
			builder.i = mediaSourceInfo;
			long startMs = mediaSourceInfo.getTrimStart();
			long endMs = mediaSourceInfo.getTrimEnd();
			k1.x_2 clippingBuilder = new k1.x_2();
			long startUs = n1.a0_2.H(startMs);
			// The converted start must be non-negative, and the converted end must be non-negative
			// or Long.MIN_VALUE. Each condition is passed to d before the value is stored.
			com.bumptech.glide.d_2.d(startUs >= 0L);
			clippingBuilder.a = startUs;
			long endUs = n1.a0_2.H(endMs);
			boolean z = true;
			if (!(endUs == Long.MIN_VALUE || endUs >= 0L)) {
				z = false;
			}
			com.bumptech.glide.d_2.d(z);
			clippingBuilder.b = endUs;
			k1.y_2 clipping = new k1.y_2(clippingBuilder);
			builder.d = new k1.x_2(clipping);
			k1.i0_2 mediaItem = builder.a();
			r1.g0_2 player = progressController.player;
			player.t(mediaItem);
			player.S();
			return;
		}
		if ((thumbnailGenerator.item.isVideo() &&
				!(thumbnailGenerator.item.width != -1 && thumbnailGenerator.item.height != -1 &&
						thumbnailGenerator.item.durationMs != -1L)) ||
				(thumbnailGenerator.item.isVideo() && thumbnailGenerator.item.durationMs == -1L)) {
			String title = "Message";
			String text = "Invalid Files detected";
			AppHelper.showMessageDialog(thumbnailGenerator.fragment.context, title, text);
		}
	}
}
