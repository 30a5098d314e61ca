/*
 * Keeps a foreground notification whose tap opens InstafbFbDlDia, the paste-a-link dialog. Each
 * start command ensures the channel exists, builds the notification and posts it under
 * notificationId. Destroying the service shuts down the two shared executors in AppHelper and
 * clears them.
 */
package brivelin.app.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.convert.NotificationChannelHelper;
import notification.NotificationBuilder;

public class InstafbClipboardServiceQw extends Service {
   /**
    * Static, so the chosen id lasts across starts. It begins at 5678 and switches to 6789 for good
    * once a start sees both a pending URL and an AdManager instance.
    */
   public static int notificationId = 5678;

   @Override
   public final IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public final void onDestroy() {
      // Each executor is shut down and its AppHelper field nulled, so AppHelper no longer holds it
      // after this service ends.
      if (AppHelper.defaultExecutor != null) {
         AppHelper.defaultExecutor.shutdown();
         AppHelper.defaultExecutor = null;
      }

      if (AppHelper.secondaryExecutor != null) {
         AppHelper.secondaryExecutor.shutdown();
         AppHelper.secondaryExecutor = null;
      }

      super.onDestroy();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      String channelId = "NOTI_CHANNEL_ID_FB";
      String pendingUrl = AppHelper.pendingUrl;
      boolean keepId;
      // Example: a first start with no pending URL keeps 5678. A later start with both
      // AppHelper.pendingUrl and AdManager.instance set moves to 6789. Every start after that
      // keeps 6789, because keepId then keeps the current value.
      if (pendingUrl != null && AdManager.instance != null) {
         keepId = false;
      } else {
         keepId = true;
      }

      notificationId = keepId ? notificationId : 6789;
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 26) {
         NotificationChannel channel = NotificationChannelHelper.newClipboardChannel();
         NotificationChannelHelper.configureClipboardChannel(channel);
         NotificationManager notificationManager = (NotificationManager)system.SystemServices.getNotificationService(this);
         notificationManager.createNotificationChannel(channel);
      }

      Intent dialogIntent = new Intent(this.getApplicationContext(), InstafbFbDlDia.class);
      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
      dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      int pendingFlags;
      if (AppHelper.isAndroid12OrNewer()) {
         // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent so this new one
         // replaces it. Android 12 and newer also need an explicit mutability flag.
         pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
      } else {
         pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
      }

      PendingIntent contentIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, dialogIntent, pendingFlags);
      NotificationBuilder builder = new NotificationBuilder(this, channelId);
      builder.notification.icon = R.drawable.ic_noti_icon;
      builder.groupKey = "group_clipboard";
      builder.setTitle("Copy and paste Service");
      builder.setText("Tap to paste video URL to download.");
      builder.priority = 0;
      builder.contentIntent = contentIntent;
      builder.setFlag(16, true);
      builder.behavior = 1;
      Notification notification = builder.build();

      try {
         // Any exception from posting is ignored, and the command still returns normally.
         com.bumptech.glide.d_2.v(this, notificationId, notification, sdkInt >= 30 ? 1 : 0);
      } catch (Exception ignored) {
      }

      // 2 is START_NOT_STICKY, so the system does not recreate the service on its own after a
      // kill.
      return 2;
   }
}
