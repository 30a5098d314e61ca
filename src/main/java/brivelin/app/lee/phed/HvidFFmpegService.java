/*
 * Runs FFmpeg conversions described by intent extras and reports them through a notification. Each
 * start command either cancels the native FFmpeg session and stops, or builds a ConversionJob and
 * a running notification. In the second case it hands the notification to d_2.v, saves the output
 * path in preferences and queues a ConversionFinisher on the default executor. The static
 * pendingConversions list is created once, on the first non-abort start, together with a
 * TaskRunnable. The static buildNotification chooses its form from its arguments: progress -1 or
 * higher gives the running form, and any lower value gives a finished form with error or success
 * text.
 */
package brivelin.app.lee.phed;

import app.convert.ConversionFinisher;
import app.convert.ConversionJob;
import app.convert.NotificationChannelHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.bumptech.glide.d_2;

import notification.NotificationAction;
import notification.NotificationBuilder;

import app.util.FileUtils;

import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;

import java.util.ArrayList;

import system.SystemServices;

public class HvidFFmpegService extends Service {
	
	public static ArrayList pendingConversions;
	
	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		
		if(intent.getBooleanExtra(
				"intent_abort", false)) {
			// An abort only cancels and stops the service; it leaves pendingConversions and the
			// notification as they are.
			FFmpegKitConfig.nativeFFmpegCancel(0);
			stopSelf();
			return START_NOT_STICKY;
		}
		
		// The list and TaskRunnable 23 are created only while the static field is null, and later
		// starts reuse them.
		if(pendingConversions == null) {
			pendingConversions = new ArrayList();
			AppHelper.getDefaultExecutor().execute(new TaskRunnable(
					23, this));
		}
		
		final String outputFile = intent.getStringExtra("intent_output");
		final String fileTitle  = intent.getStringExtra("intent_dia_title");
		final String fileName  = intent.getStringExtra("intent_title");
		final long duration = intent.getLongExtra("intent_duration", 0L);
		final String[] ffArgs = intent.getStringArrayExtra("intent_cmd");
		
		// With no output path there is nothing to key the job or the notification id on, so the
		// service stops.
		if(outputFile == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		
		final ConversionJob job = new ConversionJob(
				outputFile, fileTitle, fileName, duration);
		
		// The id is the output path's hash, so two starts with the same path share one
		// notification.
		final int nid = outputFile.hashCode();
		
		// Progress -1 gives the running form, but the notification is not marked ongoing.
		final NotificationBuilder nb = buildNotification(
			this, nid, -1, fileName, outputFile, null, fileTitle);
		
		try {
			// On API 30 and later the data-sync service type is passed, and 0 is passed below
			// that. Any exception is swallowed, and the conversion is still queued below.
			d_2.v(this, nid, nb.build(),
					Build.VERSION.SDK_INT >= 30 ?
					ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0);
		} catch (Exception e) {
			// ignored
		}
		
		AppHelper.prefString(this, "sp_conv_file", outputFile);
		
		AppHelper.getDefaultExecutor().execute(new ConversionFinisher(this,
				job, ffArgs, outputFile, nid, fileName, fileTitle));
		
		return START_NOT_STICKY;
	}
	
	public static NotificationBuilder buildNotification(Context c, int nid, int progress, 
			String fileName, String outFile, String error, String fileTitle) {
		
		// From API 26 a notification needs a channel. Creating an existing channel again does not
		// duplicate it, so this can run on every call.
		if (Build.VERSION.SDK_INT >= 26) {
			// ensure that notification channels are set
			NotificationManager mn = (NotificationManager) 
					SystemServices.getNotificationService(c);
			final NotificationChannel channel = 
					NotificationChannelHelper.createChannel(NotificationManager.IMPORTANCE_HIGH);
			NotificationChannelHelper.setupChannel(channel);
			mn.createNotificationChannel(channel);
		}
		
		NotificationBuilder nb;
		nb = new NotificationBuilder(c, "CONVERSION_CHANNEL_ID");
		nb.setContentTitle(fileName);

		nb.setFlag(
				16, true); // auto-cancel on click

		nb.applyDefaults();
		
		// high priority, public visibility
		nb.priority = 1;
		nb.visibility = 1;
		
		// click action
		final Intent intent = new Intent(
				c, HvidFFmpegServiceActvity.class);
		intent.putExtra("intent_dia_title", fileTitle);
		intent.putExtra("intent_success_file", outFile);
		
		final Notification n = nb.notification;
		// Example: progress 42 gives an ongoing bar at 42/100, and -1 gives a bar at 0 that is not
		// ongoing. Values below -1 take the finished branch.
		if(progress == -1 || progress >= 0) {
			
			if(progress != -1) {
				nb.ongoing = true;
			}
			n.icon = android.R.drawable.stat_notify_sync;

			progress = Math.max(progress, 0);
			
			nb.progressMax = 100;
			nb.progress = progress;
			nb.progressIndeterminate = false;
			
			// Stop action
			Intent aIntent;
			final PendingIntent action;
			
			aIntent = new Intent(c, HvidFFmpegService.class);
			aIntent.putExtra(
					"intent_abort", true);
			aIntent.putExtra(
					"intent_noti_id", nid);
			// Request code 0 with FLAG_UPDATE_CURRENT makes all cancel intents share one slot, and
			// the latest extras win. Android 12 and later require an explicit mutability flag, so
			// FLAG_IMMUTABLE is added there.
			action = PendingIntent.getService(c, 0, aIntent,
					AppHelper.isAndroid12OrNewer() ?
					PendingIntent.FLAG_UPDATE_CURRENT |
					PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
			nb.actions.add(new NotificationAction(android.R.drawable.ic_menu_close_clear_cancel,
					" Cancel ", action));
			intent.putExtra(
					"intent_which",
					"intent_progress");
			
		} else {
			// A non-null error selects the failure form. The message is shown in red after a cross
			// mark and is also passed on to the activity.
			if(error != null) {
				n.icon = R.drawable.papp_ic_pb_err;
				nb.setContentText(
						FileUtils.fromHtmlCompat(new StringBuilder(
								"<font color='red'>&#10008; ").
								append(error).
								append("</font>").toString()));
				intent.putExtra(
						"intent_which",
						"intent_error");
				intent.putExtra("intent_error", error);
			} else {
				n.icon = R.drawable.papp_ic_check;
				nb.setContentText(FileUtils.fromHtmlCompat(
						new StringBuilder("&#10004; ").
						append(fileTitle).
						append(" successful").toString()));
				intent.putExtra("intent_which",
						"intent_success");
			}
		}
		
		// NEW_TASK lets the activity start from outside an existing task, and CLEAR_TOP removes
		// activities above an existing instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(c, 0, intent, AppHelper.isAndroid12OrNewer() ?
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
		
		nb.contentIntent = pendingIntent;
		
		return nb;
	}
}
