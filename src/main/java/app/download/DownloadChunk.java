/*
 * run opens the chunk file, or resumes it, and hands it to downloadUntilDone, which asks
 * downloadRange for the missing bytes until the file holds end - start + 1 bytes. finishChunk then
 * removes this chunk's name from the task's shared chunkNames set under the task's lock. The last
 * chunk to end does one of three things: it checks and joins all chunk files, it renames a single
 * chunk file into place, or it reports failure.
 */
package app.download;

import android.widget.RemoteViews;

import brivelin.app.main.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import app.util2.FileOpener;
import app.util2.FileUtils;
import app.util3.AppUtils;

import app.result.PermissionRequest;
import notify.NotificationBundle;
import app.request.ChunkRequest;

/** Downloads one byte range of a file into its own chunk file. */
public final class DownloadChunk implements Runnable
{
    public final DownloadTask manager;
    public final String chunkName;
    /**
     * retries starts at -1 so the pre-increment in the retry loop gives 0 on the first retry;
     * downloadUntilDone sets it back to -1 after each successful range.
     */
    public int retries;
    public long start;
    public long end;
    public final String url;
    
    public DownloadChunk(final DownloadTask manager, final String url, final long start, final long end) {
        this.start = -1L;
        this.end = -1L;
        this.retries = -1;
        this.manager = manager;
        this.url = url;
        this.start = start;
        this.end = end;
        // The name encodes the range, for example 0-1048575, and must match the names finishChunk
        // rebuilds when it checks chunk sizes.
        this.chunkName = start + "-" + end;
    }
    
    /** Fetches ranges until the chunk file is complete; returns an error text or null. */
    public final String downloadUntilDone(final RandomAccessFile randomAccessFile) {
        try {
            // n is the chunk's byte count: start 1000 and end 1999 give 1000, so a file already
            // holding 300 bytes makes the next request start at 1300.
            final long n = this.end - this.start + 1L;
            // The length is read again on each pass, so progress is whatever the fetch actually
            // wrote, and cancellation ends the loop with a null result.
            for (long length = randomAccessFile.length(); length < n && !this.manager.cancelled; length = randomAccessFile.length()) {
                final String e = (String)this.downloadRange(this.start + length, randomAccessFile).error;
                if (e != null) {
                    return e;
                }
                this.retries = -1;
            }
            return null;
        }
        catch (IOException ex) {
            return "IOException on DlChunks[@download_start]";
        }
    }
    
    /**
     * Requests bytes from n up to this chunk's end, capped at n + bufferSize when the buffer
     * exceeds 51200, writing through randomAccessFile; the returned result holds the last error
     * text, or null.
     */
    public final PermissionRequest downloadRange(final long n, final RandomAccessFile randomAccessFile) {
        final DownloadTask manager = this.manager;
        final int bufferSize = manager.info.bufferSize;
        final long end = this.end;
        long min;
        if (bufferSize > 51200) {
            min = Math.min(n + bufferSize, end);
        }
        else {
            min = end;
        }
        // The retry budget carries over between ranges until downloadUntilDone resets it, and
        // cancellation also stops the retries.
        PermissionRequest fetchWithRedirects = AppUtils.fetchWithRedirects(new ChunkRequest(n, min, this.url), manager, randomAccessFile);
        // Retry up to 10 times, 2 seconds apart, resuming after what is already written
        while (fetchWithRedirects.error != null && !manager.cancelled && ++this.retries < 10) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex2) {
                fetchWithRedirects.error = (String)fetchWithRedirects.error + ", Retries thread interrupted on DlChunks[@downloading]";
                break;
            }
            try {
                if (((String)fetchWithRedirects.error).equals("MISMATCHED_ERROR")) {
                    // Drop the tail of the chunk file and fetch it again
                    long end2 = randomAccessFile.length() - FileOpener.rewindBytes;
                    // Clamping to 0 keeps setLength from getting a negative length when the file
                    // is shorter than the rewind amount.
                    if (end2 <= 0L) {
                        end2 = 0L;
                    }
                    randomAccessFile.setLength(end2);
                    randomAccessFile.seek(end2);
                }
                else if (FileUtils.isLowStorage(manager.appContext, manager.info.storageDir)) {
                    // Low storage ends the retries at once instead of waiting for more attempts.
                    fetchWithRedirects.error = "OUT OF MEMORY";
                    return fetchWithRedirects;
                }
                // A retry resumes at start plus the bytes on disk and asks for the URL held in the
                // previous result rather than this.url.
                final long start2 = randomAccessFile.length() + this.start;
                long min2;
                if (bufferSize >= 51200) {
                    min2 = Math.min(start2 + bufferSize, end);
                }
                else {
                    min2 = end;
                }
                fetchWithRedirects = AppUtils.fetchWithRedirects(new ChunkRequest(start2, min2, (String)fetchWithRedirects.url), manager, randomAccessFile);
            }
            catch (IOException ex) {
                // An IOException while truncating or fetching ends the retries, and its note is
                // set on, or appended to, the error.
                if (fetchWithRedirects.error == null) {
                    fetchWithRedirects.error = "IOException on DlChunks[@downloading]";
                }
                else {
                    fetchWithRedirects.error = (String)fetchWithRedirects.error + ", IOException on DlChunks[@downloading]";
                }
                break;
            }
        }
        return fetchWithRedirects;
    }
    
    /** Called when this chunk ends; the last chunk to finish builds the target file. */
    public final void finishChunk(final String s, final boolean b) {
        // s is an error text or null, and b is true only for a complete chunk. Removing the name
        // and reading the count under one lock means that only the chunk which empties the set
        // sees 0.
        final DownloadTask manager = this.manager;
        final int size;
        synchronized (manager) {
            manager.chunkNames.remove(this.chunkName);
            size = manager.chunkNames.size();
        }
        if (b && size == 0) {
            final DownloadInfo info = manager.info;
            // With several threads, every chunk file is checked before anything is joined, while
            // state 3 and "Building..." are shown.
            if (info.threadCount != 1) {
                info.state = 3;
                info.statusText = "Building...";
                // The ranges are rebuilt with the last one taking the remainder: totalSize 10 and
                // threadCount 3 give n = 3 and the ranges 0-2, 3-5 and 6-9.
                final long n = info.totalSize / info.threadCount;
                // Every chunk file must hold exactly its byte range
                String s2 = null;
                int n3 = 0;
                while (n3 < info.threadCount) {
                    ++n3;
                    final long n4 = n3 * n;
                    final long n5 = n4 - n;
                    long n6;
                    if (n3 == info.threadCount) {
                        n6 = info.totalSize - 1L;
                    }
                    else {
                        n6 = n4 - 1L;
                    }
                    // A single chunk file of the wrong size fails the whole download.
                    if (n6 - n5 + 1L != new File(manager.buildChunkPath(n5 + "-" + n6)).length()) {
                        s2 = "Incomplete file size detected";
                        break;
                    }
                }
                if (s2 != null) {
                    manager.setError(manager.appContext, s2);
                    manager.onDownloadFailed();
                    return;
                }
                // The notification is shown again with its close control hidden (8 is View.GONE)
                // while the join runs.
                final NotificationBundle notification = DownloadNotifier.buildNotification(manager.notifier, info);
                ((RemoteViews)notification.views).setViewVisibility(R.id.fxdl_dl_close, 8);
                DownloadNotifier.showNotification(notification, 12);
                // Join the chunk files in order of their start offsets
                final DownloadInfo info2 = manager.info;
                FileOutputStream fileOutputStream = null;
                FileInputStream fileInputStream = null;
                String s3;
                try {
                    fileOutputStream = new FileOutputStream(DownloadTask.buildPartPath(info2, manager.mergeState));
                    final FileChannel channel = fileOutputStream.getChannel();
                    final File tempDir = new File(DownloadTask.buildTempDirPath(info2));
                    s3 = null;
                    if (tempDir.exists()) {
                        // Only .fxdl files are joined; if the comparator recorded a parse error,
                        // it becomes s3 and no file is copied.
                        final File[] listFiles = tempDir.listFiles(new FxdlFileFilter());
                        if (listFiles != null && listFiles.length > 0) {
                            Arrays.sort(listFiles, new ChunkOrderComparator(info2));
                            s3 = info2.errorMessage;
                            if (s3 == null) {
                                for (int i = 0; i < listFiles.length; ++i) {
                                    fileInputStream = new FileInputStream(listFiles[i]);
                                    final FileChannel channel2 = fileInputStream.getChannel();
                                    final long total = channel2.size();
                                    long copied = 0L;
                                    // transferTo can move fewer bytes than asked, so it is called
                                    // again until the whole chunk is appended.
                                    while (copied < total) {
                                        copied += channel2.transferTo(copied, total - copied, channel);
                                    }
                                    // Each chunk's bytes are forced to storage in the part file
                                    // before its own file is deleted.
                                    channel.force(true);
                                    fileInputStream.close();
                                    listFiles[i].delete();
                                }
                            }
                        }
                    }
                }
                catch (IOException ex) {
                    s3 = "IOException on DlChunks[@join_files]";
                }
                finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // Closes the last input stream when an IOException stopped a copy part way.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                }
                if (s3 == null) {
                    final String buildPartPath = DownloadTask.buildPartPath(info, manager.mergeState);
                    manager.onDownloadFinished(buildPartPath);
                    return;
                }
                // After the join error is recorded, control falls through to onDownloadFailed
                // below.
                manager.setError(manager.appContext, s3);
            }
            else {
                // A single-thread download has only one chunk file, which becomes the part file by
                // a rename instead of a copy.
                final String buildPartPath = DownloadTask.buildPartPath(info, manager.mergeState);
                final String buildChunkPath = manager.buildChunkPath(this.chunkName);
                if (new File(buildChunkPath).renameTo(new File(buildPartPath))) {
                    manager.onDownloadFinished(buildPartPath);
                    return;
                }
                manager.setError(manager.appContext, "File rename failed on DlChunks[@thread_exit]");
            }
        }
        else {
            // A failed or cancelled chunk records its error if it has one; only a chunk that
            // leaves no names behind goes on to report failure.
            if (s != null) {
                manager.setError(manager.appContext, s);
            }
            if (size != 0) {
                return;
            }
        }
        manager.onDownloadFailed();
    }
    
    @Override
    public final void run() {
        // Mode "rw" keeps the existing content, and seeking to its length makes new bytes append,
        // so a restarted chunk resumes where it stopped.
        RandomAccessFile randomAccessFile = null;
        final DownloadTask manager = this.manager;
        try {
            try {
                final File file = new File(manager.buildChunkPath(this.chunkName));
                randomAccessFile = new RandomAccessFile(file, "rw");
                final long length = file.length();
                if (length > 0L) {
                    randomAccessFile.seek(length);
                }
                final String downloadUntilDone = this.downloadUntilDone(randomAccessFile);
                // Cancellation passes no error text, so it only counts this chunk down.
                if (manager.cancelled) {
                    this.finishChunk(null, false);
                }
                else {
                    if (downloadUntilDone != null) {
                        this.finishChunk(downloadUntilDone, false);
                        return;
                    }
                    this.finishChunk(null, true);
                }
            }
            catch (FileNotFoundException ex) {
                this.finishChunk("FileNotFoundException on DlChunks[@run]", false);
            }
            catch (IOException ex2) {
                this.finishChunk("IOException on DlChunks[@run]", false);
            }
        }
        finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                }
                catch (IOException ex3) {}
            }
        }
    }
}
