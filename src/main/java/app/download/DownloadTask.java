/*
 * Runs one download from its saved prefs to a finished file. run() restores the URLs and merge
 * stage. startDownload() probes the server with retries, then either finalises a single file,
 * appends chunk files into the part file, or splits the byte range across worker chunks.
 * onDownloadFinished() may convert to MP3 or merge a main part with an "extra" part through FFmpeg
 * before renaming, media-scanning and starting the next queued task. The mergeState field links
 * these stages, and failures pass through setError, where the first message sticks, then
 * onDownloadFailed, which also hands off to the next queued task or stops the service.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.format.Formatter;

import brivelin.app.main.AppHelper;
import brivelin.app.main.DownloadProgressTask;
import brivelin.app.main.MediaScanListener;
import brivelin.app.lee.dlqwert.DlqwertServiceQw;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.FFmpegRunner;
import app.util2.FileOpener;
import app.util2.FileUtils;

import media.FilePathResolver;

import app.request.ChunkRequest;

import app.result.PermissionRequest;


import app.insets.SpeedConfig;
import app.tasks.DispatchRunnable;
import app.util3.AppUtils;

public final class DownloadTask implements Runnable {
   public final Context appContext;
   public final DownloadInfo info;
   /**
    * Set to true by setError; startDownload checks it between fetch attempts to stop retrying and
    * fail. Nothing in this class sets it back to false.
    */
   public boolean cancelled;
   /**
    * Names of the worker chunks created for this download; changed only inside synchronized(this),
    * the same monitor setError holds.
    */
   public final HashSet chunkNames = new HashSet();
   /**
    * Merge stage: null for a plain or first-stage download, "extra" while the second stream
    * downloads into extra<id>.fxdl, "extra_exit" once FFmpeg output exists. It is also the
    * part-file prefix in startDownload.
    */
   public String mergeState;
   public ProgressUpdater progressUpdater;
   /**
    * Chooses failure cleanup in onDownloadFailed: when true the download files are deleted,
    * otherwise a description is built and the notification updated.
    */
   public boolean resumable;
   public DownloadNotifier notifier;
   /**
    * Shared across all tasks for deferred notifications; replaced under the class lock in
    * scheduleNotification.
    */
   public static Timer sharedTimer;
   /**
    * Holds the ten-second CancelDownloadTask set by scheduleTimeout; cancelled on finish or
    * failure.
    */
   public Timer timeoutTimer;

   /**
    * The service doubles as the Context for prefs, notifications and stopping itself.
    */
   public DownloadTask(DlqwertServiceQw service, DownloadInfo info) {
      this.appContext = service;
      this.info = info;
   }

   /**
    * Clears the persisted entries of a download: its info string, its temp (extra URL) string and
    * its file-path long, then drops the ID from the saved ID set. The -2930 value is the same one
    * onDownloadFinished passes for the file-path key. key must parse as a long, or Long.parseLong
    * throws NumberFormatException.
    */
   public static void removeSavedEntry(Context context, String key) {
      app.util.FileUtils.getSetStringPref(context, key, "[fxdl_sp_remove]");
      app.util.FileUtils.getSetStringPref(context, FilePathResolver.tempKey(key), "[fxdl_sp_remove]");
      app.util.FileUtils.getSetLongPref(context, FileOpener.filePathKey(Long.parseLong(key)), -2930L);
      // The set is fetched with a null argument and, after removal, written back as a new HashSet
      // copy; when no set comes back nothing is written.
      Set ids = app.util.FileUtils.getSetDownloadIds(context, null);
      if (ids != null) {
         ids.remove(key);
         app.util.FileUtils.getSetDownloadIds(context, new HashSet(ids));
      }
   }

   /**
    * Hidden per-download folder for chunk files, e.g. storageDir "/dl" and id 42 give "/dl/.42".
    */
   public static String buildTempDirPath(DownloadInfo info) {
      return info.storageDir + File.separator + "." + info.downloadId;
   }

   /**
    * Part-file path with an optional prefix: id 42 in "/dl" gives "/dl/42.fxdl" for null and
    * "/dl/extra42.fxdl" for "extra". Any mergeState value, "extra_exit" included, becomes the
    * prefix.
    */
   public static String buildPartPath(DownloadInfo info, String suffix) {
      StringBuilder builder = new StringBuilder();
      builder.append(info.storageDir);
      builder.append(File.separator);
      builder.append(suffix != null ? suffix : "");
      builder.append(info.downloadId);
      builder.append(".fxdl");
      return builder.toString();
   }

   /**
    * Arms a 10 s CancelDownloadTask for an active download and replaces any earlier timeout. Does
    * nothing when the ID is not in DownloadQueue.activeIds.
    */
   public static void scheduleTimeout(long downloadId) {
      DownloadTask task = (DownloadTask) DownloadQueue.activeIds.get(downloadId);
      if (task == null) {
         return;
      }
      cancelTimer(task.timeoutTimer);
      TimerTask timerTask = new CancelDownloadTask(downloadId);

      // Up to three attempts to schedule the timeout on a fresh timer
      Timer timer = null;
      // Timer.schedule throws IllegalStateException for a cancelled timer or an already scheduled
      // or cancelled task. Each failed timer is cancelled and a new one tried; after three
      // failures timeoutTimer is left null, so no timeout runs.
      for (int index = 0; index < 3; index++) {
         Timer candidate = new Timer();
         try {
            candidate.schedule(timerTask, 10000L);
         } catch (IllegalStateException ex) {
            cancelTimer(candidate);
            continue;
         }
         timer = candidate;
         break;
      }

      task.timeoutTimer = timer;
   }

   @Override
   public final void run() {
      // The temp pref holds the extra stream URL. A trailing "<|xtra|>" marker is appended once
      // the main file has finished, so its presence means the download resumes at the extra stage.
      String filePath = app.util.FileUtils.getSetStringPref(this.appContext, FilePathResolver.tempKey(this.info.downloadId), null);
      String url;
      if (null != filePath && filePath.endsWith("<|xtra|>")) {
         // Strips only a trailing marker; Pattern.quote keeps the '|' characters literal in the
         // regex.
         url = filePath.replaceFirst(Pattern.quote("<|xtra|>") + "$", "");
      } else {
         url = null;
      }

      // Resuming the extra stage: the extra URL becomes the fetch URL, and folderPath gets the
      // main URL back from the saved JSON's "dl_url". onDownloadFinished later uses folderPath to
      // restore info.url. A JSON parse failure leaves folderPath unchanged.
      if (null != url) {
         this.mergeState = "extra";
         this.info.extraUrl = url;
         this.info.url = url;
         String v = app.util.FileUtils.getSetStringPref(this.appContext, String.valueOf(this.info.downloadId), null);
         if(v != null) {
            try {
               this.info.folderPath = new JSONObject(v).getString("dl_url");
            } catch (JSONException e) {
            }
         }
      } else {
         // First stage: folderPath keeps the main URL, and extraUrl stays null when no second
         // stream is stored.
         this.info.folderPath = this.info.url;
         this.info.extraUrl = app.util.FileUtils.getSetStringPref(this.appContext, FilePathResolver.tempKey(this.info.downloadId), null);
      }

      this.startDownload();
   }

   /**
    * Path of one chunk inside the hidden temp folder, e.g. "/dl/.42/<chunkName>.fxdl".
    */
   public final String buildChunkPath(String chunkName) {
      return buildTempDirPath(this.info) + File.separator + chunkName + ".fxdl";
   }

   public final void startDownload() {
      String mainPath = buildPartPath(this.info, null);
      String extraPath = buildPartPath(this.info, "extra");
      // Both parts already on disk means only the merge remains, so fetching is skipped. With
      // mergeState "extra" from run(), onDownloadFinished goes straight to its merge branch.
      if (new File(extraPath).exists() && new File(mainPath).exists()) {
         this.info.state = 50;
         this.info.statusText = "Building...";
         this.startProgressUpdates();
         this.onDownloadFinished(extraPath);
      } else {
         // Probe request for bytes 0 to 10, following redirects. The task itself is passed in, and
         // totalSize is read afterwards to pick the next path.
         ChunkRequest probeRange = new ChunkRequest(0L, 10L, this.info.url);
         PermissionRequest probeResult = AppUtils.fetchWithRedirects(probeRange, this, null);
         // A cancel during the probe discards any partial file before failing.
         if (this.cancelled) {
            if (!probeResult.completed && null != (String)probeResult.partPath) {
               (new File((String)probeResult.partPath)).delete();
            }

            this.onDownloadFailed();
         } else {
            // Retry loop: every 2 s the partial file is dropped and the probe repeated. attempt
            // starts at -1 and the loop breaks once it exceeds 5, so at most 7 retries follow the
            // first fetch. An interrupt also ends retrying, with the last error still set.
            int attempt = -1;
            while ((String)probeResult.error != null) {
               try {
                  Thread.sleep(2000L);
               } catch (InterruptedException ex) {
                  ex.printStackTrace();
                  break;
               }

               if (this.cancelled) {
                  if (!probeResult.completed && null != (String)probeResult.partPath) {
                     (new File((String)probeResult.partPath)).delete();
                  }

                  this.onDownloadFailed();
                  return;
               }

               if (!probeResult.completed && null != (String)probeResult.partPath) {
                  (new File((String)probeResult.partPath)).delete();
               }

               probeResult = AppUtils.fetchWithRedirects(probeRange, this, null);
               if (++attempt > 5) {
                  break;
               }
            }

            // A fetch with no error whose part file length differs from a known totalSize counts
            // as incomplete, e.g. 1,000,000 bytes expected but 600,000 on disk.
            if ((String)probeResult.error == null && !probeResult.completed && this.info.totalSize > 0L && null != (String)probeResult.partPath && this.info.totalSize != (new File((String)probeResult.partPath)).length()) {
               probeResult.error = "Error: Incomplete download...";
            }

            // setError runs before onDownloadFailed so the failure description and notification
            // use this message.
            if ((String)probeResult.error != null) {
               this.setError(this.appContext, (String)probeResult.error);
               this.onDownloadFailed();
               if (!probeResult.completed && null != (String)probeResult.partPath) {
                  (new File((String)probeResult.partPath)).delete();
               }

            } else if (!probeResult.completed) {
               // A result whose completed flag is false is finished directly from the part file
               // for the current mergeState, without chunking.
               String partPath = buildPartPath(this.info, this.mergeState);
               this.onDownloadFinished(partPath);
            } else {
               // A totalSize of -1 means the size is unknown. The whole resource is then fetched
               // in one unranged (-1, -1) request from the probe's resolved URL, with the same
               // retry and completeness rules as the probe.
               if (this.info.totalSize == -1L) {
                  ChunkRequest mediaRange = new ChunkRequest(-1L, -1L, (String)probeResult.url);
                  PermissionRequest mediaResult = AppUtils.fetchWithRedirects(mediaRange, this, null);
                  if (this.cancelled) {
                     if (!mediaResult.completed && null != (String)mediaResult.partPath) {
                        (new File((String)mediaResult.partPath)).delete();
                     }

                     this.onDownloadFailed();
                     return;
                  }

                  int mediaAttempt = -1;
                  while ((String)mediaResult.error != null) {
                     try {
                        Thread.sleep(2000L);
                     } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        break;
                     }

                     if (this.cancelled) {
                        if (!mediaResult.completed && null != (String)mediaResult.partPath) {
                           (new File((String)mediaResult.partPath)).delete();
                        }

                        this.onDownloadFailed();
                        return;
                     }

                     if (!mediaResult.completed && null != (String)mediaResult.partPath) {
                        (new File((String)mediaResult.partPath)).delete();
                     }

                     mediaResult = AppUtils.fetchWithRedirects(mediaRange, this, null);
                     ++mediaAttempt;
                     if (mediaAttempt > 5) {
                        break;
                     }
                  }

                  if ((String)mediaResult.error == null && !mediaResult.completed && this.info.totalSize > 0L && null != (String)mediaResult.partPath && this.info.totalSize != (new File((String)mediaResult.partPath)).length()) {
                     mediaResult.error = "Error: Incomplete download...";
                  }

                  if ((String)mediaResult.error != null) {
                     this.setError(this.appContext, (String)mediaResult.error);
                     this.onDownloadFailed();
                     if (!mediaResult.completed && null != (String)mediaResult.partPath) {
                        (new File((String)mediaResult.partPath)).delete();
                     }

                     return;
                  }

                  String partPath = buildPartPath(this.info, this.mergeState);
                  this.onDownloadFinished(partPath);
               } else {
                  // Known size: an existing part file means the chunks were already fetched and
                  // only need appending; otherwise a fresh chunked download starts.
                  File partFile = new File(buildPartPath(this.info, this.mergeState));
                  if (partFile.exists()) {
                     // State 3 marks assembly, and the notification is updated before the possibly
                     // long copy.
                     this.info.state = 3;
                     this.info.statusText = "Building...";
                     app.fileutil.FileUtils.updateNotification(this, 3, true);
                     FileInputStream fis = null;
                     RandomAccessFile raf = null;
                     String error = null;

                     // Append the downloaded chunk files to the part file, sorted by offset
                     try {
                        raf = new RandomAccessFile(buildPartPath(this.info, this.mergeState), "rw");
                        File tempDir = new File(buildTempDirPath(this.info));
                        if (tempDir.exists()) {
                           File[] chunkFiles = tempDir.listFiles(new FxdlFileFilter());
                           if (null != chunkFiles) {
                              // Sorted with DownloadComparator mode 0. The chunks are appended
                              // back to back, so this order must match their byte offsets.
                              Arrays.sort(chunkFiles, new DownloadComparator(this, 0));
                              // An error already recorded on the info aborts the merge and fails
                              // the download, leaving the chunk files in place.
                              String pendingError = this.info.errorMessage;
                              if (pendingError != null) {
                                 error = pendingError;
                              } else {
                                 FileChannel raCh = null;
                                 boolean positioned = false;
                                 int chunkIndex = 0;

                                 while(true) {
                                    if (chunkIndex >= chunkFiles.length) {
                                       break;
                                    }

                                    File chunkFile = chunkFiles[chunkIndex];
                                    // Only the first chunk's name sets the write position, from
                                    // the number before "-". Each later chunk is written where the
                                    // channel position was left by the previous transferTo.
                                    if (!positioned) {
                                       raf.seek(Long.parseLong(chunkFile.getName().split(Pattern.quote("-"))[0]));
                                       raCh = raf.getChannel();
                                       positioned = true;
                                    }

                                    fis = new FileInputStream(chunkFile);
                                    FileChannel chunkCh = fis.getChannel();
                                    long size = chunkCh.size();
                                    long copied = 0L;
                                    // transferTo may copy fewer bytes than asked, so it repeats
                                    // until the whole chunk is written.
                                    while (copied < size) {
                                       copied += chunkCh.transferTo(copied, size - copied, raCh);
                                    }
                                    // Each chunk is forced to storage before its file is deleted,
                                    // so a chunk file is removed only after its bytes are written
                                    // through.
                                    raCh.force(true);
                                    fis.close();
                                    chunkFile.delete();
                                    fis = null;
                                    ++chunkIndex;
                                 }
                              }
                           }
                        }
                     } catch (IOException ex) {
                        // Any IO failure during the merge becomes a fixed error text; the finally
                        // block closes both handles either way.
                        error = "IOException on DlChunks[@IS_RESUMEABLE_DOWNLOADED]";
                     } finally {
                        if (null != raf) {
                           try {
                              raf.close();
                           } catch (IOException closeEx) {
                           }
                        }

                        if (null != fis) {
                           try {
                              fis.close();
                           } catch (IOException closeEx) {
                           }
                        }

                     }

                     if (null != error) {
                        this.setError(this.appContext, error);
                        this.onDownloadFailed();
                     } else {
                        String partPath = buildPartPath(this.info, this.mergeState);
                        this.onDownloadFinished(partPath);
                     }

                  } else {
                     String errMsg = null;
                     File tempDir = new File(buildTempDirPath(this.info));
                     // mkdirs is tried only when the folder is absent, and a failed creation fails
                     // the download.
                     if (!tempDir.exists() && !tempDir.mkdirs()) {
                        errMsg = "Resumeable downloads folder creation failure";
                     }

                     if (null != errMsg) {
                        this.setError(this.appContext, errMsg);
                        this.onDownloadFailed();
                     } else {
                        this.startProgressUpdates();
                        int threadCount = this.info.threadCount;
                        DownloadChunk[] chunks = new DownloadChunk[threadCount];
                        // Holds the chunk length: totalSize 1000 with 3 threads gives 333, so the
                        // chunks span 0-332, 333-665 and 666-999, and the last one absorbs the
                        // remainder. threadCount must be at least 1 because it divides totalSize.
                        long startOffset = this.info.totalSize / (long)threadCount;

                        int index;
                        for(index = 0; index < this.info.threadCount; ++index) {
                           long start = startOffset * (long)(index + 1) - startOffset;
                           long end = (index + 1) == this.info.threadCount ? this.info.totalSize - 1L : startOffset * (long)(index + 1) - 1L;
                           DownloadChunk chunk = new DownloadChunk(this, (String)probeResult.url, start, end);
                           String chunkName = chunk.chunkName;
                           // chunkNames is guarded by this task's monitor, and every name is
                           // recorded before any worker is dispatched.
                           synchronized(this) {
                              this.chunkNames.add(chunkName);
                              this.chunkNames.size();
                           }

                           chunks[index] = chunk;
                        }

                        // Workers start only after every chunk object exists; each runs on the
                        // large executor inside DispatchRunnable with argument 5.
                        for(index = 0; index < threadCount; ++index) {
                           DownloadChunk chunk = chunks[index];
                           AppHelper.getLargeExecutor().execute(new DispatchRunnable(this, 5, chunk));
                        }

                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Accepts null, purges and then cancels, and swallows any IllegalStateException.
    */
   public static void cancelTimer(Timer timer) {
      if (null != timer) {
         try {
            timer.purge();
            timer.cancel();
         } catch (IllegalStateException ex) {
         }

      }
   }

   /**
    * Post-processes the finished part file at path. It may call itself after a successful FFmpeg
    * step, with mergeState "extra_exit" sending that call straight to finalisation. It may also
    * restart fetching for the extra stream through startDownload.
    */
   public final void onDownloadFinished(String path) {
      String fileName = this.info.fileName;
      boolean isMp3 = false;
      int dotIndex;
      // MP3 is detected only by a case-insensitive ".mp3" suffix on info.fileName.
      if (null != fileName && (dotIndex = fileName.lastIndexOf(".")) != -1 && fileName.substring(dotIndex).equalsIgnoreCase(".mp3")) {
         isMp3 = true;
      }

      Context context = this.appContext;
      if (isMp3) {
         // MP3 output: the fetched file is converted with FFmpeg unless this is already the second
         // pass.
         if (null == this.mergeState || !this.mergeState.equals("extra_exit")) {
            long totalSize = this.info.totalSize;
            int overhead = FilePathResolver.mp3Size;
            // totalSize grows by mp3Size percent, e.g. mp3Size 10 and 5,000,000 bytes add 500,000.
            long extra = (long)Math.round(1.0F * (float)overhead / 100.0F * (float)totalSize);
            long newTotal = totalSize + extra;
            this.info.totalSize = newTotal;
            this.info.state = 50;
            this.info.statusText = "Building...";
            File mp4File = new File(path);
            String mp3Path = FilePathResolver.buildOutputPath(this.info);
            ArrayList ffmpegArgs = new ArrayList();
            ffmpegArgs.add("-loglevel");
            ffmpegArgs.add("error");
            ffmpegArgs.add("-i");
            ffmpegArgs.add(mp4File.getAbsolutePath());
            ffmpegArgs.add(mp3Path);
            String[] argArray = (String[])ffmpegArgs.toArray(new String[0]);
            // Success means return code 0. The input is then deleted and the call repeats on the
            // MP3 path with mergeState "extra_exit".
            boolean succeeded = FFmpegRunner.execute(argArray).returnCode.value == 0;
            if (succeeded) {
               this.mergeState = "extra_exit";
               if (mp4File.exists()) {
                  mp4File.delete();
               }
               this.onDownloadFinished(mp3Path);
            } else {
               // On failure the partial output is removed before the error is recorded.
               File mp3File = new File(mp3Path);
               if (mp3File.exists()) {
                  mp3File.delete();
               }
               this.setError(context, "Ffmpeg - Please make sure you have sufficient storage left in your phone. For example, if you are downloading a file which is 50MB in size, make sure you have atleast double the size or 100MB storage free in your phone.");
               this.onDownloadFailed();
            }
            return;
         }
      } else if (null != this.mergeState) {
         // Second stage done: the main part <id>.fxdl and extra<id>.fxdl are merged, unless
         // mergeState is already "extra_exit".
         if (!this.mergeState.equals("extra_exit")) {
            File videoFile = new File(buildPartPath(this.info, (String)null));
            File audioFile = new File(buildPartPath(this.info, "extra"));
            if (videoFile.exists() && audioFile.exists()) {
               long videoSize = videoFile.length();
               long audioSize = audioFile.length();
               long combinedSize = videoSize + audioSize;
               File dirFile = new File(this.info.storageDir);
               long freeSpace = dirFile.getUsableSpace();
               // 15 MB of headroom on top of both inputs
               long required = combinedSize + 15728640L;
               // 15728640 bytes is 15 MiB of headroom, so a 40 MiB video plus 5 MiB audio needs at
               // least 60 MiB usable.
               if (freeSpace >= required) {
                  this.info.totalSize = combinedSize;
                  this.info.state = 50;
                  this.info.statusText = "Building...";
                  String mergedPath = FilePathResolver.buildOutputPath(this.info);
                  ArrayList mergeArgs = new ArrayList();
                  mergeArgs.add("-loglevel");
                  mergeArgs.add("error");
                  mergeArgs.add("-i");
                  mergeArgs.add(videoFile.getAbsolutePath());
                  mergeArgs.add("-i");
                  mergeArgs.add(audioFile.getAbsolutePath());
                  // -c copy remuxes both inputs without re-encoding.
                  mergeArgs.add("-c");
                  mergeArgs.add("copy");
                  // Extra FFmpeg arguments are stored as one string split on the "<|xtra|>"
                  // marker, and they go before the output path.
                  String extraArgs = FilePathResolver.extraArgs;
                  if (null != extraArgs) {
                     String[] split = extraArgs.split(Pattern.quote("<|xtra|>"));
                     mergeArgs.addAll(Arrays.asList(split));
                  }
                  mergeArgs.add(mergedPath);
                  String[] mergeArray = (String[]) mergeArgs.toArray(new String[0]);
                  boolean succeeded = FFmpegRunner.execute(mergeArray).returnCode.value == 0;
                  if (succeeded) {
                     File segmentA = new File(buildPartPath(this.info, (String)null));
                     File segmentB = new File(buildPartPath(this.info, "extra"));
                     if (segmentA.exists()) {
                        segmentA.delete();
                     }
                     if (segmentB.exists()) {
                        segmentB.delete();
                     }
                     // Recursing with "extra_exit" skips this branch and finalises mergedPath.
                     this.mergeState = "extra_exit";
                     this.onDownloadFinished(mergedPath);
                  } else {
                     File outFile = new File(mergedPath);
                     if (outFile.exists()) {
                        outFile.delete();
                     }
                     this.setError(context, "Ffmpeg - Please make sure you have sufficient storage left in your phone. For example, if you are downloading a file which is 50MB in size, make sure you have atleast double the size or 100MB storage free in your phone.");
                     this.onDownloadFailed();
                  }
               } else {
                  // Not enough space: the error shows the required and available sizes formatted
                  // for the user.
                  String formattedRequired = Formatter.formatFileSize(context, required);
                  String formattedAvailable = Formatter.formatFileSize(context, freeSpace);
                  String errorMsg = "Ffmpeg - Not sufficient storage available\n\nMinimum storage needed: " + formattedRequired + "\nAvailable space: " + formattedAvailable;
                  this.setError(context, errorMsg);
                  this.onDownloadFailed();
               }
               return;
            } else if (!videoFile.exists()) {
               this.info.cancelled = false;
               this.info.totalSize = -1L;
               app.util.FileUtils.getSetLongPref(context, FileOpener.filePathKey(this.info.downloadId), -2930L);
               // Info is saved only if none is stored, with url first restored to the main URL
               // held in folderPath.
               String savedInfo = app.util.FileUtils.getSetStringPref(context, String.valueOf(this.info.downloadId), null);
               if (null == savedInfo) {
                  String mainUrl = this.info.folderPath;
                  this.info.url = mainUrl == null ? this.info.url : mainUrl;
                  FileOpener.saveInfo(context, this.info);
               }

               // A marked pref yields the bare extra URL, an unmarked pref is left as it is, and
               // an absent pref is rebuilt from extraUrl.
               String filePath = app.util.FileUtils.getSetStringPref(context, FilePathResolver.tempKey(this.info.downloadId), null);
               String savePath;
               if (filePath != null) {
                  if (filePath.endsWith("<|xtra|>")) {
                     String regex = Pattern.quote("<|xtra|>");
                     savePath = filePath.replaceFirst(regex + "$", "");
                  } else {
                     savePath = null;
                  }
               } else {
                  savePath = this.info.extraUrl;
               }

               if (savePath != null) {
                  app.util.FileUtils.getSetStringPref(context, FilePathResolver.tempKey(this.info.downloadId), savePath);
               }

               if (this.info.folderPath != null) {
                  this.info.url = this.info.folderPath;
               }
               this.setError(context, "Ffmpeg - Video file is missing on FfmpegMerge @[return_execution]");
               this.onDownloadFailed();

               return;
            }
         }
      } else {
         // No mergeState yet: a stored extra URL means this file is only the main part. The pref
         // gets the marker so a restart resumes the extra stage, progress fields are reset, and
         // startDownload fetches the extra stream into extra<id>.fxdl.
         String mainFilePath = app.util.FileUtils.getSetStringPref(context, FilePathResolver.tempKey(this.info.downloadId), null);
         if (null != mainFilePath) {
            this.mergeState = "extra";
            String newMainFilePath = mainFilePath + "<|xtra|>";
            app.util.FileUtils.getSetStringPref(context, FilePathResolver.tempKey(this.info.downloadId), newMainFilePath);
            app.util.FileUtils.getSetLongPref(context, FileOpener.filePathKey(this.info.downloadId), -2930L);
            this.info.totalSize = -1L;
            this.info.url = mainFilePath;
            this.info.cancelled = false;
            this.info.progressPercent = -1;
            this.info.statusText = null;
            this.info.subtitle = null;
            this.info.description = null;
            this.info.state = 1;
            this.startDownload();
            return;
         }
      }

      // Finalisation: timers stop, state -1 marks the entry as ended, and the file is renamed into
      // place.
      cancelTimer(this.timeoutTimer);
      this.timeoutTimer = null;
      this.stopProgressUpdates();
      this.info.paused = false;
      this.info.state = -1;
      File downloadedFile = new File(path);
      long fileSize = downloadedFile.length();
      String sizeText = Formatter.formatFileSize(context, fileSize);
      this.info.description = app.util.FileUtils.buildDownloadFinishedText(context, sizeText);
      File targetFile = new File(this.info.storageDir, this.info.fileName);
      // On a name clash, uniqueFile supplies an unused name in storageDir.
      if (targetFile.exists()) {
         targetFile = app.util.FileUtils.uniqueFile(this.info.storageDir, this.info.fileName);
      }

      boolean renamed = downloadedFile.renameTo(targetFile);
      // If the rename fails, a timestamped "FB_VIDEO_" name with the original extension (".mp4"
      // when there is none) is tried once. If that fails too, the part file keeps its own name and
      // path.
      if (!renamed) {
         String extension = ".mp4";
         int lastDot = this.info.fileName.lastIndexOf(".");
         if (lastDot != -1) {
            extension = this.info.fileName.substring(lastDot);
         }
         String newFileName = "FB_VIDEO_" + System.currentTimeMillis() + extension;
         targetFile = new File(this.info.storageDir, newFileName);
         if (targetFile.exists()) {
            targetFile = app.util.FileUtils.uniqueFile(this.info.storageDir, newFileName);
         }
         renamed = downloadedFile.renameTo(targetFile);
      }

      if (renamed) {
         this.info.filePath = targetFile.getAbsolutePath();
         this.info.fileName = targetFile.getName();
      } else {
         this.info.filePath = downloadedFile.getAbsolutePath();
         this.info.fileName = downloadedFile.getName();
      }

      // After leftover download files are deleted, the saved entry is cleared and the info moves
      // from activeIds into the tasks map.
      app.util.FileUtils.deleteDownloadFiles(context, this.info, (String) null);
      String infoKey = String.valueOf(this.info.downloadId);
      removeSavedEntry(context, infoKey);
      DownloadQueue.activeIds.remove(this.info.downloadId);
      if (null != DownloadQueue.tasks) {
         DownloadQueue.tasks.put(this.info.downloadId, this.info);
      }

      app.fileutil.FileUtils.updateNotification(this, 0, true);
      Context appCtx = context.getApplicationContext();
      String filePath = this.info.filePath;

      if (null != filePath) {
         File file = new File(filePath);
         String mimeType = app.util.FileUtils.getMimeTypeForFile(file.getName());
         // Only audio, video and image files are passed to MediaScannerConnection.
         if (null != mimeType && (mimeType.startsWith("audio") || mimeType.startsWith("video") || mimeType.startsWith("image"))) {
            String[] paths = new String[]{filePath};
            String[] mimeTypes = new String[]{mimeType};
            MediaScannerConnection.scanFile(appCtx, paths, mimeTypes, new MediaScanListener(1, this.info));
         }
      }

      // Queued work is any info whose sequence is not -1 and whose filePath is null; this info now
      // has a filePath, so it is excluded.
      ArrayList pendingTasks = new ArrayList();
      if (null != DownloadQueue.tasks) {
         Set keys = DownloadQueue.tasks.keySet();
         for (Object key : keys) {
            Long id = (Long) key;
            DownloadInfo taskInfo = (DownloadInfo) DownloadQueue.tasks.get(id);
            if (null != taskInfo && taskInfo.sequence != -1L && taskInfo.filePath == null) {
               pendingTasks.add(taskInfo);
            }
         }
      }
      int remaining = pendingTasks.size();
      if (remaining > 0) {
         if (remaining > 1) {
            // Sorted with DownloadComparator mode 1; the first entry starts with
            // SpeedConfig.second.
            Collections.sort(pendingTasks, new DownloadComparator(this, 1));
         }
         this.scheduleNotification((String) null, sizeText);
         DownloadInfo nextTask = (DownloadInfo) pendingTasks.get(0);
         SpeedConfig config = new SpeedConfig(context);
         DownloadQueue.startTask(context, nextTask, false, config.second);
      } else {
         // With nothing queued, the notification is still sent for the saved file; then the
         // service stops and notification 12 is cancelled.
         if (null != this.info.filePath) {
            this.scheduleNotification((String) null, sizeText);
         }
         Intent stopIntent = new Intent(context, DlqwertServiceQw.class);
         context.stopService(stopIntent);
         DownloadNotifier.cancelNotification(context, 12);
      }
   }

   /**
    * Records only the first error and marks the task cancelled, which stops startDownload's
    * retries. It holds the same monitor as chunkNames. Any message becomes "OUT OF MEMORY" if
    * storage is low at that moment.
    */
   public final synchronized void setError(Context context, String errMsg) {
      if (!this.cancelled) {
         this.cancelled = true;
      }
      if (null == this.info.errorMessage) {
         if (!errMsg.equals("OUT OF MEMORY") && FileUtils.isLowStorage(context, this.info.storageDir)) {
            errMsg = "OUT OF MEMORY";
         }
         this.info.errorMessage = errMsg;
      }
   }

   /**
    * Ends a failed or cancelled download: timers stop and state is set to -1 before the queue
    * moves on.
    */
   public final void onDownloadFailed() {
      if (this.timeoutTimer != null) {
         cancelTimer(this.timeoutTimer);
         this.timeoutTimer = null;
      }
      this.stopProgressUpdates();
      this.info.paused = false;
      this.info.state = -1;
      Context context = this.appContext;
      String progressText = null;

      // Resumable downloads delete their files, passing filePath to deleteDownloadFiles. Others
      // get a description with the progress size and either the error or a retry text, plus a
      // notification update.
      if (this.resumable) {
         app.util.FileUtils.deleteDownloadFiles(context, this.info, this.info.filePath);
      } else {
         progressText = app.util.FileUtils.formatProgressSize(context, this.info);
         String errorMsg = this.info.errorMessage;
         if (null != errorMsg) {
            boolean showDetails = false;
            // Details are shown only for "MISMATCHED_ERROR" while AppHelper.alertInfo is set.
            if (errorMsg.equals("MISMATCHED_ERROR") && null != AppHelper.alertInfo) {
               showDetails = true;
            }
            this.info.description = app.util.FileUtils.buildErrorText(progressText, showDetails);
         } else {
            this.info.description = app.util.FileUtils.buildClickToDownloadText(progressText);
         }
         app.fileutil.FileUtils.updateNotification(this, 0, true);
      }

      DownloadQueue.activeIds.remove(this.info.downloadId);

      // progressText stays null for resumable downloads.
      if (this.info.errorMessage != null || this.info.filePath != null) {
         this.scheduleNotification(this.info.errorMessage, progressText);
      }

      // As after a finish, the next queued task by sequence starts; otherwise the service stops.
      ArrayList pendingTasks = new ArrayList();
      if (null != DownloadQueue.tasks) {
         for (Object taskInfo : DownloadQueue.tasks.values()) {
            // This info is excluded by identity because its filePath may still be null, which
            // would otherwise let it restart itself.
            if (taskInfo != this.info && ((DownloadInfo) taskInfo).sequence != -1L && ((DownloadInfo) taskInfo).filePath == null) {
               pendingTasks.add(taskInfo);
            }
         }
      }
      if (pendingTasks.size() > 0) {
         Collections.sort(pendingTasks, new DownloadComparator(this, 1));
         DownloadQueue.startTask(context, (DownloadInfo) pendingTasks.get(0), false, new SpeedConfig(context).second);
         return;
      }

      Intent stopIntent = new Intent(context, DlqwertServiceQw.class);
      context.stopService(stopIntent);
      DownloadNotifier.cancelNotification(context, 12);
   }

   /**
    * Each call cancels the pending sharedTimer under the class lock, so only the last call within
    * 2 s shows its NotificationUpdateTask. Nothing is scheduled without an error or a filePath.
    */
   public final void scheduleNotification(String error, String sizeText) {
      long downloadId = this.info.downloadId;
      if (error != null || this.info.filePath != null) {
         synchronized (DownloadTask.class) {
            cancelTimer(sharedTimer);
            sharedTimer = new Timer();
            TimerTask task = new NotificationUpdateTask(this, downloadId, error, sizeText);
            sharedTimer.schedule(task, 2000L);
         }
      }
   }

   /**
    * Does nothing while an updater exists; otherwise starts a 1 s fixed-delay timer running
    * DownloadProgressTask with the new updater.
    */
   public final void startProgressUpdates() {
      if (this.progressUpdater == null) {
         ProgressUpdater updater = new ProgressUpdater(this.appContext, this);
         this.progressUpdater = updater;
         int interval = 1000;
         DownloadProgressTask task = new DownloadProgressTask(3, updater);
         updater.timer = new Timer();
         updater.timer.schedule(task, (long)interval, (long)interval);
      }
   }

   /**
    * Cancels the timer and drops the updater, so a later startProgressUpdates begins with fresh
    * counters.
    */
   public final void stopProgressUpdates() {
      if (this.progressUpdater != null) {
         if (this.progressUpdater.timer != null) {
            cancelTimer(this.progressUpdater.timer);
            this.progressUpdater.timer = null;
         }
         this.progressUpdater = null;
      }
   }
}
