/*
 * Holds what DownloadTask's progress timer uses: context, task, byte counters starting at zero,
 * and the Timer itself.
 */
package app.download;

import android.content.Context;

import java.util.Timer;

public final class ProgressUpdater {
	   public ProgressUpdater(Context context, DownloadTask task) {
			this.context = context;
			this.task = task;
		}
   public long currentBytes = 0L;
   public final Context context;
   public long previousBytes = 0L;
   public final DownloadTask task;
   public Timer timer;
}
