/*
 * Runs download work and stop requests sent as intent actions. "action_download" looks up the
 * DownloadInfo in DownloadQueue.tasks, builds its notification, calls d_2.v with it, and hands the
 * work off to the large executor. "action_close" stops the running task for the id and marks it as
 * stopping. The service is never bound and is not restarted after being killed.
 */
package brivelin.app.lee.dlqwert;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.cy;

import notification.NotificationBuilder;

import brivelin.app.main.AppHelper;

import app.fileutil.FileUtils;


import app.download.DownloadInfo;
import app.download.DownloadNotifier;
import app.download.DownloadQueue;
import app.download.DownloadTask;

public class DlqwertServiceQw extends Service {
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent does nothing and still returns START_NOT_STICKY.
    if(intent != null) {
      String action = intent.getAction();
      switch (action) {
        case "action_download":
          // The service stops itself when the task map is missing or has no entry for the id; -1
          // is looked up like any other id.
          if (DownloadQueue.tasks == null) {
            stopSelf();
            break;
          }
          long dlId = intent.getLongExtra("intent_dl_id", -1);
          DownloadInfo info = (DownloadInfo) DownloadQueue.tasks.get(dlId);
          if (info == null) {
            stopSelf();
            break;
          }
          DownloadNotifier notifier = new DownloadNotifier(this, dlId);
          NotificationBuilder builder =
            (NotificationBuilder) DownloadNotifier.buildNotification(notifier, info).builder;
          // ongoing is set to false before build, so the built notification has it false.
          builder.ongoing = false;
          try {
            // The last argument is 0 below API 30 and 1 from API 30 on.
            d_2.v(this, 12, builder.build(), Build.VERSION.SDK_INT < 30 ? 0 : 1);
          } catch (Exception e) {
            // Failing to enter the foreground does not stop the download.
          }
          // The work runs on the large executor, so onStartCommand returns without waiting for the
          // download.
          AppHelper.getLargeExecutor().execute(new cy(this, info, notifier, dlId, 2));
          break;
        case "action_close":
          dlId = intent.getLongExtra("intent_dl_id", -1);
          // Only a task present in activeIds is stopped; an unknown id changes nothing. The info
          // is reset to state 2, "Stopping", progress -1 and no status or subtitle text before the
          // notification update and the timeout are scheduled.
          DownloadTask task = (DownloadTask) DownloadQueue.activeIds.get(dlId);
          if (task != null) {
            task.stopProgressUpdates();
            task.cancelled = true;
            info = task.info;
            info.state = 2;
            info.description = app.util.FileUtils.fromHtmlCompat("Stopping");
            info.progressPercent = -1;
            info.statusText = null;
            info.subtitle = null;
            FileUtils.updateNotification(task, 2, true);
            DownloadTask.scheduleTimeout(dlId);
          }
          break;
      }
    }
    return START_NOT_STICKY;
  }
  @Override
  public IBinder onBind(Intent arg0) {
    // Returns null, so clients cannot bind and the service is used only through start commands.
    return null;
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
