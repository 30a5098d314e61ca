/*
 * A search screen built on the base folder activity. Before the base onCreate runs, it sets up
 * launchParams with hasError, an empty selected list and, when a db token is given, a pending list
 * taken from tokenMap. After the base onCreate, it wires the close button and the query listener,
 * hides the toolbar and path bar, shows the search bar and starts a DispatchRunnable on the
 * default executor. finish returns either the clicked result or the collected search data to the
 * caller.
 */
package brivelin.app.lee.fileqwert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import app.ClickListener;

import app.filebrowser.ScanState;
import app.filebrowser.SearchQueryListener;

import app.tasks.DispatchRunnable;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public class FileqwertFolderActivitySearchQw extends FileqwertFolderActivityQw {

	public SearchView searchView;
	public boolean searchActive;
	public String query;

	public ArrayList results;

	// for opening db search requests
	public double dbToken = -1.0;
	public HashMap searchData2 = null;

	//for choosing result
	public String clickedResult;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		launchParams = new ScanState();
		launchParams.hasError = true;
		launchParams.selected = new ArrayList<>();

		Intent intent = getIntent();

		//collect search data to return to the caller
		if (intent.getStringExtra("search_data") != null) {
			// The map exists only when the caller sent search_data. Otherwise it stays null, and
			// finish returns no search data.
			searchData2 = new HashMap<>();
		}

		dbToken = intent.getDoubleExtra("array_db_token", -1.0);
		// The tokenMap entry is used once and removed. results is created only when no token
		// arrived.
		if (dbToken != -1.0) {
			launchParams.pending = (ArrayList) tokenMap.get(dbToken);
			tokenMap.remove(Double.valueOf(dbToken));
		} else {
			results = new ArrayList<>();
		}

		scrollerEnabled = false;

		super.onCreate(savedInstanceState);

		//close button
		ImageButton close = findViewById(R.id.lxfm_fol_act_search_back);
		close.setOnClickListener(new ClickListener(12, this));

		//add listeners for search
		searchView = findViewById(R.id.lxfm_fol_act_search_view);
		searchView.requestFocus();
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		//avoid rv swipe down threshold drag
		recyclerView.setNestedScrollingEnabled(false);

		Toolbar color = findViewById(R.id.lxfm_folder_activity_toolbar);
		LinearLayout path = findViewById(R.id.lxfm_fol_act_nav_cont);
		color.setVisibility(View.GONE);
		path.setVisibility(View.GONE);


		RelativeLayout search = findViewById(R.id.lxfm_fol_act_search_cont);
		search.setVisibility(View.VISIBLE);

		((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(new DispatchRunnable(launchParams, this, 12));
	}

	@Override
	public final void onBackPressed() {
		//no history, just leave
		finish();
	}

	@Override
	public final void finish() {
		// A clicked result takes precedence. Search data is returned as a JSON string only when
		// the map holds entries. With neither, no result is set, so Android's default
		// RESULT_CANCELED reaches the caller.
		if (clickedResult != null) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("search_click", clickedResult);
			setResult(RESULT_OK, resultIntent);
		} else {
			if (searchData2 != null && searchData2.size() > 0) {
				JSONObject object = new JSONObject(searchData2);
				Intent resultIntent = new Intent();
				resultIntent.putExtra("search_data", object.toString());
				setResult(RESULT_OK, resultIntent);
			}
		}
		super.finish();
	}
}
