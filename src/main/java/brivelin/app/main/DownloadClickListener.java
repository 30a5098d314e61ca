/*
 * Handles taps on the two download buttons of a DownloadFragment. Action 0 starts a direct
 * download of the "sd" option when one is found, and any other action offers the extra qualities.
 * Either path falls back to passing the video JSON to the web page script.
 */
package brivelin.app.main;

import android.view.View;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public final class DownloadClickListener implements View.OnClickListener {
	public final int actionId;
	public final DownloadFragment fragment;
	public final WvqwertActivityQw activity;

	public DownloadClickListener(DownloadFragment f, WvqwertActivityQw a, int action) {
		this.actionId = action;
		this.fragment = f;
		this.activity = a;
	}

	@Override
	public final void onClick(View view) {
		switch (actionId) {
		case 0: {
			DownloadFragment f = fragment;
			QualityOption option = AppHelper.parseLinkOption(f.videoInfo, "sd");
			if (option != null) {
				String url = option.url;
				String title = option.name;
				String referer = f.videoInfo.optString("from", null);
				// Quality and label are joined with a <PHSPLIT> marker and go in the last
				// (headers) argument of startDownload.
				String cookie = option.quality + "<PHSPLIT>" + option.label;
				DownloadFragment.startDownload(f.l(), title, url, null, referer, option.size, f.videoInfo.optString("duration", null), cookie);
			} else {
				DownloadFragment.sendTaskToWeb(activity, "dl_btn1", f.videoInfo);
			}
			break;
		}
		default: {
			DownloadFragment f = fragment;
			// The options list is shown only when other_qualities is present as an array;
			// otherwise the page script handles the request under task id dl_btn2.
			if (f.videoInfo.optJSONArray("other_qualities") != null) {
				AppHelper.showDownloadOptions(activity, f.videoInfo.optString("from", null), f.videoInfo);
			} else {
				DownloadFragment.sendTaskToWeb(activity, "dl_btn2", f.videoInfo);
			}
			break;
		}
		}
	}
}
