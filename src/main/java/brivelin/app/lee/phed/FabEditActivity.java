/*
 * Shows a portrait, full-screen editing screen for one file. onCreate reads the file path and the
 * target type from the launching intent and derives a MIME type from the file name. It then queues
 * a DispatchTask on the fragment container. Other code fills the public popupPanel and
 * activityHost fields, and onBackPressed checks them in that order before it empties the fragment
 * stack and closes the screen.
 */
package brivelin.app.lee.phed;

import app.convert.BatteryCountdownView;
import app.convert.VideoEditFragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import app.BaseToolbarActivity;
import app.callbacks.FragmentStack;
import app.insets.DispatchTask;
import app.util2.FileUtils;

import brivelin.app.main.R;

import java.io.File;

public class FabEditActivity extends BaseToolbarActivity {

	public static final int DEFAULT_FLAG = 0;
	
	public BatteryCountdownView popupPanel;
	public VideoEditFragment activityHost;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.fab_edit);
		
		if(FileUtils.shouldAdjustWindow()) {
			FileUtils.adjustWindow(this);
		}
		
		final Intent intent = getIntent();
		final String path = intent.getStringExtra(
				"intent_file");
		final String toType = intent.getStringExtra(
				"intent_to_type");
		
		final View fragCont = findViewById(
				R.id.papp_id_exo_fragment_cont);
		final View editCont = findViewById(R.id.fab_edit_cont);
		
		// If the "intent_file" extra is missing, path is null and new File throws a
		// NullPointerException.
		final File dataFile = new File(path);
		final String dataType = app.util.FileUtils.
				getMimeTypeForName(dataFile.getName());
		// Posting to the container's message queue makes DispatchTask run on a later main-thread
		// pass, after onCreate has returned.
		fragCont.post(new DispatchTask(
				this, dataFile, dataType, toType, editCont));
	}
	
	@Override
	public final void onBackPressed() {
		// An open popup always consumes the press. A visible action button is clicked and the
		// panel is forgotten; if the button is hidden, the press is swallowed and the panel stays.
		if(popupPanel != null) {
			if(popupPanel.actionButton.getVisibility() == View.VISIBLE) {
				popupPanel.actionButton.performClick();
				popupPanel = null;
			}
			return;
		}
		if(activityHost != null) {
			// A true result with backStackMark 0 releases the host and closes the screen. Any
			// other mark stops here, and a false result falls through.
			if(activityHost.handleBack()) {
				if(activityHost.backStackMark == 0) {
					activityHost = null;
				} else {
					return;
				}
			}
		}
		// pop the whole back stack
		final FragmentStack fs = getFragmentStack();
		int fsc;
		// With 3 entries, the passes see 3, 2 and 1 and pop each one. With 0 entries, one pass
		// runs and pops nothing.
		do {
			fsc = fs.getEntryCount();
			if(fsc > 0) fs.popImmediate();
		} while (fsc > 1);
		super.onBackPressed();
	}

	@Override
	public final void onDestroy() {
		
		popupPanel = null;
		activityHost = null;
		
		super.onDestroy();
	}
}
