/*
 * Runnable that shows text from the page in one of two ways. Action 0 fills and shows the
 * activity's top bar with title, script text and delay. Any other action opens
 * AdsFullscreenFragment with them as arguments.
 */
package brivelin.app.main;

import android.os.Bundle;
import android.view.View;

public final class UiUpdateTask implements Runnable {
	public final int actionId;
	public final JsBridge fragment;
	public final String title;
	public final String script;
	public final String delay;

	public UiUpdateTask(JsBridge f, String title, String script, String delay, int action) {
		this.actionId = action;
		this.fragment = f;
		this.title = title;
		this.script = script;
		this.delay = delay;
	}

	public final void run() {
		switch (actionId) {
		case 0: {
			JsBridge f = fragment;
			app.webview.FbLoginHelper banner = f.activity.fbLoginHelper;
			// fbLoginHelper may be null, and then nothing is shown.
			if (banner != null) {
				banner.a.setText(title);
				banner.b.setText(script);
				banner.d = delay;
				View rootView = banner.topBar;
				rootView.setVisibility(View.VISIBLE);
				// The bar is made visible first, and TaskRunnable 27 is posted to the bar's view
				// rather than run directly.
				rootView.post(new TaskRunnable(27, banner));
			}
			break;
		}
		default: {
			JsBridge f = fragment;
			f1.v_2 fragment = new AdsFullscreenFragment();
			Bundle args = new Bundle();
			args.putString("BUNDLE_ADS_FULLSCREEN_TITLE", title);
			// The script and delay keys are left out when null; the title is always stored.
			if (script != null) {
				args.putString("BUNDLE_ADS_FULLSCREEN_JS", script);
			}
			if (delay != null) {
				args.putString("BUNDLE_ADS_FULLSCREEN_DELAY", delay);
			}
			fragment.P(args);
			app.callbacks.FragmentStack manager = f.activity.t();
			f1.a_2 fTrans = new f1.a_2(manager);
			fTrans.f(R.id.fragment, fragment, null, 1);
			fTrans.c();
			fTrans.e(true);
			break;
		}
		}
	}
}
