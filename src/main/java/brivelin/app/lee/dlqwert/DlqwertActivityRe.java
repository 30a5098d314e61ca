/*
 * Shows files received from other devices and lets the user select, clear or delete them. onCreate
 * starts DownloadRefresher with mode 1 on the default executor. onDestroy sets the finished flag
 * and removes refreshTask, the mode-0 refresher, from the RecyclerView's callbacks. Selection
 * lives in receivingAdapter and is read through DownloadAdapter's static helpers. Clearing the
 * list also rewrites the stored "sp_receiving" list. onNewIntent either reloads the rows from the
 * static pendingDownloads or only moves the highlight.
 */
package brivelin.app.lee.dlqwert;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseToolbarActivity;

import brivelin.app.main.AdManager;
import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.main.RewardCallback;

import java.util.ArrayList;
import java.util.Collections;

import app.dynamite.loader.DynamiteLoaderUtils;

import app.util2.z9_2;
import app.util.FileUtils;

import listener.DialogCancelListener;


import app.download.DownloadAdapter;
import app.download.DownloadEntry;
import app.download.DownloadRefresher;
import app.download.ShowProgressListener;

public class DlqwertActivityRe extends BaseToolbarActivity {
  public static long lastDownloadId;
  public ProgressBar progressBar;
  public RecyclerView recyclerView;
  public Toolbar toolbar;
  public Menu optionsMenu;
  public RewardCallback adsHelper;
  /**
   * When its size differs from the shown rows, onNewIntent replaces the adapter's rows with a
   * reversed copy of it.
   */
  public static ArrayList<DownloadEntry> pendingDownloads;
  public DownloadAdapter receivingAdapter;
  /**
   * Set to true only in onDestroy.
   */
  public boolean finished;
  /**
   * The same instance is removed from the RecyclerView's callbacks in onDestroy, so a refresh
   * posted there does not run afterward.
   */
  public final DownloadRefresher refreshTask = new DownloadRefresher(this, 0);
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dlqwert_activity_qw);
    if (FileUtils.isStorageUninitialized()) {
      FileUtils.initStorageRoots(this);
    }
    progressBar = (ProgressBar) findViewById(R.id.fxdl_dl_progress);
    recyclerView = (RecyclerView) findViewById(R.id.fxdl_dl_rv);
    recyclerView.getItemAnimator().f = 0;
    toolbar = (Toolbar) findViewById(R.id.fxdl_dl_toolbar);
    // The title is set before setupToolbar installs the toolbar.
    toolbar.setTitle("Receives from Laptop/PC/Other Devices");
    setupToolbar(toolbar);
    // The action bar may be null here, so it is checked before use.
    z9_2 actionBar = this.getActionBarCompat();
    if (actionBar != null) {
      actionBar.setSelected(true);
    }
    AppHelper.getDefaultExecutor().execute(new DownloadRefresher(this, 1));
    if (AdManager.instance != null) {
      AdManager.instance.showInterstitial(this);
      adsHelper = new RewardCallback(findViewById(R.id.ads_container_layout),
        AdManager.instance.bannerSizeOnRv);
      AdManager.instance.loadNextBanner(this, adsHelper);
    }
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case android.R.id.home:
        // Home behaves like back: a selection is cleared first, otherwise the activity finishes.
        if (receivingAdapter != null && DownloadAdapter.hasSelection(receivingAdapter)) {
          DownloadAdapter.clearSelection(receivingAdapter);
        } else {
          finish();
        }
        break;
      case R.id.fxdl_act_menu_select:
        if (receivingAdapter == null) break;
        // Marks and refreshes each row one at a time. Selection mode and the delete item turn on
        // only if a selection results, so an empty list changes nothing.
        for (int i = 0, size = receivingAdapter.items.size(); i < size; i++) {
          DownloadEntry item2 = (DownloadEntry) receivingAdapter.items.get(i);
          item2.selected = true;
          receivingAdapter.notifyItemUpdated(i, item2);
        }
        if (DownloadAdapter.hasSelection(receivingAdapter)) {
          receivingAdapter.selectionMode = true;
          optionsMenu.findItem(R.id.fxdl_act_menu_delete).setVisible(true);
        }
        break;
      case R.id.fxdl_act_menu_clear:
        DownloadAdapter adapter = receivingAdapter;
        if (adapter != null) {
          // Rows with a filePath are removed from the list, deleted, and dropped from the stored
          // receiving list. The walk runs backwards so removals don't shift unvisited indices.
          ArrayList received = AppHelper.getReceivingList(this);
          int size = received.size();
          for (int i = adapter.items.size() - 1; i > -1; i--) {
            DownloadEntry entry = (DownloadEntry) adapter.items.get(i);
            if (entry.filePath != null) {
              adapter.items.remove(i);
              adapter.notifyItemRemoved(i);
              DownloadAdapter.deleteItem(this, entry, false, true);
              int found = AppHelper.indexOfReceiving(entry.key, received);
              if (found != -1) {
                received.remove(found);
              }
            }
          }
          // The stored list is rewritten as Gson JSON only when an entry was removed. For example,
          // 4 stored entries with 1 match gives size 4 against 3, so the list is rewritten.
          if (size != received.size()) {
            DynamiteLoaderUtils.sharedStringPreference(this, "sp_receiving", new com.google.gson.Gson().toJson(received));
          }
          // Selection mode ends once no selected rows remain.
          if (!DownloadAdapter.hasSelection(adapter.activity.receivingAdapter)) {
            DownloadAdapter.exitSelectionMode(adapter.activity.receivingAdapter);
          }
          updateSubtitle();
        }
        break;
      case R.id.fxdl_act_menu_delete:
        if (receivingAdapter == null) break;
        ProgressBar pb = progressBar;
        // Cancel goes to DialogCancelListener; Confirm hands the adapter, the progress bar and
        // this activity to ShowProgressListener.
        new AlertDialog.Builder(this).setTitle("Confirmation")
          .setMessage("Permanently delete all the selected file(s)?\n\nThis action cannot be undone.")
          .setNegativeButton("Cancel", new DialogCancelListener(4, receivingAdapter))
          .setPositiveButton("Confirm", new ShowProgressListener(receivingAdapter, pb, this))
          .create().show();
        break;
    }
    // Returns true for every item and never calls super.
    return true;
  }
  public void updateSubtitle() {
    if (receivingAdapter != null) {
      // For example, 7 rows show "7 items".
      toolbar.setSubtitle(receivingAdapter.items.size() + " items");
    }
  }
  @Override
  public void onBackPressed() {
    if (receivingAdapter != null && DownloadAdapter.hasSelection(receivingAdapter)) {
      DownloadAdapter.clearSelection(receivingAdapter);
      return;
    }
    super.onBackPressed();
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.dlqwert_activity_qw, menu);
    optionsMenu = menu;
    // Slow-speed settings do not apply to received files.
    menu.findItem(R.id.fxdl_slow_speed_dia).setVisible(false);
    return true;
  }
  @Override
  public void onDestroy() {
    // finished is set before the refresh callback is removed.
    finished = true;
    recyclerView.removeCallbacks(refreshTask);
    if (AdManager.instance != null) {
      if (adsHelper != null) {
        AdManager.destroyAd(adsHelper);
        adsHelper = null;
      }
    }
    super.onDestroy();
  }
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (receivingAdapter == null) return;
    // Here the extra is a string key, unlike the long id the download list reads.
    String id = intent.getStringExtra("intent_dl_id");
    ArrayList<DownloadEntry> pending = pendingDownloads;
    // If the pending count differs, the rows are rebuilt in reverse order with the new highlight
    // key. Otherwise only the old and new highlighted rows are refreshed. For example, previous 2
    // and current 5 refresh both rows and scroll with f0(5); when no row matches, current is -1
    // and nothing scrolls.
    if (pending != null && pending.size() != receivingAdapter.items.size()) {
      receivingAdapter.items = new ArrayList<DownloadEntry>(pendingDownloads);
      Collections.reverse(receivingAdapter.items);
      receivingAdapter.highlightedKey = id;
      receivingAdapter.refreshAll();
      updateSubtitle();
    } else {
      int previous = receivingAdapter.indexOfHighlighted();
      receivingAdapter.highlightedKey = id;
      int current = receivingAdapter.indexOfHighlighted();
      if (previous != current) {
        if (previous != -1) {
          receivingAdapter.notifyItemChanged(previous);
        }
        if (current != -1) {
          receivingAdapter.notifyItemChanged(current);
        }
      }
      if (current != -1) {
        recyclerView.f0(current);
      }
    }
  }
  @Override
  public void onPause() {
    super.onPause();
  }
  @Override
  public void onResume() {
    super.onResume();
  }
}
