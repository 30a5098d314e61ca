/*
 * Builds the launch state for the base folder activity from the launch intent, and the base
 * onCreate runs only after that state is complete. It reads the hide flag and sets isRunning when
 * dir_path does not start with "/". It also takes the pending and selected lists out of the shared
 * tokenMap by their double tokens and removes those entries. onSaveInstanceState puts the lists
 * back under the same tokens, so a recreated activity can find them again.
 */
package brivelin.app.lee.fileqwert;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.filebrowser.ScanState;

public class FileqwertFolderActivity1CustActQw extends FileqwertFolderActivityQw {

	public double arrayDbToken = -1.0;
	public double arrayToken = -1.0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		Intent intent = getIntent();
		hideSearchActions = intent.getBooleanExtra("hide_act_btns", false);

		//launch parameters
		launchParams = new ScanState();
		String dirPath = intent.getStringExtra("dir_path");
		if (!dirPath.startsWith("/")) {
			launchParams.isRunning = true;
		}

		//get tokens for the arrays passed on launch
		arrayDbToken = intent.getDoubleExtra("array_db_token", -1.0);
		arrayToken = intent.getDoubleExtra("array_token", -1.0);

		//retrieve array from token and remove from map
		if (arrayDbToken != -1.0) {
			launchParams.pending = (ArrayList) tokenMap.get(arrayDbToken);
			tokenMap.remove(Double.valueOf(arrayDbToken));
		}
		if (arrayToken != -1.0) {
			launchParams.selected = (ArrayList) tokenMap.get(arrayToken);
			tokenMap.remove(Double.valueOf(arrayToken));
		}

		// selected must be filled in before pending, because a missing pending list is built as a
		// copy of selected. A missing selected list becomes an empty list.
		if (launchParams.selected == null) {
			launchParams.selected = new ArrayList<>();
		}
		launchParams.isReady = true;

		if (launchParams.pending == null) {
			launchParams.pending = new ArrayList<>(launchParams.selected);
		}
		super.onCreate(savedInstanceState);

	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		//save known arrays in token map
		if (arrayToken != -1.0) tokenMap.put(arrayToken, launchParams.selected);
		if (arrayDbToken != -1.0) tokenMap.put(arrayDbToken, launchParams.pending);
		super.onSaveInstanceState(outState);
	}
}
