/*
 * Delivers a finished conversion's result when the Timer fires. It rebuilds the job's notification
 * from the finisher's id, title, text and output path plus the error, and posts it under the same
 * id. It then broadcasts the outcome so other components can react.
 */
package app.convert;

import android.content.Context;
import android.content.Intent;

import app.util2.ColorUtils;
import brivelin.app.lee.phed.HvidFFmpegService;

import java.util.TimerTask;

import notifications.NotificationPoster;
import notification.NotificationBuilder;

public final class ConversionResultTask extends TimerTask {
  public final ConversionFinisher finisher;
  public final Context context;
  public final String errorMessage;
  public final String resultKey;

  public ConversionResultTask(ConversionFinisher conversionFinisher, HvidFFmpegService hvidFFmpegService,
      String str, String str2) {
    this.finisher = conversionFinisher;
    this.context = hvidFFmpegService;
    this.errorMessage = str;
    this.resultKey = str2;
  }

  @Override
  public final void run() {
    Context context = this.context;
    ConversionFinisher conversionFinisher = this.finisher;
    NotificationBuilder builder =
        HvidFFmpegService.buildNotification(context, conversionFinisher.notificationId, -2,
            conversionFinisher.notificationTitle, conversionFinisher.outputPath, this.errorMessage,
            conversionFinisher.notificationText);
    NotificationPoster notificationManager = new NotificationPoster(this.context);
    // A result of 0 means POST_NOTIFICATIONS is granted. Without it the notification is skipped,
    // but the broadcast below is still sent.
    if (ColorUtils.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == 0) {
      notificationManager.b(conversionFinisher.notificationId, builder.a());
    }
    Intent intent = new Intent("intent_filer_action_brivelin.app.lee");
    // intent_which holds either "intent_error" or "intent_success" as chosen by the finisher, and
    // the intent_error extra is null on success.
    intent.putExtra("intent_which", this.resultKey);
    intent.putExtra("intent_success_file", conversionFinisher.outputPath);
    intent.putExtra("intent_error", this.errorMessage);
    this.context.sendBroadcast(intent);
  }
}
