/*
 * Runs one copy, move or delete batch for the file list, either through plain File calls or, when
 * targetUri is set, through Storage Access Framework documents. The mode flags, targetDir,
 * targetUri, sourceType, fromCache and entries are public fields that the constructor leaves at
 * their defaults, so they are set before run. run first settles the item list, then records write
 * access and a move strategy in the shared TaskState, and scans sizes for progress. It then
 * processes each item until the list ends, the task is cancelled or a fatal error occurs, while a
 * one-second Timer reports progress. Afterwards it deletes thumbnails of vanished items, posts the
 * result to the UI thread and asks the media scanner to index media that was created or removed.
 */
package app.filebrowser;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.format.Formatter;

import com.google.android.gms.internal.ads.tj0;

import brivelin.app.main.AppHelper;
import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;

import app.download.DownloadTask;
import app.util3.AppUtils;
import app.util.ThumbnailSaveTask;
import app.storage.AppCompatDrawables;
import app.tasks.DispatchRunnable;
import app.thumbnail.ThumbnailCache;
import transfer.TaskState;
import app.util2.FileUtils;
import app.util2.MediaUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** @noinspection rawtypes, unchecked */
public final class FileTransferTask implements Runnable {
    public final FileqwertFolderActivityQw activity;
    public final FileListAdapter session;
    public final androidx.appcompat.widget.y_2 dialogHost;
    /**
     * Shared with the transfer helpers and the progress timer. run fills storageWritable,
     * moveCheck, writeAccess and scanState, and reads cancelled before each item and each child.
     */
    public final TaskState permissionState;
    /**
     * FileItem objects to process. Without fromCache, run always replaces this list through
     * collectItems. With fromCache, a preset list is kept unless it is null or the move goes into
     * the source's own folder.
     */
    public ArrayList entries;
    public File targetDir;
    public Uri targetUri;
    /**
     * Stays -1 until it is set. The value 2 filters out fromCache items already present in the
     * target, 0 and 1 choose how a name clash at the destination is resolved, and the value is
     * also passed to collectItems.
     */
    public int sourceType = -1;
    public boolean copyMode;
    public boolean moveMode;
    public boolean deleteMode;
    public boolean fromCache;
    /**
     * Entries whose source no longer exists after their step. It stays null unless deleting, or
     * moving without fromCache.
     */
    public ArrayList missingItems;
    /**
     * Destinations that exist after their step; allocated only for copy or move.
     */
    public ArrayList createdFiles;
    /**
     * Files from the initial size scan that are gone by the end; allocated only for delete or
     * move.
     */
    public ArrayList newFiles;
    /**
     * Destinations that were not an existing folder kept under its own name. Allocated when
     * fromCache is set, or when the target is the current path of a non-search activity.
     */
    public ArrayList newDirs;

    public FileTransferTask(FileListAdapter session, androidx.appcompat.widget.y_2 dialogHost, TaskState permissionState) {
        this.activity = session.activity;
        this.session = session;
        this.dialogHost = dialogHost;
        this.permissionState = permissionState;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        final FileqwertFolderActivityQw activity = this.activity;
        final String currentFolderPath = activity.getExistingPath();
        // With fromCache the items come from session.historyItems; otherwise they are collected
        // from the target folder.
        final boolean hasTargetUri = fromCache;
        final File targetDir = this.targetDir;

        final FileListAdapter session = this.session;

        if (hasTargetUri) {
            ArrayList srcDirs = new ArrayList();
            // Moving items into the folder they already sit in: all of them go to srcDirs and
            // entries becomes empty, so nothing is transferred and the empty-list exit below is
            // taken. Reading index 0 requires historyItems to be non-empty.
            if (moveMode && ((FileItem) session.historyItems.get(0)).file.getParent().equals(targetDir.getAbsolutePath())) {
                // when same source and destination folder
                srcDirs.addAll(session.historyItems);
                entries = new ArrayList();
            }

            if (entries == null) {
                ArrayList selection = session.historyItems;
                int index = selection.size() - 1;
                File folder = targetDir;

                // Walking backwards keeps removal by index from shifting items not yet visited.
                // Example: selection [a, b, c] with b already in the target leaves [a, c] here and
                // puts b in srcDirs.
                if (sourceType == 2) {
                    for (int i = index; i > -1; i--) {
                        FileItem fItem = (FileItem) selection.get(i);
                        File src = fItem.file;
                        if (new File(folder, src.getName()).exists()) {
                            selection.remove(i);
                            srcDirs.add(fItem);
                        }
                    }
                }

                // entries becomes the same list object as historyItems, which the next line
                // detaches from the session.
                entries = selection;
            }
            session.historyItems = null;

            if (app.work.AppHelper.isActivityGone(activity)) return;

            if (moveMode && srcDirs.size() > 0) {
                // srcDirs is handed to the UI thread only while the session's loadCount still
                // equals the activity's cutLoadCount.
                if (session.loadCount == activity.cutLoadCount) {
                    activity.runOnUiThread(new DispatchRunnable(this, 9, srcDirs));
                }
            }
        } else {
            // Moving into the folder that is currently open yields no work; otherwise the items
            // come from collectItems for the given sourceType.
            entries = moveMode && currentFolderPath != null && currentFolderPath.equals(targetDir.getAbsolutePath()) ? new ArrayList() : FileUtils.collectItems(session, targetDir, sourceType);
        }

        if (app.work.AppHelper.isActivityGone(activity)) return;

        // With nothing to process, TaskRunnable code 15 is posted and run returns before any timer
        // or scan starts.
        if (entries.size() < 1) {
            activity.runOnUiThread(new TaskRunnable(15, this));
            return;
        }

        // initialize variables as per mode
        if (deleteMode) {
            missingItems = new ArrayList();
        }
        if (copyMode || moveMode) {
            createdFiles = new ArrayList();

            // Without fromCache, newDirs exists only when the target is the open folder of a
            // non-search activity, and missingItems is added for moves. With fromCache, newDirs
            // always exists.
            if (!hasTargetUri) {
                boolean currentFolderInvisible = targetDir.getAbsolutePath().equals(activity.getCurrentPath()) && !(activity instanceof FileqwertFolderActivitySearchQw);
                if (currentFolderInvisible) {
                    newDirs = new ArrayList();
                }
                if (moveMode) {
                    missingItems = new ArrayList();
                }
            } else {
                newDirs = new ArrayList();
            }
        }
        if (deleteMode || moveMode) {
            newFiles = new ArrayList();

            // True when initStorageRoots reports exactly one root, which lets pre-Android 11
            // devices skip per-root access checks.
            boolean onePathOnly = app.util.FileUtils.initStorageRoots(activity).size() == 1;

            // On Android 11 and newer the plain-file path is never marked writable. Instead,
            // access is requested for the current folder and, when moving, also for a source
            // folder whose path differs ignoring case.
            if (AppHelper.isAndroid11OrNewer()) {
                permissionState.storageWritable = false;
                permissionState.moveCheck = "no";
                // The first entry's parent stands for every source; entries is non-empty at this
                // point.
                String srcFolderPath = ((FileItem) entries.get(0)).file.getParent(); // parent path to compare
                ArrayList paths = new ArrayList();
                if (currentFolderPath != null) {
                    paths.add(currentFolderPath);
                    if (moveMode) {
                        // additional folder check for move mode
                        if (!currentFolderPath.equalsIgnoreCase(srcFolderPath)) {
                            paths.add(srcFolderPath);
                        }
                    }
                }
                HashMap writeAccess = (HashMap) permissionState.writeAccess;
                if (writeAccess == null) {
                    permissionState.writeAccess = new HashMap();
                }
                for (int u = 0; u < paths.size(); u++) {
                    String path = (String) paths.get(u);
                    File file = new File(path);
                    String storageRoot = null;

                    // Find which storage root this path belongs to
                    for (String root : StorageHelper.storageRoots) {
                        if (StorageHelper.isPathUnderRoot(file.getAbsolutePath(), root)) {
                            storageRoot = root;
                            break;
                        }
                    }

                    // Each checked path maps its root to the returned Uri string, or to "no_write"
                    // when none comes back. Example: a current folder on one root and a source on
                    // another give two map entries.
                    Uri uri = app.util.FileUtils.requestStorageAccess(activity, path, true, false);
                    String uriString = uri != null ? uri.toString() : "no_write";

                    ((HashMap) permissionState.writeAccess).put(storageRoot, uriString);
                }
            } else {
                // A single root means the plain file APIs are used for writing and a move can be
                // treated as same-root.
                if (onePathOnly) {
                    permissionState.storageWritable = true;
                    if (moveMode) {
                        permissionState.moveCheck = "yes";
                    }
                } else {
                    // With several roots, delete needs the current folder under a storage root. A
                    // move needs both the source parent and the current folder under one, and
                    // compares the source and target roots to set moveCheck to "yes" or "no".
                    if (currentFolderPath != null) {
                        if (deleteMode) {
                            if (StorageHelper.isUnderStorageRoot(currentFolderPath)) {
                                permissionState.storageWritable = true;
                            } else {
                                permissionState.storageWritable = false;
                            }
                        } else {
                            String srcFolderPath = ((FileItem) entries.get(0)).file.getParent(); // parent path to compare
                            if (StorageHelper.isUnderStorageRoot(srcFolderPath) && StorageHelper.isUnderStorageRoot(currentFolderPath)) {
                                permissionState.storageWritable = true;
                            } else {
                                permissionState.storageWritable = false;
                            }
                            if (moveMode) {
                                if (app.fileutil.FileUtils.isSameStorageRoot(srcFolderPath, targetDir.getAbsolutePath())) {
                                    permissionState.moveCheck = "yes";
                                } else {
                                    permissionState.moveCheck = "no";
                                }
                            }
                        }
                    } else if (moveMode) {
                        // With no current folder, the same-root decision is deferred to each item
                        // through isSameStorageRoot.
                        permissionState.moveCheck = "check";
                    }
                    // When plain writes are not allowed, every root gets an entry: "normal" for
                    // roots under the storage root, otherwise the resolved SAF Uri string or
                    // "no_write".
                    if (!permissionState.storageWritable) {
                        HashMap writeAccess = (HashMap) permissionState.writeAccess;
                        if (writeAccess == null) {
                            permissionState.writeAccess = new HashMap();
                        }
                        for (String root : StorageHelper.storageRoots) {
                            String resultStr;
                            if (StorageHelper.isUnderStorageRoot(root)) {
                                resultStr = "normal"; // normal file access
                            } else {
                                Uri resultUri = StorageHelper.resolveSafUri(activity, root, true, false);
                                resultStr = resultUri != null ? resultUri.toString() : "no_write";
                            }
                            ((HashMap) permissionState.writeAccess).put(root, resultStr);
                        }
                    }
                }
            }
        }

        // First pass over all entries, used only for progress: directories are expanded by
        // listFilesRecursive into scanState, and plain files are counted here, with folderCount
        // incremented for each file as the field stands.
        FileScanState scanState = new FileScanState(false, true, true, true);
        String basePath = null;
        for (int q = 0; q < entries.size(); q++) {
            FileItem fItem = (FileItem) entries.get(q);
            File src = fItem.file;
            if (basePath == null) {
                basePath = src.getParent();
            }
            if (src.isDirectory()) {
                // include all child folders as well
                AppUtils.listFilesRecursive(src, null, scanState);
            } else {
                // count files and their total size
                scanState.folderCount++;
                scanState.totalBytes += src.length();
                scanState.children.add(src);
            }
        }
        ArrayList sources = scanState.children;
        permissionState.scanState = scanState;

        // A selection of empty files is reported as 1 byte rather than 0.
        if (scanState.totalBytes < 1) {
            scanState.totalBytes = 1;
        }

        // create a timer to show the live updates of total files and total file size
        String totalSizeText = Formatter.formatFileSize(activity, scanState.totalBytes);
        Timer timer = new Timer();

        // The progress task first fires after 1000 ms and then every 1000 ms, until cancelTimer
        // stops it after the main loop.
        timer.schedule(new tj0(this, scanState, totalSizeText, 5), 1000, 1000);

        ArrayList movedItems = new ArrayList();
        int totalItems = entries.size();
        String errorMsg = null;
        ArrayList children = null;

        // cancelled is checked before each entry, so a cancel takes effect between items, or
        // between children inside a folder.
        for (int i = 0; i < totalItems; i++) {
            if (permissionState.cancelled) {
                break;
            }
            FileItem fItem = (FileItem) entries.get(i);
            File src = fItem.file;

            boolean targetFolderExists = false;

            File dest = null;
            // dest stays null when targetDir is null, so the copy and move branches below need a
            // target folder.
            if (targetDir != null) {
                dest = new File(targetDir, src.getName());
                // check if destination already has same file/folder
                if (dest.exists()) {
                    // On a name clash with sourceType 0, API 26+ without targetUri keeps the same
                    // destination and marks it as existing; with targetUri or on older APIs a
                    // unique name is chosen. sourceType 1 always gets a unique name, and other
                    // types keep the clashing destination.
                    if (sourceType == 0) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (targetUri == null) {
                                targetFolderExists = true;
                            } else {
                                dest = AppCompatDrawables.uniqueFile(targetDir, src.getName());
                            }
                        } else {
                            dest = AppCompatDrawables.uniqueFile(targetDir, src.getName());
                        }
                    } else if (sourceType == 1) {
                        dest = AppCompatDrawables.uniqueFile(targetDir, src.getName());
                    }
                }
            }

            // SAF path: every write goes through document Uris under targetUri.
            if (targetUri != null) {
                Uri targetFolderUri = targetUri;
                boolean sameStorageRoot;
                // moveCheck decides whether a move stays on one storage root. "yes" and "no" are
                // fixed for the whole batch, and any other value is checked per item.
                if (moveMode) {
                    String moveCheck = (String) permissionState.moveCheck;
                    if (moveCheck.equals("yes")) {
                        sameStorageRoot = true;
                    } else if (moveCheck.equals("no")) {
                        sameStorageRoot = false;
                    } else {
                        sameStorageRoot = app.fileutil.FileUtils.isSameStorageRoot(src.getAbsolutePath(), targetDir.getAbsolutePath());
                    }
                } else {
                    sameStorageRoot = false;
                }

                // The children list is reused across entries and cleared instead of reallocated.
                if (src.isDirectory()) {
                    if (children == null) {
                        children = new ArrayList();
                    } else {
                        children.clear();
                    }
                    AppUtils.listFilesRecursive(src, children, null);

                    if (copyMode || moveMode) {

                        // The destination name may be a uniquified one, and every child path is
                        // rebased onto it.
                        String targetFolderName = dest.getName();
                        if (moveMode) {
                            // A move walks the recursive listing in reverse order.
                            Collections.reverse(children);
                        }

                        errorMsg = null;
                        for (int s = 0; s < children.size(); s++) {
                            if (permissionState.cancelled) break;
                            File file = (File) children.get(s);
                            // The source prefix is matched case-insensitively, with Pattern.quote
                            // escaping path characters and quoteReplacement escaping the name.
                            // Example: src /s/A, child /s/A/b, dest name "A (1)" gives "A (1)/b",
                            // so targetFolder is targetDir/A (1)/b.
                            String regex = "(?i)^" + Pattern.quote(src.getAbsolutePath());
                            String updatedPath = file.getAbsolutePath();
                            updatedPath = updatedPath.replaceFirst(regex, Matcher.quoteReplacement(targetFolderName));
                            File targetFolder = new File(targetDir, updatedPath);
                            Uri targetFolderUri1 = null;
                            if (!targetFolder.exists()) {
                                // create the missing folders from the outermost one inwards
                                ArrayList filePair = new ArrayList();
                                filePair.add(targetFolder);
                                File parent = targetFolder.getParentFile();
                                while (parent != null) {
                                    if (parent.exists()) {
                                        break;
                                    } else {
                                        filePair.add(parent);
                                        parent = parent.getParentFile();
                                    }
                                }
                                if (filePair.size() > 1) {
                                    Collections.reverse(filePair);
                                }
                                // Each level is created as a directory document under its parent's
                                // document Uri. The first failure stops the chain and leaves
                                // targetFolderUri1 null.
                                for (int w = 0; w < filePair.size(); w++) {
                                    File targetFile = (File) filePair.get(w);
                                    File targetRoot = targetFile.getParentFile();
                                    String targetFileName = targetFile.getName();

                                    Uri uri = FileUtils.getDocumentUri(targetFolderUri, targetRoot);
                                    if (uri == null) {
                                        targetFolderUri1 = null;
                                    } else {
                                        try {
                                            targetFolderUri1 = DocumentsContract.createDocument(activity.getContentResolver(), uri, "vnd.android.document/directory", targetFileName);
                                        } catch (FileNotFoundException e) {
                                            targetFolderUri1 = null;
                                        }
                                    }

                                    if (targetFolderUri1 == null) {
                                        break;
                                    }
                                }
                            } else {
                                targetFolderUri1 = FileUtils.getDocumentUri(targetFolderUri, targetFolder);
                            }
                            if (targetFolderUri1 != null) {
                                if (copyMode) {
                                    errorMsg = app.fileutil.FileUtils.copyFilesInFolderSaf(activity, file, targetDir, targetFolder, targetUri, targetFolderUri1, movedItems, dialogHost, permissionState, false, false, fItem.uri);

                                    if (permissionState.cancelled) break; // stop entire recursive transfer process
                                } else {
                                    errorMsg = app.fileutil.FileUtils.copyFilesInFolderSaf(activity, file, targetDir, targetFolder, targetUri, targetFolderUri1, movedItems, dialogHost, permissionState, true, sameStorageRoot, fItem.uri);

                                    if (permissionState.cancelled) break; // stop entire recursive transfer process

                                    // A move deletes the source child only after it was copied
                                    // without error.
                                    if (errorMsg == null) {
                                        app.fileutil.FileUtils.removeFile(activity, file, (HashMap) permissionState.writeAccess);
                                    }
                                }
                            } else {
                                // When no document Uri could be obtained, the child is recorded in
                                // movedItems and the loop continues unless the message is fatal.
                                errorMsg = "Error: [SAF CM]" + (moveMode ? "Move" : "Copy") + " child folder uri creation failure";
                                movedItems.add(file);
                            }

                            if (errorMsg != null) {
                                // Only these two messages end the child loop early; any other
                                // error moves on to the next child.
                                if (errorMsg.equals("Target Folder Not Found") || errorMsg.equals("Insufficient Storage")) {
                                    break;
                                }
                            }
                        }

                    } else if (deleteMode) {
                        // longest paths first, so a folder is deleted after its children
                        Collections.sort(children, new PathLengthComparator());

                        errorMsg = null;
                        // The label lets a cancel inside the inner loop leave both loops at once.
                        reverse:
                        for (int s = 0; s < children.size(); s++) {
                            if (permissionState.cancelled) break;
                            File file = (File) children.get(s);

                            // Direct files of each folder are deleted first, with progress
                            // updates. The first failure is recorded and stops the inner loop,
                            // which then skips the folder's own deletion.
                            File[] subFiles = file.listFiles();
                            if (subFiles != null) {
                                for (int a = 0; a < subFiles.length; a++) {
                                    if (permissionState.cancelled) break reverse;
                                    File subFile = subFiles[a];
                                    boolean folder = subFile.isDirectory();
                                    if (!folder) {
                                        app.fileutil.FileUtils.updateProgress(activity, dialogHost, subFile, dest, (FileScanState) permissionState.scanState);
                                        errorMsg = FileUtils.deleteSafDocument(activity, subFile, targetUri);
                                        if (errorMsg != null) {
                                            movedItems.add(subFile);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The folder itself is deleted only if its files went cleanly. On
                            // success the loop goes on; otherwise the folder is recorded and the
                            // whole delete stops.
                            if (errorMsg == null) {
                                errorMsg = FileUtils.deleteSafDocument(activity, file, targetUri);
                                if (errorMsg == null) {
                                    continue;
                                }
                            }
                            movedItems.add(file);
                            break;

                        }

                    } else {
                        errorMsg = null;
                    }

                } else {
                    // src is a file
                    app.fileutil.FileUtils.updateProgress(activity, dialogHost, src, dest, (FileScanState) permissionState.scanState);
                    if (copyMode) {
                        errorMsg = FileUtils.copyToSaf(activity, src, targetDir, targetUri, null, dest.getName(), fItem.uri);
                    } else if (deleteMode) {
                        errorMsg = FileUtils.deleteSafDocument(activity, src, targetUri);
                    } else if (moveMode) {
                        errorMsg = app.fileutil.FileUtils.moveFileSaf(activity, src, targetDir, sameStorageRoot, targetUri, null, dest.getName(), permissionState, fItem.uri);
                    } else {
                        errorMsg = null;
                    }
                    // A failed copy or move is reclassified: a missing targetDir gives "Target
                    // Folder Not Found", otherwise lack of space gives "Insufficient Storage";
                    // other messages pass through unchanged.
                    if (errorMsg != null) {
                        movedItems.add(src);
                        if (copyMode || moveMode) {
                            if (!targetDir.exists()) {
                                errorMsg = "Target Folder Not Found";
                            }
                            if (!errorMsg.equals("Target Folder Not Found")) {
                                boolean insufficientStorage = AppCompatDrawables.isInsufficientSpace(src, targetDir.getAbsolutePath());
                                if (insufficientStorage) {
                                    errorMsg = "Insufficient Storage";
                                }
                            }
                        }
                    }
                }

            } else {
                // Plain-file path. Deletion uses transferFiles only when storageWritable is set;
                // otherwise it goes through removeFile with the writeAccess map, and errorMsg is
                // left as it was.
                if (deleteMode) {
                    if (permissionState.storageWritable) {
                        errorMsg = app.fileutil.FileUtils.transferFiles(src, dest, targetDir, movedItems, copyMode, moveMode, deleteMode, activity, dialogHost, permissionState, fItem.uri);
                    } else {
                        app.fileutil.FileUtils.removeFile(activity, src, (HashMap) permissionState.writeAccess);
                    }
                } else {
                    errorMsg = app.fileutil.FileUtils.transferFiles(src, dest, targetDir, movedItems, copyMode, moveMode, deleteMode, activity, dialogHost, permissionState, fItem.uri);
                }
            }
            // An entry whose source vanished after its step, whether deleted or moved, is kept for
            // thumbnail cleanup.
            if (missingItems != null) {
                if (!src.exists()) {
                    missingItems.add(fItem);
                }
            }
            if (createdFiles != null) {
                if (dest != null && dest.exists()) {
                    createdFiles.add(dest);
                    // A destination is listed as new only if it was not an existing folder kept
                    // under the same name.
                    if (newDirs != null && !targetFolderExists) {
                        newDirs.add(dest);
                    }
                }
            }
            // For copy and move, a missing target or full storage stops the whole batch, while
            // other errors go on to the next entry.
            if (errorMsg != null) {
                if (copyMode || moveMode) {
                    if (errorMsg.equals("Target Folder Not Found") || errorMsg.equals("Insufficient Storage")) {
                        break;
                    }
                }
            }
        }

        DownloadTask.cancelTimer(timer);

        // Thumbnails of vanished entries are deleted through their cacheKey; entries without a key
        // are skipped.
        if (missingItems != null) {
            for (int i = 0; i < missingItems.size(); i++) {
                FileItem fItem = (FileItem) missingItems.get(i);
                String cacheKey = fItem.cacheKey;
                if (cacheKey != null) {
                    // Cached thumbnails of removed items are looked up by the item's cache key.
                    File thumbnailFile = ThumbnailCache.getThumbnailFile(activity, cacheKey);
                    thumbnailFile.delete();
                }
            }
        }
        // If the activity is gone, run returns here, after thumbnail cleanup but before the result
        // is posted and before any media scan.
        if (app.work.AppHelper.isActivityGone(activity)) return;

        // ThumbnailSaveTask code 17 receives movedItems and the last errorMsg left by the loop.
        activity.runOnUiThread(new ThumbnailSaveTask(this, movedItems, errorMsg, 17));

        // collect the source files that no longer exist
        if (newFiles != null) {
            if (sources != null) {
                for (int i = 0; i < sources.size(); i++) {
                    File file = (File) sources.get(i);
                    if (!file.exists()) {
                        newFiles.add(file);
                    }
                }
            }
        }
        // add the contents of the created folders
        if (createdFiles != null) {
            // The count is fixed before the loop, so the files appended here are not expanded
            // again. Example: [D] with D holding f1 and f2 becomes [D, f1, f2] after a single
            // pass.
            int createdCount = createdFiles.size();
            for (int i = 0; i < createdCount; i++) {
                File file = (File) createdFiles.get(i);
                if (file.isDirectory()) {
                    FileScanState innerState = new FileScanState(false, false, false, true);
                    AppUtils.listFilesRecursive(file, null, innerState);
                    createdFiles.addAll(innerState.children);
                }
            }
        }
        // update mediastore entry
        ArrayList mediaFiles = createdFiles;
        ArrayList mediaPaths = newFiles;
        ArrayList scanPaths = new ArrayList();
        ArrayList scanMimeTypes = new ArrayList();

        // Created files are gathered with their MIME types for MediaScannerConnection, and
        // directories are expanded into their files first.
        if (mediaFiles != null) {
            for (int i = 0; i < mediaFiles.size(); i++) {
                File file = (File) mediaFiles.get(i);
                if (file.isDirectory()) {
                    FileScanState innerState = new FileScanState(false, false, false, true);
                    AppUtils.listFilesRecursive(file, null, innerState);
                    ArrayList innerChildren = innerState.children;
                    for (int u = 0; u < innerChildren.size(); u++) {
                        AppUtils.collectMediaFile((File) innerChildren.get(u), scanPaths, scanMimeTypes);
                    }
                } else {
                    AppUtils.collectMediaFile(file, scanPaths, scanMimeTypes);
                }
            }
        }
        if (mediaPaths != null) {
            boolean hasVideo = false;
            boolean hasAudio = false;
            boolean hasImage = false;
            for (int i = 0; i < mediaPaths.size(); i++) {
                File file = (File) mediaPaths.get(i);
                String mime = app.util.FileUtils.getMimeTypeForName(file.getName());
                if (mime != null) {
                    // Only the top-level type before "/" is kept, so "video/mp4" gives "video".
                    String type = mime.substring(0, mime.indexOf("/"));
                        switch (type) {
                            case "video":
                                hasVideo = true;
                                break;
                            case "audio":
                                hasAudio = true;
                                break;
                            case "image":
                                hasImage = true;
                                break;
                        }
                }
            }

            // Each removed media kind triggers at most one scanMediaStore call, with codes 1, 2
            // and 3 for video, audio and image.
            if (hasVideo) {
                MediaUtils.scanMediaStore(activity, 1);
            }
            if (hasAudio) {
                MediaUtils.scanMediaStore(activity, 2);
            }
            if (hasImage) {
                MediaUtils.scanMediaStore(activity, 3);
            }
        }
        if (scanPaths.size() > 0) {
            // The path and MIME arrays are parallel, built pairwise by collectMediaFile.
            MediaScannerConnection.scanFile(activity, (String[]) scanPaths.toArray(new String[0]), (String[]) scanMimeTypes.toArray(new String[0]), new PermissionRequest());
        }
    }
}
