/*
 * Runnable that builds the folder screen's list adapter and posts the result to the UI thread. On
 * its first run in the process it loads saved durations from two private files into the shared
 * savedDurations map. It then builds file items from a selection, a given item list or a directory
 * listing, and creates the adapter and a thumbnail preloader that share one request manager.
 * Finally it posts ListLoadedTask with the count of temporary duration entries.
 */
package app.filebrowser;

import brivelin.app.main.GlideRequestManager;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.util.FileUtils;
import app.util2.FileSorter;
import app.work.AppHelper;
import loading.ListLoadedTask;
import preload.ThumbnailPreloader;
import sizing.PreloadSize;

public final class FolderListLoader implements Runnable {
    public final FileqwertFolderActivityQw activity;
    public final String folderPath;
    public final ArrayList itemList;
    public final ArrayList selectedFiles;
    /**
     * Index of the item named by the intent_scroll_to extra, or -1 when there is no such extra or
     * no item matched.
     */
    public int scrollIndex;

    public FolderListLoader(FileqwertFolderActivityQw activity, String folderPath, ArrayList selectedFiles, ArrayList itemList) {
        this.activity = activity;
        this.folderPath = folderPath;
        this.selectedFiles = selectedFiles;
        this.itemList = itemList;
        this.scrollIndex = -1;
    }

    @Override
    public final void run() {
        FileInputStream durationsData = null;
        FileInputStream durationTempData = null;
        // Number of entries read from dur_tmp.txt
        int i = 0;
        // The static flag is set before reading, so a later run skips reading even if this one
        // fails.
        if (!FileqwertFolderActivityQw.sharedFlag) {
            FileqwertFolderActivityQw.sharedFlag = true;

            try {
                File file = activity.getFileStreamPath("dur_file.txt");
                if (file.exists())
                    durationsData = activity.openFileInput("dur_file.txt");
                if (durationsData != null) {
                    String[] lines;
                    int count = 0;
                    ByteArrayOutputStream sb = new ByteArrayOutputStream();
                    // The file is read one byte at a time into a buffer and decoded as UTF-8 in
                    // one piece, so multi-byte characters stay intact.
                    while ((count = durationsData.read()) != -1) {
                        sb.write(count);
                    }
                    if ((lines = sb.toString("UTF-8").trim().split("\n")) != null) {
                        for (String line : lines) {
                            String[] ar;
                            // Only lines that split into exactly two parts are kept:
                            // movie.mp4=1:05 stores key movie.mp4 with value 1:05, while a line
                            // with a second = is skipped.
                            if ((ar = line.split(Pattern.quote("="))).length == 2) {
                                FileqwertFolderActivityQw.savedDurations.put(ar[0], ar[1]);
                            }
                        }
                    }
                }
                // Temporary entries are put after those of the main file, so for the same key the
                // temporary value wins.
                file = activity.getFileStreamPath("dur_tmp.txt");
                if (file.exists())
                    durationTempData = activity.openFileInput("dur_tmp.txt");
                if (durationTempData != null) {
                    int count = 0;
                    ByteArrayOutputStream sb = new ByteArrayOutputStream();
                    while ((count = durationTempData.read()) != -1) {
                        sb.write(count);
                    }
                    String[] lines = sb.toString("UTF-8").trim().split("\n");
                    for (String line : lines) {
                        String[] ar;
                        if ((ar = line.split(Pattern.quote("="))).length == 2) {
                            i++;
                            FileqwertFolderActivityQw.savedDurations.put(ar[0], ar[1]);
                        }
                    }
                }
            } catch (FileNotFoundException e1) {
                // Any read failure resets the count, so the temporary file is not deleted on that
                // run.
                i = 0;
            } catch (IOException e) {
                i = 0;
            } finally {
                // Close the FileInputStreams; a failing first close skips the second.
                try {
                    if (durationsData != null) {
                        durationsData.close();
                    }
                    if (durationTempData != null) {
                        durationTempData.close();
                    }
                } catch (IOException e) {
                }
            }
            // More than 150 tmp entries deletes the file. Entries already loaded into
            // savedDurations stay in the map.
            if (i > 150) {
                File tmp = activity.getFileStreamPath("dur_tmp.txt");
                if (tmp.exists())
                    tmp.delete();
            }
        }
        int sortOrder = activity.sortOrder;
        // The root folder is listed with sort order -1 instead of the activity's order.
        if (folderPath != null && folderPath.equals(FileqwertFolderActivityQw.rootPath))
            sortOrder = -1;
        ArrayList files;
        // A selection takes precedence over an item list, and only a fresh directory listing looks
        // for the scroll target.
        if (selectedFiles != null) {
            files = FileSorter.toFileItems(activity, selectedFiles);
        } else if (itemList != null) {
            files = FileUtils.sortedFileItems(activity, itemList, sortOrder);
        } else {
            files = FileUtils.listDirectory(activity, folderPath, sortOrder);
            String scrollToPath = activity.getIntent().getStringExtra("intent_scroll_to");
            if (scrollToPath != null) {
                // Only the file name of the extra's path is compared, and the first matching item
                // is highlighted and its index kept.
                String name = new File(scrollToPath).getName();
                for (int index = 0, size = files.size(); index < size; index++) {
                    FileItem fi = (FileItem) files.get(index);
                    if (name.equals(fi.name)) {
                        fi.highlighted = true;
                        scrollIndex = index;
                        break;
                    }
                }
            }
        }
        GlideRequestManager requestManager =
                (GlideRequestManager) com.bumptech.glide.Glide.b(activity).c(activity);
        // The adapter is stored in folderState here, before the UI task runs; the preloader sizes
        // its requests from the static item width and height.
        FileListAdapter frozenAdapter = activity.folderState = new
                FileListAdapter(activity, files, requestManager);
        PreloadSize size =
                new PreloadSize(
                        FileqwertFolderActivityQw.itemWidth,
                        FileqwertFolderActivityQw.itemHeight);
        ThumbnailPreloader preloader = new ThumbnailPreloader(
                requestManager,
                frozenAdapter, size);
        // Nothing is posted once the activity is gone.
        if (!AppHelper.isActivityGone(activity)) {
            activity.runOnUiThread(new ListLoadedTask(this, i, preloader));
        }
    }
}
