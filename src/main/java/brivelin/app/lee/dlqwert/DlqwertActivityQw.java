/*
 * Shows the download list and acts on single downloads and on the whole list. onCreate builds the
 * screen, starts the banner when AdManager.instance exists, and runs a DownloadListRefresher on
 * the default executor with the download id from the launching intent. Menu and popup handlers
 * work on downloadAdapter together with the shared DownloadQueue maps. These maps are
 * DownloadQueue.tasks, keyed by download id, and DownloadQueue.activeIds for running tasks.
 * Selection and highlight state lives in the adapter, so back, home and onNewIntent change it
 * there. onPause, onResume and onDestroy pause, resume and destroy the banner through adsHelper.
 */
package brivelin.app.lee.dlqwert;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.format.Formatter;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.jr0;

import app.BaseToolbarActivity;
import app.Dialog2;

import app.download.DialogHelper;
import app.download.DownloadInfo;
import app.download.DownloadInfo2;
import app.download.DownloadListRefresher;
import app.download.DownloadNotifier;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.download.InfoListAdapter;

import android.os.Handler;

import brivelin.app.main.AdManager;
import brivelin.app.main.AppHelper;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.DismissListener;
import brivelin.app.main.DownloadItem;
import brivelin.app.main.R;
import brivelin.app.main.RewardCallback;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

import app.adapter.DownloadAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import media.FilePathResolver;

import app.dynamite.loader.DynamiteLoaderUtils;


import app.filebrowser.FastScrollController;

import app.insets.SpeedConfig;

import app.util.FileUtils;
import app.util2.FileSorter;

public class DlqwertActivityQw extends BaseToolbarActivity {
  /**
   * Static handle that onDestroy sets to null; nothing else in this class writes it.
   */
  public static Handler instance;
  public RecyclerView recyclerView;
  public ProgressBar progressBar;
  public Menu optionsMenu;
  public RewardCallback adsHelper;
  public jr0 popupDialog;
  /**
   * Not assigned in this class, so several handlers check it for null before touching selection or
   * rows.
   */
  public DownloadAdapter downloadAdapter;
  
  @Override
  public void onBackPressed() {
    // While any row is selected, back only leaves selection mode; the activity closes only on a
    // back press with nothing selected.
    boolean handled = false;
    if (downloadAdapter != null && downloadAdapter.selectedItems.size() > 0) {
      downloadAdapter.exitSelectionMode();
      handled = true;
    }
    if (handled) return;
    super.onBackPressed();
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate; it is -1 when the extra is absent and is passed on to the list
    // refresher.
    long dlId = getIntent().getLongExtra("intent_dl_id", -1);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dlqwert_activity_qw);
    // Storage roots are set up only once per process, when they are still uninitialized.
    if (FileUtils.isStorageUninitialized()) {
      FileUtils.initStorageRoots(this);
    }
    // Without AdManager.instance, adsHelper stays null, and the pause, resume and destroy handlers
    // check for that before touching the banner.
    if (AdManager.instance != null) {
      AdManager.instance.showInterstitial(this);
      adsHelper = new RewardCallback(findViewById(R.id.ads_container_layout),
        AdManager.instance.bannerSizeOnRv);
      AdManager.instance.loadNextBanner(this, adsHelper);
    }
    progressBar = (ProgressBar) findViewById(R.id.fxdl_dl_progress);
    recyclerView = (RecyclerView) findViewById(R.id.fxdl_dl_rv);
    recyclerView.getItemAnimator().f = 0;
    LinearLayout fastScroller = (LinearLayout) findViewById(R.id.lxfm_fol_act_rv_scroller);
    // The scroller view gets a touch listener that drives the RecyclerView, so dragging it scrolls
    // the list.
    fastScroller.setOnTouchListener(new FastScrollController(recyclerView, fastScroller));
    Toolbar toolbar = (Toolbar) findViewById(R.id.fxdl_dl_toolbar);
    setupToolbar(toolbar);
    getActionBarCompat().setSelected(true);
    // Loads the list off the main thread; dlId lets the refresher know which download was asked
    // for.
    DownloadListRefresher task = new DownloadListRefresher(this, dlId);
    AppHelper.getDefaultExecutor().execute(task);
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case android.R.id.home:
        // Home behaves like back: it clears a selection first and finishes only when nothing is
        // selected.
        boolean handled = false;
        if (downloadAdapter != null && downloadAdapter.selectedItems.size() > 0) {
          downloadAdapter.exitSelectionMode();
          handled = true;
        }
        if (!handled) finish();
        break;
      case R.id.fxdl_act_menu_select:
        if (downloadAdapter == null) break;
        // Select-all rebuilds the selection from scratch with every index from 0 to count-1 and
        // marks each row's state. An empty list selects nothing and skips the refresh.
        downloadAdapter.selectedItems.clear();
        for (int i = 0, size = downloadAdapter.getItemCount(); i < size; i++) {
          DownloadInfo2 state = downloadAdapter.getItem(i);
          downloadAdapter.selectedItems.add(i);
          state.isSelected = true;
        }
        if (downloadAdapter.selectedItems.size() > 0) {
          downloadAdapter.refreshAll();
          downloadAdapter.updateSelectionUi();
        }
        break;
      case R.id.fxdl_act_menu_delete:
        // Passes position -1 and the menu item, unlike the popup's delete, which passes a row
        // position and no item.
        DialogHelper.showDeleteConfirm(-1, item, downloadAdapter);
        break;
      case R.id.fxdl_act_menu_clear:
        // Walks from the end so each removal leaves the indices still to visit unchanged. Only
        // rows whose task is in DownloadQueue.tasks and has a filePath are removed, together with
        // their notification. For example, with 3 rows where rows 0 and 2 have files: i=2 is
        // removed, i=1 is skipped, and i=0 is removed.
        for (int i = downloadAdapter.getItemCount() - 1; i > -1; i--) {
          long dlId = downloadAdapter.getItem(i).dlId;
          DownloadInfo info = (DownloadInfo) DownloadQueue.tasks.get(dlId);
          if (info == null || info.filePath == null) continue;
          DownloadQueue.tasks.remove(dlId);
          downloadAdapter.removeItem(null, i);
          downloadAdapter.notifyItemRemoved(i);
          DownloadNotifier.cancelNotification(this, DownloadNotifier.toNotificationId(dlId));
        }
        break;
      case R.id.fxdl_slow_speed_dia:
        AppHelper.showSlowSpeedDialog(this);
        break;
    }
    return super.onOptionsItemSelected(item);
  }
  // Click handler for the entries of a download's popup menu.
  public void rv_popup(View v) {
    // The row position p and the popup's Dialog2 both come from popupDialog. Without a popup
    // nothing happens, not even the dismiss listener at the end.
    if (popupDialog == null) return;
    DownloadAdapter adapter = downloadAdapter;
    int p = popupDialog.E;
    Dialog2 dialog = (Dialog2) popupDialog.F;
    DownloadInfo2 state = adapter.getItem(p);
    long dlId = state.dlId;
    DownloadInfo info = (DownloadInfo) DownloadQueue.tasks.get(dlId);
    // A row whose task is gone from DownloadQueue.tasks triggers no action and no dismiss.
    if (info != null) {
      DlqwertActivityQw activity = (DlqwertActivityQw) adapter.activity;
      int id = v.getId();
      ArrayList items = (ArrayList) adapter.items;
      // Decides whether the popup closes after the action. Only the open-file path can set it to
      // false, from the chooser's result.
      boolean finished = true;
      switch (id) {
        case R.id.fxdl_rv_popup_copy:
          ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
          cm.setPrimaryClip(ClipData.newUri(
            activity.getContentResolver(), "Download Uri", Uri.parse(info.url)));
          v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
          Toast.makeText(activity, "Download link coppied", Toast.LENGTH_SHORT).show();
          break;
        case R.id.fxdl_rv_popup_delete:
          DialogHelper.showDeleteConfirm(p, null, adapter);
          break;
        case R.id.fxdl_rv_popup_details:
          // Builds "key=value" segments joined by "<|>" for InfoListAdapter. For example,
          // "Name=a.zip<|>Added=…<|>Save to=…" when no source, type or positive size is known.
          // Rows with a null value or a size of 0 or less are left out.
          StringBuilder builder = new StringBuilder("Name=" + info.fileName);
          if (info.mimeType != null) {
            builder.append("<|>From=" + info.mimeType);
          }
          if (state.fileName != null) {
            builder.append("<|>Type=" + state.fileName);
          }
          if (info.totalSize > 0) {
            builder.append("<|>Size=" + Formatter.formatFileSize(activity, info.totalSize));
          }
          Calendar calendar = Calendar.getInstance();
          // info.downloadId is read as epoch milliseconds for the Added date, in the default locale and
          // time zone.
          calendar.setTimeInMillis(info.downloadId);
          builder.append("<|>Added=" + new SimpleDateFormat("dd MMM yyyy, HH:mm")
            .format(calendar.getTime()));
          builder.append("<|>Save to=" + info.storageDir);
          String text = builder.toString();
          View infoDialog = LayoutInflater.from(activity).inflate(R.layout.dlqwert_dia_info_qw, null);
          TextView title = (TextView) infoDialog.findViewById(R.id.fxdl_info_title);
          title.setText("Details");
          ListView listView = (ListView) infoDialog.findViewById(R.id.fxdl_info_lv);
          listView.setAdapter(new InfoListAdapter(text, 0));
          new AlertDialog.Builder(activity).setView(infoDialog)
            .setNegativeButton("Dismiss", new DialogDismissListener(12))
            .create().show();
          break;
        case R.id.fxdl_rv_popup_error:
          // MISMATCHED_ERROR opens the greetings dialog when AppHelper.alertInfo is set. In every
          // other case the raw message goes into a simple dialog, and a null message shows
          // nothing.
          if (info.errorMessage != null) {
            String err = info.errorMessage;
            if (err.equals("MISMATCHED_ERROR")) {
              DownloadItem alertInfo = AppHelper.alertInfo;
              if (alertInfo != null) {
                app.work.AppHelper.showGreetingsDialog(activity, alertInfo);
                break;
              }
            }
            DialogHelper.showSimpleDialog(activity, "Error", err);
          }
          break;
        case R.id.fxdl_rv_popup_queue:
          long activeId = DownloadQueue.getActiveId();
          Spanned description;
          // Rows that are already queued (sequence is not -1) or running are left alone. Otherwise
          // sequence becomes the current time plus the next idCounter value, so two rows queued in
          // the same millisecond still differ. For example, time 1000 with idCounter 4 gives a
          // counter of 5 and a sequence of 1005.
          if (info.sequence != -1 || activeId == dlId) break;
          info.sequence = System.currentTimeMillis();
          info.sequence += ++DownloadQueue.idCounter;
          String progress = FileUtils.formatProgressSize(activity, info);
          // Appends the formatted progress when formatProgressSize returns one; otherwise only the
          // queued label is shown.
          description = FileUtils.fromHtmlCompat(progress != null ?
              "&#10149; Queued for downloading &#9679; " + progress :
              "&#10149; Queued for downloading");
          info.description = description;
          // A fresh state object replaces row p so the list shows the new description.
          state = FileUtils.buildDownloadState(activity, info);
          items.set(p, state);
          adapter.notifyItemChanged(p);
          break;
        case R.id.fxdl_rv_popup_unqueue:
          activeId = DownloadQueue.getActiveId();
          // Setting sequence to -1 marks the row as not queued; rows already at -1 are skipped.
          if (activeId == info.downloadId || info.sequence == -1) break;
          info.sequence = -1;
          String progress2 = FileUtils.formatProgressSize(activity, info);
          description = FileUtils.buildClickToDownloadText(progress2);
          info.description = description;
          state = FileUtils.buildDownloadState(activity, info);
          items.set(p, state);
          adapter.notifyItemChanged(p);
          break;
        case R.id.fxdl_rv_popup_start:
          activeId = DownloadQueue.getActiveId();
          // A start goes ahead only when getActiveId returns -1, meaning no download is running.
          // The message tells apart this row running from another one running.
          if (activeId != -1) {
            if (activeId == dlId) {
              DialogHelper.showSimpleDialog(activity, "Message",
                "Pause/stop the download first to proceed");
            } else {
              DialogHelper.showSimpleDialog(activity, "Message",
                "Some downloads are still ongoing. Either pause/stop those downloads first");
            }
            break;
          }
          SpeedConfig slowSpeed = new SpeedConfig(activity);
          DownloadQueue.startTask(activity, info, false, slowSpeed.second);
          break;
        case R.id.fxdl_rv_popup_restart:
          activeId = DownloadQueue.getActiveId();
          if (activeId != -1) {
            if (activeId == dlId) {
              DialogHelper.showSimpleDialog(activity, "Message",
                "Pause/stop the download first to proceed");
            } else {
              DialogHelper.showSimpleDialog(activity, "Message",
                "Some downloads are still ongoing. Either pause/stop those downloads first");
            }
            break;
          }
          // Restart reads the saved JSON under the id's string and the save path under tempKey
          // before anything is deleted. It then stops any running task for this id, deletes the
          // download, and enqueues it again under the same id with dl_name, dl_url and dl_from. A
          // JSONException is only printed, so in that case the download stays deleted and is not
          // queued again.
          String sDlId = String.valueOf(dlId);
          Context context = v.getContext();
          String savedJson = FileUtils.getSetStringPref(context, sDlId, null);
          String pathKey = FilePathResolver.tempKey(dlId);
          String savePath = FileUtils.getSetStringPref(activity, pathKey, null);
          ConcurrentHashMap activeIds = DownloadQueue.activeIds;
          DownloadTask oldTask = (DownloadTask) activeIds.get(dlId);
          if (oldTask != null) {
            activeIds.remove(dlId);
            oldTask.stopProgressUpdates();
            oldTask.resumable = true;
            oldTask.cancelled = true;
          }
          DownloadAdapter.deleteDownload(activity, dlId, false);
          try {
            JSONObject savedState = new JSONObject(savedJson);
            String dlName = savedState.getString("dl_name");
            String dlUrl = savedState.getString("dl_url");
            String dlFrom = savedState.getString("dl_from");
            DownloadQueue.enqueue(activity,
              dlName, dlUrl, dlFrom,
              savePath, dlId);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        case R.id.fxdl_rv_popup_open:
          // With no filePath the open action does nothing but dismiss the popup.
          String fileToOpen = info.filePath;
          if (fileToOpen != null) {
            // spMediaAuto caches the sp_media_auto preference, with -1 meaning not loaded yet. A
            // stored -1 or a missing value becomes 1 before it is cached.
            int fileChooserMode = FileqwertFolderActivityQw.spMediaAuto;
            if (fileChooserMode == -1) {
              fileChooserMode = DynamiteLoaderUtils.sharedIntPreference(activity,
                "sp_media_auto", -1);
              if (fileChooserMode == -1) {
                fileChooserMode = 1;
              }
              FileqwertFolderActivityQw.spMediaAuto = fileChooserMode;
            }
            String mimeType = FileUtils.getMimeTypeForFile(fileToOpen);
            boolean handled = false;
            DownloadItem promptInfo = AppHelper.promptInfo;
            // When promptInfo lists the file's top-level type, the greetings dialog receives the
            // mime type, path, view and progress 2 and is shown in place of the file chooser.
            if (promptInfo != null) {
              boolean matched = false;
              if (mimeType != null) {
                if (promptInfo.parts != null) {
                  // Top-level type before the slash, e.g. "video/mp4" gives "video", matched
                  // against promptInfo.parts.
                  String mimeType2 = mimeType.substring(0, mimeType.indexOf("/"));
                  matched = promptInfo.parts.contains(mimeType2);
                }
              }
              handled = matched;
            }
            if (handled) {
              promptInfo.tag = mimeType;
              promptInfo.path = fileToOpen;
              promptInfo.itemView = v;
              promptInfo.progress = 2;
              app.work.AppHelper.showGreetingsDialog(activity, promptInfo);
              break;
            }
            // The chooser's return value decides whether the popup is dismissed.
            finished = FileSorter.openFileChooser(activity, mimeType, fileToOpen, v);
            break;
          }
          break;
      }
      if (finished) {
        dialog.dismiss();
      }
    }
    ((Dialog2) popupDialog.F).setOnDismissListener(new DismissListener(2, this));
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.dlqwert_activity_qw, menu);
    // Kept so other code can reach the menu items later.
    optionsMenu = menu;
    return true;
  }
  @Override
  public void onDestroy() {
    // Clears the static handle before releasing the banner.
    instance = null;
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
    // Moves the highlight to the row with the given id. The intent is ignored when the id is -1 or
    // the adapter is not set. Only the first match is used; the old highlight is cleared only if
    // its position is still in range. For example, old highlight 2 and a match at 5 refresh rows 2
    // and 5, then f0(5) is called.
    long dlId = intent.getLongExtra("intent_dl_id", -1);
    if (downloadAdapter == null || dlId == -1) return;
    for (int i = 0, size = downloadAdapter.getItemCount(); i < size; i++) {
      DownloadInfo2 item = downloadAdapter.getItem(i);
      if (item.dlId == dlId) {
        int previous = downloadAdapter.highlightedPosition;
        if (previous >= 0 && previous < downloadAdapter.getItemCount()) {
          downloadAdapter.getItem(downloadAdapter.highlightedPosition).isHighlighted = false;
          downloadAdapter.notifyItemChanged(downloadAdapter.highlightedPosition);
        }
        downloadAdapter.highlightedPosition = i;
        item.isHighlighted = true;
        downloadAdapter.notifyItemChanged(i);
        recyclerView.f0(i);
        break;
      }
    }
  }
  @Override
  public void onPause() {
    // Pauses the banner before the activity pauses.
    if (AdManager.instance != null) {
      if (adsHelper != null) {
        AdManager.pauseAd(adsHelper);
      }
    }
    super.onPause();
  }
  @Override
  public void onResume() {
    super.onResume();
    // Resumes the banner only after the activity has resumed.
    if (AdManager.instance != null) {
      if (adsHelper != null) {
        AdManager.resumeAd(adsHelper);
      }
    }
  }
}
