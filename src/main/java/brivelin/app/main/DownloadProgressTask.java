/*
 * Runs a TimerTask step chosen by the mode, using the state object given with it. Modes 0 and 1
 * clear ad-related flags, mode 2 removes a MediaFormat without audio from IoUtils' items, and the
 * default mode clears an activity's reloadTimer and posts work to its UI thread. Mode 3 is a
 * progress tick for a DownloadTask: it measures bytes on disk and derives speed, percent and time
 * left into the task's DownloadInfo. It then refreshes the notification and stops its own updates
 * once the task is cancelled or info.paused is false. The ProgressUpdater keeps previousBytes and
 * currentBytes between ticks so speed can be worked out.
 */
package brivelin.app.main;

import android.text.format.Formatter;

import app.work.AppHelper;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import java.io.File;
import java.util.TimerTask;

import app.fileutil.FileUtils;
import media.FilePathResolver;
import app.download.DownloadInfo;
import app.download.DownloadTask;
import app.download.ProgressUpdater;

public final class DownloadProgressTask extends TimerTask {

    public final int mode;
    public final Object state;

    public DownloadProgressTask(int mode, Object state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((AdHolder) state).loading = false;
                break;
            case 1:
                AppOpenAdManager.suppressed = false;
                break;
            case 2: {
                // IoUtils.instance may be null, and then nothing is done.
                IoUtils instance = IoUtils.instance;
                if (instance != null) {
                    MediaFormat format = (MediaFormat) state;
                    // Only formats with no audio are removed; all others stay in the list.
                    if (!format.hasAudio) {
                        instance.items.remove(format);
                    }
                }
                break;
            }
            case 3: {
                // Updates speed, progress and time left of a running download.
                DownloadTask task = ((ProgressUpdater) state).task;
                DownloadInfo info = task.info;
                ProgressUpdater updater = (ProgressUpdater) state;
                // Read once at the start; when it is set, the measuring branches are skipped and
                // updates stop below.
                boolean stopRun = task.cancelled;
                int state = info.state;

                // Measuring happens only while info.paused is true and the task is not cancelled:
                // state 1 is measured as a download, and states 3 and 50 by the length of one
                // output file.
                if (!stopRun && info.paused) {
                    if (state == 1) {
                        long downloadedSize;

                        // Multi-part downloads are measured by the size of the temporary directory.
                        if (info.cancelled) {
                            String tempDirPath = DownloadTask.buildTempDirPath(info);
                            File tempDir = new File(tempDirPath);
                            // A missing directory counts as 0 bytes, and a null listFiles result
                            // adds nothing to the total.
                            if (tempDir.exists()) {
                                File[] segments = tempDir.listFiles();
                                long total = 0;
                                if (segments != null) {
                                    for (File seg : segments) {
                                        total += seg.length();
                                    }
                                }

                                downloadedSize = total;
                            } else downloadedSize = 0;
                        } else {
                            // Without info.cancelled, the size is the length of the single part
                            // file for the current mergeState.
                            downloadedSize = new File(DownloadTask.buildPartPath(info, task.mergeState)).length();
                        }
                        // Bytes gained since the previous tick; previousBytes is then moved to the
                        // new size so the next tick measures from here.
                        long speedBytes = downloadedSize - updater.previousBytes;
                        updater.previousBytes = downloadedSize;

                        // First call
                        if (speedBytes == downloadedSize) {
                            // When previousBytes was 0, the difference equals the whole downloaded
                            // size, so that value is not shown as speed.
                            speedBytes = 0;
                        }

                        // A speed of zero or less, for example after the file shrank, is shown as
                        // "0 b/s".
                        info.statusText = speedBytes > 0 ? Formatter.formatFileSize(updater.context, speedBytes) + "/s" : "0 b/s";

                        long totalSize = info.totalSize;
                        String progressSizeLine = null;
                        if (totalSize > 0) {
                            // Example: 30 MB of 120 MB rounds to 25; the clamp keeps the value
                            // within 0..100 when the file grows past totalSize.
                            int percent = Math.round((float) downloadedSize / totalSize * 100f);
                            if (percent < 0) {
                                percent = 0;
                            } else if (percent > 100) {
                                percent = 100;
                            }
                            info.progressPercent = percent;

                            String totalStr = Formatter.formatFileSize(updater.context, info.totalSize);
                            // The entity in this line is HTML and is turned into text by
                            // fromHtmlCompat below.
                            progressSizeLine = percent + "% &#9679; " + app.util.FileUtils.joinSizeText(Formatter.formatFileSize(updater.context, downloadedSize), totalStr);

                            if (speedBytes > 0) {
                                long remainingBytes = info.totalSize - downloadedSize;
                                // If this tick's bytes cover what remains, "1s left" is shown;
                                // otherwise remaining bytes are divided by bytes per tick, e.g. 90
                                // MB left at 3 MB gives 30.
                                if (remainingBytes <= speedBytes) {
                                    info.subtitle = "1s left";
                                } else {
                                    info.subtitle = app.util.FileUtils.formatTimeLeft(Math.round(1f / speedBytes * remainingBytes));
                                }
                            } else {
                                info.subtitle = null;
                            }
                        } else {
                            // If total size is unknown, the display falls back to raw size counters.
                            info.progressPercent = -1;
                            info.subtitle = null;
                        }

                        // With an unknown size, progressSizeLine stays null and the text is only
                        // the downloaded amount followed by "downloaded...".
                        info.description = app.util.FileUtils.fromHtmlCompat(progressSizeLine == null ? Formatter.formatFileSize(updater.context, downloadedSize) + " downloaded..." : progressSizeLine);

                        FileUtils.updateNotification(task, 3, true);
                    } else if (state == 3 || state == 50) {
                        long totalSize = info.totalSize;
                        File mergedFile;
                        // State 3 reads the part file for the current mergeState, and state 50
                        // reads the final output path.
                        if (state == 3) {
                            mergedFile = new File(DownloadTask.buildPartPath(info, task.mergeState));
                        } else {
                            mergedFile = new File(FilePathResolver.buildOutputPath(info));
                        }
                        long currentSize = mergedFile.length();

                        // Same rounding and 0..100 clamp as in state 1, but based on the current
                        // file length.
                        int percent = Math.round((float) currentSize / totalSize * 100f);
                        if (percent < 0) {
                            percent = 0;
                        } else if (percent > 100) {
                            percent = 100;
                        }

                        info.progressPercent = percent;
                        String progressSizeLine = percent + "% &#9679; " + app.util.FileUtils.joinSizeText(Formatter.formatFileSize(task.appContext, currentSize), Formatter.formatFileSize(task.appContext, totalSize));
                        info.description = app.util.FileUtils.fromHtmlCompat(progressSizeLine);

                        // This branch keeps its own counter, currentBytes, and has no first-call
                        // reset like the state 1 branch.
                        long speedBytes = currentSize - updater.currentBytes;
                        if (speedBytes > 0) {
                            long remainingBytes = totalSize - currentSize;
                            if (remainingBytes <= speedBytes) {
                                info.subtitle = "1s left";
                            } else {
                                info.subtitle = app.util.FileUtils.formatTimeLeft(Math.round(1f / speedBytes * remainingBytes));
                            }
                        } else {
                            // If the speed is 0 or negative, the time left cannot be calculated.
                            info.subtitle = null;
                        }

                        // Stored after the estimate so that the next tick measures growth from
                        // this size.
                        updater.currentBytes = currentSize;

                        FileUtils.updateNotification(task, 3, true);
                    }
                }

                // Stops the updates once the task is cancelled or info.paused is false; when
                // neither holds, the tick above has already run.
                if (stopRun || !info.paused) {
                    task.stopProgressUpdates();
                }
                break;
            }
            default: {
                WvqwertActivityQw activity = (WvqwertActivityQw) state;
                // The activity's reference to this timer is cleared first, even when the activity
                // is gone.
                activity.reloadTimer = null;

                if (!AppHelper.isActivityGone(activity)) {
                    // Posts TaskRunnable code 28 with this task to the UI thread, but only while
                    // the activity is still present.
                    activity.runOnUiThread(new TaskRunnable(28, this));
                }
                break;
            }
        }
    }
}
