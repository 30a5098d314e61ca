/*
 * Tracks the bytes received for one option in the download options list and writes the result back
 * into that option. applyProgress marks the option current with no size once the download is done;
 * otherwise it sets the formatted byte count as the option's size. In both cases it then redraws
 * that row of the adapter.
 */
package brivelin.app.main;

import android.app.Activity;
import android.text.format.Formatter;

import media.FilePathResolver;

public final class DownloadProgress {
    public final DownloadOption2 option;
    public final int count;
    public final int position;
    public boolean done;
    public long bytesDone = 0;
    public int percent = 0;

    public DownloadProgress(DownloadOption2 downloadOption, int i, int i2) {
        option = downloadOption;
        count = i;
        position = i2;
    }

    /**
     * An option counts only when it has an extra URL and is neither audio nor HD.
     */
    public static boolean isDownloadable(DownloadOption2 option) {
        return option.quality.extraUrl != null && !option.isAudio && !option.isHd;
    }

    public static void applyProgress(Activity activity, DownloadOptionsAdapter adapter, DownloadProgress progress) {
        DownloadOption2 option = progress.option;
        if (progress.done) {
            option.isCurrent = true;
            option.locked = false;
            option.quality.size = null;
        } else {
            option.isCurrent = false;
            option.locked = false;
            String sizeText = Formatter.formatFileSize(activity, progress.bytesDone);
            option.quality.size = sizeText;
        }
        adapter.notifyItemChanged(progress.position, option);
    }

    public void addProgress(long bytes, boolean done) {
        // Once done is true, later calls are ignored, so no bytes are added after completion.
        if (this.done) {
            return;
        }
        this.done = done;
        if (!done) {
            bytesDone += bytes;
            if (option.isAudio) {
                // Audio adds a scaled extra amount: with an mp3Size of 50 and 1000 bytes, 500 more
                // bytes are counted.
                bytesDone += Math.round(FilePathResolver.mp3Size * 1.0f / 100.0f * bytes);
            }
        }
    }
}
