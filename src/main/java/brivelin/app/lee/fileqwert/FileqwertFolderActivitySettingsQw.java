/*
 * A settings screen that shows and edits shared static options held on FileqwertFolderActivityQw:
 * showing hidden files, the media option, the copy/move conflict mode and the ask flag. onCreate
 * loads the copy/move values from preferences while they are still 10, ticks the matching boxes,
 * and only then registers SettingsCheckedListener. Each change reaches onOptionChanged, which
 * updates the static field and stores it through sharedIntPreference. The resumed flag makes check
 * changes before onResume, such as those from restoring view state, have no effect.
 */
package brivelin.app.lee.fileqwert;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.BaseToolbarActivity;

import app.dynamite.loader.DynamiteLoaderUtils;

import app.filebrowser.SettingsCheckedListener;

import app.util.FileUtils;

import brivelin.app.main.R;

public class FileqwertFolderActivitySettingsQw extends BaseToolbarActivity {

	public TextView clearText;
	public TextView showHiddenText;

	public CheckBox[] copyMoveChecks;

	public CheckBox clearCheck;
	public CheckBox showHiddenCheck;

	public boolean resumed;

	/**
	 * Dispatches on the checkbox id. Ids it does not match are ignored.
	 */
	public final void onOptionChanged(CheckBox check, boolean state) {
		if (!resumed) return;
		int id = check.getId();

		if (id == R.id.lxfm_fol_act_set_clrchk) {
			// The media option is stored as 1 or 2, never as 0.
			clearText.setText(state ? "Yes" : "No");
			//1 when enabled, 2 when disabled
			FileqwertFolderActivityQw.spMediaAuto = state ? 1 : 2;
			//persist changes
			DynamiteLoaderUtils.sharedIntPreference(this, "sp_media_auto", FileqwertFolderActivityQw.spMediaAuto);

		} else if (id == R.id.lxfm_fol_act_set_shchk) {
			showHiddenText.setText(state ? "Yes" : "No");
			//int flag
			FileqwertFolderActivityQw.showHiddenSetting = state ? 1 : 0;
			//persist changes
			DynamiteLoaderUtils.sharedIntPreference(this, "show_hidden_key", FileqwertFolderActivityQw.showHiddenSetting);

		} else if (id == R.id.lxfm_fol_act_cm_replace || id == R.id.lxfm_fol_act_cm_keep || id == R.id.lxfm_fol_act_cm_none) {
			//unchecking an option leaves no mode selected
			int mode = -1;
			// Ticking replace gives 0, keep gives 1 and none gives 2. Unticking any of them leaves
			// -1, which is then stored as 10.
			if (id == R.id.lxfm_fol_act_cm_replace) {
				if (state) {
					mode = 0;
				}
			} else if (id == R.id.lxfm_fol_act_cm_keep) {
				if (state) {
					mode = 1;
				}
			} else if (id == R.id.lxfm_fol_act_cm_none) {
				if (state) {
					mode = 2;
				}
			}
			// 10 is the same value onCreate treats as undefined. Once 10 is stored, a later
			// onCreate reads 10 back, and no mode box is ticked because the switch has no case for
			// it.
			if (mode == -1) mode = 10;

			//update flag
			FileqwertFolderActivityQw.copyMoveMode = mode;
			DynamiteLoaderUtils.sharedIntPreference(this, "copy_move", FileqwertFolderActivityQw.copyMoveMode);
			//disable others
			for (CheckBox opt : copyMoveChecks) {
				id = opt.getId();
				if (id == R.id.lxfm_fol_act_cm_replace) {
					if (mode == 0) continue;
				} else if (id == R.id.lxfm_fol_act_cm_keep) {
					if (mode == 1) continue;
				} else if (id == R.id.lxfm_fol_act_cm_none) {
					if (mode == 2) continue;
				} else {
					continue;
				}
				opt.setChecked(false);
			}

		} else if (id == R.id.lxfm_fol_act_cm_ask) {
			//update flag and persist
			FileqwertFolderActivityQw.copyMoveAsk = state ? 1 : 0;
			// The ask flag is stored as 1 or 0.
			DynamiteLoaderUtils.sharedIntPreference(this, "copy_move_ask", FileqwertFolderActivityQw.copyMoveAsk);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileqwert_activity_settings_qw);

		Toolbar toolbar = findViewById(R.id.lxfm_fol_act_settings_toolbar);
		setSupportActionBar(toolbar);

		//Storage availability check
		if (FileUtils.isStorageUninitialized()) {
			FileUtils.initStorageRoots(this);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show the back button

		TextView copyMoveTitle = findViewById(R.id.lxfm_fol_act_cm_title);
		copyMoveTitle.setVisibility(View.GONE);

		LinearLayout copyMoveInfos = findViewById(R.id.lxfm_fol_act_cm_wrapper);
		// Left padding is twice listMargin, right and bottom are one listMargin, and top is zero.
		copyMoveInfos.setPadding(FileqwertFolderActivityQw.listMargin * 2, 0,
				FileqwertFolderActivityQw.listMargin, FileqwertFolderActivityQw.listMargin);

		//set and initialize UI references
		showHiddenCheck = findViewById(R.id.lxfm_fol_act_set_shchk);
		clearCheck = findViewById(R.id.lxfm_fol_act_set_clrchk);

		showHiddenText = findViewById(R.id.lxfm_fol_act_set_shtext2);
		clearText = findViewById(R.id.lxfm_fol_act_set_clrtext2);

		copyMoveChecks = new CheckBox[3];
		copyMoveChecks[0] = findViewById(R.id.lxfm_fol_act_cm_replace);
		copyMoveChecks[1] = findViewById(R.id.lxfm_fol_act_cm_keep);
		copyMoveChecks[2] = findViewById(R.id.lxfm_fol_act_cm_none);
		CheckBox copyMoveAsk = findViewById(R.id.lxfm_fol_act_cm_ask);

		//preset if not defined
		if (FileqwertFolderActivityQw.copyMoveAsk == 10) {
			// A -1 from the call is treated as no stored value, so the ask option defaults to 1
			// (ticked).
			int fromSp = DynamiteLoaderUtils.sharedIntPreference(this, "copy_move_ask", -1);
			FileqwertFolderActivityQw.copyMoveAsk = fromSp == -1 ? 1 : fromSp;
		}
		if (FileqwertFolderActivityQw.copyMoveMode == 10) {
			// With no stored mode, copyMoveMode stays 10 and no mode box is ticked.
			int fromSp = DynamiteLoaderUtils.sharedIntPreference(this, "copy_move", -1);
			if (fromSp != -1) FileqwertFolderActivityQw.copyMoveMode = fromSp;
		}

		if (FileqwertFolderActivityQw.copyMoveAsk == 1) {
			copyMoveAsk.setChecked(true);
		}

		switch (FileqwertFolderActivityQw.copyMoveMode) {
			case 0:  //replace
				copyMoveChecks[0].setChecked(true);
				break;
			case 1:  //keep
				copyMoveChecks[1].setChecked(true);
				break;
			case 2:  //none
				copyMoveChecks[2].setChecked(true);
				break;
		}

		//set proper state
		if (FileqwertFolderActivityQw.showHiddenSetting == 1) {
			// The Yes text is set only for the ticked state. Otherwise the text from the layout
			// stays.
			showHiddenCheck.setChecked(true);
			showHiddenText.setText("Yes");
		}

		//set proper state
		if (FileqwertFolderActivityQw.spMediaAuto == 1) {
			clearCheck.setChecked(true);
			clearText.setText("Yes");
		}

		//register listeners
		showHiddenCheck.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
		clearCheck.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));
		copyMoveAsk.setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));

		for (CheckBox opt : copyMoveChecks) {
			opt.setOnCheckedChangeListener(new SettingsCheckedListener(this, 3));
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow finishes the activity, and the item is still passed on to super.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Once set, resumed is never cleared in this class, so every later change is applied and
		// stored.
		resumed = true;
	}

	//onclick listeners to toggle list states
	public void set_list_click(View view) {
		// Clicking a row's wrapper flips its checkbox. The change fires the registered listener
		// exactly as a direct tap would. Other ids return without any effect.
		int id = view.getId();
		CheckBox target = null;
		if (id == R.id.lxfm_fol_act_set_clr_wrapper) {
			target = clearCheck;
		} else if (id == R.id.lxfm_fol_act_set_sh_wrapper) {
			target = showHiddenCheck;
		} else {
			return;
		}
		if (target.isChecked()) target.setChecked(false);
		else target.setChecked(true);
	}

}
