/*
 * Mutable record of one download's settings, progress and outcome, shared by the chunk workers,
 * the comparators and the notification tasks.
 */
package app.download;

import android.net.Uri;
import android.text.Spanned;

public final class DownloadInfo
{
    public long downloadId;
    public String url;
    public String fileName;
    public String mimeType;
    public int threadCount;
    public String filePath;
    public Uri uri;
    public String folderPath;
    public String extraUrl;
    public int bufferSize;
    public String errorMessage;
    public boolean cancelled;
    public boolean paused;
    public String errorInfo;
    public Spanned description;
    public String subtitle;
    public long sequence;
    public String statusText;
    public int state;
    public int progressPercent;
    public long totalSize;
    public String storageDir;
    
    /**
     * -1 marks an unset field. threadCount defaults to 1, which finishChunk treats as one chunk
     * renamed into place rather than joined.
     */
    public DownloadInfo() {
        this.downloadId = -1L;
        this.threadCount = 1;
        this.bufferSize = -1;
        this.sequence = -1L;
        this.state = -1;
        this.progressPercent = -1;
        this.totalSize = -1L;
    }
}
