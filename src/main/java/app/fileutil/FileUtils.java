/*
 * Gathers static helpers of several kinds. They copy, move and delete files and folder trees with
 * progress rows and returned error strings, probe media and cut video frames through FFmpeg
 * commands, update a download notification, and throw null-check exceptions whose stack traces
 * start at the caller. They also create saved-state handles from lifecycle creation extras, check
 * a component dependency graph for cycles, and launch a coroutine in a scope. The file operations
 * return an error message or null and share one TaskState, whose cancelled flag, scan progress,
 * moveCheck, storageWritable and write-access map steer each step. transferFiles drives
 * copyFilesInFolder, which calls moveOrCopyFile or copyFile and then deleteFile or removeFile.
 * enableSavedStateHandles2 must run before createSavedStateHandle2, which otherwise throws
 * IllegalStateException.
 */
package app.fileutil;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.Spanned;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.widget.y_2;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleAttacher;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStoreOwner;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.play_billing.d2_2;

import app.callbacks.NoBranchMatchedException;

import app.collect.ElementCollection;
import app.collect.ElementIterator;

import app.components.Component;
import app.components.ComponentNode;
import app.components.Dependency;
import app.components.DependencyCycleException;
import app.components.ProvidedKey;

import app.coroutines.CopyableMergeFold;
import app.coroutines.DispatchSupport;
import app.coroutines.DispatcherHolder;
import app.coroutines.StandaloneTask;
import app.coroutines.context.CopyableFolds;
import app.coroutines.context.EmptyExecutionContext;
import app.coroutines.context.ExecutionContext;
import app.coroutines.internal.ThreadContextSupport;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.scheduling.SchedulerDispatcher;
import app.coroutines.scope.ContextScope;
import app.coroutines.start.StartModes;

import kotlin.jvm.functions.Function2;

import app.work.AppHelper;

import brivelin.app.main.R;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.main.FileInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.media.MediaFrameRetriever;
import probe.StreamInfo;

import app.util2.FFprobeWrapper;
import app.util2.FFmpegRunner;
import app.util2.MediaUtils;
import app.util2.ViewModelFactory;

import app.filebrowser.StorageHelper;
import app.filebrowser.FileScanState;
import app.filebrowser.RowTextUpdater;

import app.download.DownloadInfo;
import app.download.DownloadTask;
import app.download.DownloadNotifier;

import app.holder.DataHolder;
import app.keys.Key;
import app.lifecycle.CreationExtrasMap;
import notification.NotificationBuilder;
import notify.NotificationBundle;
import app.nio.NioFileOps;
import app.platform.SuppressionSupport;
import app.refs.ObjectRef;
import app.runtime.LateinitException;
import app.runtime.UnitValue;
import app.savedstate.RegistryOwner;
import app.savedstate.StateProvider;
import app.service.ServiceConfigException;
import app.storage.AppCompatDrawables;
import transfer.TaskState;
import app.util3.AppUtils;

/**
 * Every member is static, and being abstract the class cannot be constructed directly.
 */
public abstract class FileUtils {

    /**
     * createSavedStateHandle2 reads the creation extras map with these three keys. The first two
     * must map to a value or it throws IllegalArgumentException, while the default-arguments entry
     * may be absent.
     */
    public static final Key savedStateRegistryOwnerKey = new Key();
    public static final Key viewModelStoreOwnerKey = new Key();
    public static final Key defaultArgsKey = new Key();

    /**
     * Error texts that the move helpers return rather than throw. The bracketed tag names the path
     * that failed: NIO move, plain rename, or the API 24 document move.
     */
    private static final String ERROR_NIO_MOVE_IOEXCEPTION = "Error: [NIO MOVE]IOException";
    private static final String ERROR_NORMAL_MOVE_FAILURE =
            "Error: [NORMAL MOVE]File move failure";
    private static final String ERROR_API24_SOURCE_DOC_NULL =
            "Error: [API 24 MOVE SAF]Source doc uri is null";
    private static final String ERROR_API24_SOURCE_PARENT_DOC_NULL =
            "Error: [API 24 MOVE SAF]Source parent doc uri is null";
    private static final String ERROR_API24_FILE_NOT_FOUND =
            "Error: [API 24 MOVE SAF]FileNotFoundException";
    private static final String ERROR_API24_FILE_NOT_MOVED =
            "Error: [API 24 MOVE SAF]File not moved";

    /**
     * Always throws, prefixing the message with the service class name, so it never returns
     * normally.
     */
    public static void fail(Class service, String msg) {
        throw new ServiceConfigException(service.getName() + ": " + msg);
    }

    /**
     * The message becomes "url:line: error". fail always throws, so the statement after it is not
     * reached.
     */
    public static void failAt(Class service, URL url, int lineNo, String error) {
        fail(service, url + ":" + lineNo + ": " + error);
        throw null;
    }

    /**
     * A List is answered by index, and an empty list throws NoSuchElementException. Any other
     * collection is walked to its end, so [a, b, c] returns c either way.
     */
    public static Object getLastElement(AbstractCollection collection) {

        if (collection instanceof List) {
            List list = (List) collection;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }

            return list.get(list.size() - 1);
        }

        Iterator j = collection.iterator();
        while (true) {
            // Each pass keeps the element just read, and the loop returns it once the iterator
            // reports nothing further.
            Object a = j.next();
            if (!j.hasNext()) {
                return a;
            }
        }
    }

    // Returns the only element, or throws if there are more
    public static Object getSingleElement(ElementCollection iterator) {

        // The message lists at most five elements: the first, then up to four more from the loop.
        // With seven elements a..g it reads "expected one element but was: <a, b, c, d, e, ...>",
        // because two remain after the loop.
        ElementIterator iter = iterator.listIterator(0);

        Object first = iter.next();
        if (!iter.hasNext()) {
            return first;
        }

        StringBuilder sb = new StringBuilder("expected one element but was: <").append(first);
        for (int i = 0; i < 4 && iter.hasNext(); i++) {
            sb.append(", ").append(iter.next());
        }

        if (iter.hasNext()) {
            sb.append(", ...");
        }

        sb.append('>');

        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Asks a DataHolder built from the store owner and ViewModelFactory(1) for the handles view
     * model under a fixed key. createSavedStateHandle2 keeps its per-key handle map in the
     * returned object.
     */
    public static final SavedStateHandlesVM getSavedStateHandlesVM(ViewModelStoreOwner receiver) {
        checkParameterNotNull(receiver, "<this>");

        DataHolder provider = new DataHolder(receiver, new ViewModelFactory(1));
        return (SavedStateHandlesVM) provider.getViewModel(SavedStateHandlesVM.class,
                "androidx.lifecycle.internal.SavedStateHandlesVM");
    }

    /**
     * Works as a lenient formatter. Each argument is first turned into a string in place, which
     * overwrites the caller's array when one is passed directly. Then each "%s" in order takes the
     * next argument, and arguments left over are appended in brackets. formatMessage("a %s b %s",
     * 1) gives "a 1 b %s", and formatMessage("x %s", 1, 2, 3) gives "x 1 [2, 3]".
     */
    public static String formatMessage(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // toString itself failed, so the class name and identity hash stand in for the
                    // object. The failure is logged at WARNING, and the argument becomes a marker
                    // naming that identity and the exception class.
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));

                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = d2_2.p("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = arg;
        }

        // Sized for the template plus about sixteen characters per argument, so most messages fit
        // without the builder growing.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Only the literal two characters "%s" count as a placeholder. Any other % sequence is
            // copied as plain text.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Moves past the two placeholder characters so the next search and the next copied
            // span start after them.
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // Any argument that found no placeholder still appears, so no value is lost from the
        // message.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * For 0, 1 or 2 the result is one more, so 2 gives 3. From 3 up to 2^30 it is the value
     * divided by 0.75, plus one, truncated: 12 gives 17. At or above 2^30 it is Integer.MAX_VALUE,
     * and negative input comes back unchanged.
     */
    public static final int newCapacity(int oldCapacity) {
        int j;
        if (oldCapacity >= 0) {
            if (oldCapacity < 3) {
                j = oldCapacity + 1;
            } else if (oldCapacity < 1073741824) {
                j = (int) ((oldCapacity / 0.75f) + 1.0f);
            } else {
                return Integer.MAX_VALUE;
            }
            return j;
        }
        return oldCapacity;
    }

    // Reads one line of a provider-configuration file; returns the next line number, or -1 at the end
    public static int parseExpression(Class service, URL url, BufferedReader reader, int lineNo,
                                      ArrayList<String> names, TreeSet<String> heap) {
        // A blank or comment-only line still advances the line number. Only the end of input
        // returns -1.
        String line;
        try {
            // IOException is rethrown unchecked through rethrowUnchecked, so callers need no
            // throws clause for it.
            line = reader.readLine();
        } catch (IOException x) {
            throw rethrowUnchecked(x);
        }
        if (line == null)
            return -1;
        // Text from the first '#' on is dropped before trimming, so "a.B # note" becomes "a.B".
        int ci = line.indexOf('#');
        if (ci >= 0) line = line.substring(0, ci);
        line = line.trim();
        int n = line.length();
        if (n != 0) {
            // After trimming, any inner space or tab is a syntax error. failAt throws, so checking
            // stops at the first problem.
            if ((line.indexOf(' ') >= 0) || (line.indexOf('\t') >= 0))
                failAt(service, url, lineNo,
                        "Illegal configuration-file syntax");
            // The first code point must start a Java identifier, and the rest must be identifier
            // parts or dots. So "a.b.Impl" passes, while "1abc" and "a-b" throw.
            int cp = line.codePointAt(0);
            if (!Character.isJavaIdentifierStart(cp))
                failAt(service, url, lineNo,
                        "Illegal provider-class name: ".concat(line));
            // The index advances by the code point's char count, so a surrogate pair is checked as
            // one character.
            for (int i1 = Character.charCount(cp); i1 < n; i1 += Character.charCount(cp)) {
                cp = line.codePointAt(i1);
                if (!Character.isJavaIdentifierPart(cp) && (cp != '.'))
                    failAt(service, url, lineNo,
                            "Illegal provider-class name: ".concat(line));
            }
            // heap filters duplicates, while names keeps the first-seen order. A repeated name is
            // skipped without error.
            if (!heap.contains(line)) {
                names.add(line);
                heap.add(line);
            }
        }
        // Reached only when the line passed every check or was blank.
        return lineNo + 1;
    }

    /**
     * The loop keeps the last frame whose class matches, and the copy starts after it. So
     * [FileUtils.checkNotNull, FileUtils.x, Caller.m] becomes [Caller.m]. With no match startHere
     * stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(String className, RuntimeException e) {
        StackTraceElement stackTrace[] = e.getStackTrace();
        int startHere = -1;
        int size = stackTrace.length;
        for (int i = 0; i < size; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                startHere = i;
            }
        }
        e.setStackTrace(Arrays.copyOfRange(stackTrace, startHere + 1, size));
    }

    /**
     * The second argument comes first: prependString("b", "a") gives "ab". A null s is appended as
     * "null" by string concatenation.
     */
    public static String prependString(Object s, String s2) {
        return s2 + s;

    }

    /**
     * The trace is trimmed so its top frame is the code that read the unset property, not this
     * helper.
     */
    public static void throwUninitialized(String varName) {
        LateinitException e = new LateinitException(d2_2.m("lateinit property ", varName, " has not been initialized"));
        trimStackTrace(FileUtils.class.getName(), e);
        throw e;
    }

    /**
     * Takes only the first entry in insertion order and ignores the rest. An empty map makes
     * next() throw NoSuchElementException. The result is the immutable map from
     * Collections.singletonMap.
     */
    public static final Map toSingletonMap(LinkedHashMap map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
        checkExpressionNotNull(singleton, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singleton;
    }

    /**
     * translateM expects a 4x4 column-major matrix at offset 0. Shorter or longer arrays are
     * rejected here first. z is fixed at 0, so only x and y move.
     */
    public static void translateMatrix(float[] matrix, float x, float y) {
        if (matrix.length != 16) {
            throw new RuntimeException("Need a 16 values matrix.");
        }
        Matrix.translateM(matrix, 0, x, y, 0.0F);
    }

    /**
     * Copies, moves or deletes a file or folder tree.
     *
     * @return an error message, or null on success.
     */
    public static String transferFiles(File sourceRoot, File targetFree, File targetRootFolder,
                                       ArrayList<File> failedOps, boolean copy,
                                       boolean move, boolean delete,
                                       FileqwertFolderActivityQw folderActivity,
                                       y_2 activityRef, TaskState taskState,
                                       Uri targetParent) {
        // moveCheck "yes" or "no" forces the choice. Any other value asks isSameStorageRoot, and
        // only a same-root move may use a direct move instead of copy and delete.
        boolean moveWithinSameRoot;
        String operationName;
        if (move) {
            moveWithinSameRoot = ((String) taskState.moveCheck).equals("yes") ? true
                    : (((String) taskState.moveCheck).equals("no") ? false : isSameStorageRoot(
                    sourceRoot.getAbsolutePath(), targetRootFolder.getAbsolutePath()));
            operationName = "Move";
        } else {
            operationName = "Copy";
            moveWithinSameRoot = false;
        }

        // error holds the latest step's result. On cancellation it is returned as it stands, which
        // may be null.
        String error = null;
        if (sourceRoot.isDirectory()) {
            ArrayList<File> allFileStructure = new ArrayList<>();
            // The code treats each listed entry as a folder: it lists each one's direct files and
            // mirrors it under the target.
            AppUtils.listFilesRecursive(sourceRoot, allFileStructure, null);
            // Neither copy nor move: only the delete flag does anything. With no flag set the
            // method returns null without touching files.
            if (!copy && !move) {
                if (delete) {
                    // delete the deepest folders first
                    Collections.reverse(allFileStructure);
                    // Each folder's plain files are deleted before the folder itself, and the
                    // first failure stops the whole delete.
                    for (File folder : allFileStructure) {
                        if (taskState.cancelled) return error;
                        File[] files = folder.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (taskState.cancelled) return error;
                                if (!file.isDirectory()) {
                                    updateProgress(folderActivity, activityRef, file, targetFree,
                                            (FileScanState) taskState.scanState);
                                    error = deleteFile(file);
                                    if (error != null) {
                                        failedOps.add(file);
                                        // Leaving with error set skips the folder's own deletion
                                        // below. The folder is then recorded in failedOps after
                                        // the file, and the outer loop ends.
                                        break;
                                    }
                                }
                            }
                        }
                        if (error == null) {
                            error = deleteFile(folder);
                            if (error == null) {
                                continue;
                            }
                        }
                        failedOps.add(folder);
                        break;
                    }
                }
            } else {
                // The source root prefix of each path is replaced by the target's name,
                // case-insensitively. For root /a/Src, target "Src (1)" and entry /a/Src/sub, the
                // new path is "Src (1)/sub" under targetRootFolder. Pattern.quote and
                // quoteReplacement keep regex characters in the path and any $ or \ in the name
                // literal.
                String basename = targetFree.getName();
                // When moving, the list is walked in reverse. Each source folder is deleted once
                // copyFilesInFolder has moved its files, which only succeeds on an emptied folder.
                if (move) {
                    Collections.reverse(allFileStructure);
                }
                for (File file : allFileStructure) {
                    if (taskState.cancelled) return error;

                    String sourcesToDestination = file.getAbsolutePath().replaceFirst(
                            "(?i)^" + Pattern.quote(sourceRoot.getAbsolutePath()),
                            Matcher.quoteReplacement(basename));
                    File mkdirFile = new File(targetRootFolder, sourcesToDestination);
                    // mkdirs may fail, so existence is checked again before any file goes into the
                    // folder.
                    if (!mkdirFile.exists()) {
                        mkdirFile.mkdirs();
                    }
                    if (mkdirFile.exists()) {
                        // Copy passes move=false. Moves pass moveWithinSameRoot so
                        // copyFilesInFolder can pick a direct move per file.
                        if (copy) {
                            error = copyFilesInFolder(folderActivity, file, targetRootFolder,
                                    mkdirFile, failedOps, activityRef, taskState, false, false,
                                    targetParent);
                            if (taskState.cancelled) return error;
                        } else {
                            error = copyFilesInFolder(folderActivity, file, targetRootFolder,
                                    mkdirFile, failedOps, activityRef, taskState, true,
                                    moveWithinSameRoot, targetParent);

                            if (taskState.cancelled) return error;

                            if (error == null) {
                                // storageWritable chooses a plain delete. Otherwise deletion goes
                                // through the write access recorded for the folder's storage root.
                                if (taskState.storageWritable) {
                                    deleteFile(file);
                                } else {
                                    removeFile(folderActivity, file, (HashMap<String, String>) taskState.writeAccess);
                                }
                            }
                        }
                        // Only these two errors abort the whole transfer. Any other error is
                        // already in failedOps, and the loop continues with the next folder.
                        if (error != null && (error.equals("Target Folder Not Found")
                                || error.equals("Insufficient Storage"))) {
                            return error;
                        }
                    } else {
                        // A folder that could not be created is recorded, and the loop goes on
                        // with the remaining folders.
                        error = "Error: [CM NORMAL]" + operationName +
                                "  folder creation failure";
                        failedOps.add(file);
                    }
                }
            }
        } else {
            // A single file: it is counted in the progress row before the operation, so it shows
            // even if the operation fails.
            updateProgress(folderActivity, activityRef, sourceRoot, targetFree,
                    (FileScanState) taskState.scanState);
            if (copy) {
                error = copyFile(folderActivity, sourceRoot, targetFree, targetParent);
            } else if (delete) {
                error = deleteFile(sourceRoot);
            } else if (move) {
                error = moveOrCopyFile(folderActivity, sourceRoot, targetFree,
                        moveWithinSameRoot, taskState, targetParent);
            } else {
                error = null;
            }
            // The source is recorded whatever the failure. A missing target root then overrides
            // the message with "Target Folder Not Found". Otherwise a lack of space for the source
            // becomes "Insufficient Storage", and the original text is kept only when neither
            // applies.
            if (error != null) {
                failedOps.add(sourceRoot);
                if (copy || move) {
                    if (!targetRootFolder.exists()) {
                        error = "Target Folder Not Found";
                    }
                    if (!error.equals("Target Folder Not Found")
                            && AppCompatDrawables.lacksSpaceFor(sourceRoot, targetRootFolder.getAbsolutePath())) {
                        error = "Insufficient Storage";
                    }
                }
            }
        }
        return error;
    }

    /**
     * Deletes a file by the write access recorded for its storage root.
     */
    public static void removeFile(FileqwertFolderActivityQw folderActivity,
                                  File file, HashMap<String, String> storageWriteAccessMap) {
        // A null map, a path under no known root, a missing entry or "no_write" all leave the file
        // in place.
        if (storageWriteAccessMap != null) {
            String storageRoot = null;
            // The first root that contains the path selects the map entry.
            for (String root : StorageHelper.storageRoots) {
                if (StorageHelper.isPathUnderRoot(file.getAbsolutePath(), root)) {
                    storageRoot = root;
                    break;
                }
            }
            if (storageRoot != null) {
                String writeAccessStatus = storageWriteAccessMap.get(storageRoot);
                if (writeAccessStatus != null && !writeAccessStatus.equals("no_write")) {
                    // "normal" means direct file deletion. Any other value is parsed as a document
                    // tree uri and used for a storage access framework delete.
                    if (writeAccessStatus.equals("normal")) {
                        deleteFile(file);
                        return;
                    }
                    app.util2.FileUtils.deleteSafDocument(folderActivity, file, Uri.parse(writeAccessStatus));
                }
            }
        }
    }

    public static boolean extractVideoFrame(Context context, String filePath, int samples, boolean isWidth, String Duration, String outputPath) {
        // Paths from file: uris are used directly. Other uris go through FFmpegKitConfig.c before
        // being handed to ffmpeg.
        String realFilePath = filePath.startsWith("file:") ? Uri.parse(filePath).getPath() : FFmpegKitConfig.c(context, Uri.parse(filePath));

        List<String> command = new ArrayList<>();
        // Only errors are logged, keeping the command's output quiet.
        command.add("-loglevel");
        command.add("error");


        // With a position, -ss comes before -i and exactly one frame is written. Without one, no
        // frame count is given.
        if (Duration != null) {
            command.add("-ss");
            command.add(Duration);
            command.add("-i");
            command.add(realFilePath);
            command.add("-frames:v");
            command.add("1");

        } else {
            command.add("-i");
            command.add(realFilePath);
        }

        // The -1 side is computed by ffmpeg to keep the aspect ratio. With samples 301 and
        // isWidth, the filter becomes "scale=302:-1".
        command.add("-vf");
        // the scaled side must be even
        if (samples % 2 != 0) samples += 1;
        if (isWidth) {
            command.add("scale=" + samples + ":-1");
        } else {
            command.add("scale=-1:" + samples);
        }
        command.add(outputPath);
        FFmpegRunner.execute(command.toArray(new String[0]));
        // the frame was written if the output file exists
        return (new File(outputPath)).exists();
    }

    /**
     * Surrounding whitespace is trimmed, so " 42 " gives 42. Blank or non-numeric text gives -1,
     * the same as a literal "-1". A null argument throws from trim.
     */
    public static int parseIntOrDefault(String inputintofx) {
        String trimfx = inputintofx.trim();
        if (!trimfx.isEmpty()) {
            try {
                return Integer.parseInt(trimfx);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Reads size, duration and tags of a media file, through ffprobe and, where it gives nothing, the platform retriever.
     */
    public static w2_2 getMediaInfo(Context context, String uriString) {
        // Results go into the returned object: the width into a, the height into b, the duration
        // in milliseconds into c, its formatted text into d, and title, artist and album into e, f
        // and g.
        Uri uri = Uri.parse(uriString);
        boolean isFileUri = uriString.startsWith("file:");
        MediaFrameRetriever retriever = null;
        String path;
        String fileName;
        // A file: uri gives its path and name directly. Any other uri takes its name from FileInfo
        // and its path from FFmpegKitConfig.c.
        if (isFileUri) {
            path = uri.getPath();
            fileName = path != null ? new File(path).getName() : null;
        } else {
            FileInfo fileInfo = new FileInfo(context, uri, 1);
            path = FFmpegKitConfig.c(context, uri);
            fileName = fileInfo.name;
        }
        // Only a mime type starting with "audio" marks audio. A null name or unknown type is
        // treated as video, so dimensions are read and tags are not.
        String mimeType = app.util.FileUtils.getMimeTypeForName(fileName);
        boolean isAudio;
        if (mimeType != null && mimeType.startsWith("audio")) {
            isAudio = true;
        } else {
            isAudio = false;
        }
        w2_2 info = new w2_2(1);
        app.c_2 information = FFprobeWrapper.getMediaInformation(path).information;
        // ffprobe returned nothing, so the platform retriever alone fills the result: the duration
        // always, dimensions for video, and tags for audio.
        if (information == null) {
            MediaFrameRetriever fallback = new MediaFrameRetriever(context, uri, info, isAudio);
            fallback.readDuration();
            if (!isAudio) {
                fallback.readDimensions();
            }
            if (isAudio) {
                fallback.readTags();
            }
            fallback.release();
            return info;
        }
        int width = 0;
        int height = 0;
        // Width and height each keep the first non-zero value across all streams, so they may come
        // from different streams.
        for (StreamInfo stream : (List<StreamInfo>) information.streams) {
            JSONObject properties = stream.properties;
            if (width == 0) {
                width = properties.optInt("width", 0);
            }
            if (height == 0) {
                height = properties.optInt("height", 0);
            }
        }
        info.a = width;
        info.b = height;
        JSONObject format = ((JSONObject) information.properties).optJSONObject("format");
        String duration;
        // ffprobe reports seconds as text. "12.345" becomes 12345 milliseconds, and unparsable
        // text is logged and leaves the duration at zero.
        if (format == null || !format.has("duration")) {
            duration = null;
        } else {
            duration = format.optString("duration");
        }
        if (duration != null) {
            try {
                info.c = (long) (Double.parseDouble(duration) * 1000.0);
                info.d = app.util.FileUtils.formatDuration(info.c);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Each tag is stored only when non-empty, so a blank title is not overwritten into e.
        JSONObject tagsFormat = ((JSONObject) information.properties).optJSONObject("format");
        if (tagsFormat != null) {
            JSONObject tags = tagsFormat.optJSONObject("tags");
            if (tags != null) {
                String title = tags.optString("title", "");
                if (!title.isEmpty()) {
                    info.e = title;
                }
                String artist = tags.optString("artist", "");
                if (!artist.isEmpty()) {
                    info.f = artist;
                }
                String album = tags.optString("album", "");
                if (!album.isEmpty()) {
                    info.g = album;
                }
            }
        }
        // The retriever fills only what ffprobe left empty. One instance is created lazily, shared
        // by the three checks and released once at the end.
        if (info.c == 0L) {
            retriever = new MediaFrameRetriever(context, uri, info, isAudio);
            retriever.readDuration();
        }
        if (!isAudio && (info.a == 0 || info.b == 0)) {
            if (retriever == null) {
                retriever = new MediaFrameRetriever(context, uri, info, isAudio);
            }
            retriever.readDimensions();
        }
        // Tags are read from the retriever only when all three are still missing. One tag from
        // ffprobe is enough to skip it.
        if (isAudio && (String) info.e == null && (String) info.f == null && (String) info.g == null) {
            if (retriever == null) {
                retriever = new MediaFrameRetriever(context, uri, info, isAudio);
            }
            retriever.readTags();
        }
        if (retriever != null) {
            retriever.release();
        }
        return info;
    }

    public static String extractRotation(Context context, Uri uri) {
        String rotation;
        // The rotation metadata comes back as text. Any RuntimeException while opening or reading
        // yields null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        } catch (RuntimeException e) {
            e.printStackTrace();
            rotation = null;
        }
        // release is wrapped because it is declared to throw IOException, which is only logged.
        try {
            retriever.release();
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Moves a file directly when moveDirectly is set, otherwise copies it and deletes the source.
     */
    public static String moveOrCopyFile(FileqwertFolderActivityQw folderActivity,
                                        File src, File dst, boolean moveDirectly,
                                        TaskState taskState, Uri targetParent) {
        String error;
        // Direct move: from API 26 an NIO move that replaces an existing target, below that
        // File.renameTo. Either failure returns its fixed message.
        if (moveDirectly) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CopyOption[] options = new CopyOption[]{
                        StandardCopyOption.REPLACE_EXISTING};
                // Preset so the catch can return it. On success it is cleared to null below.
                error = ERROR_NIO_MOVE_IOEXCEPTION;
                try {
                    NioFileOps.move(src.toPath(), dst.toPath(), options);
                } catch (IOException e) {
                    return error;
                }
            } else if (!src.renameTo(dst)) {
                return ERROR_NORMAL_MOVE_FAILURE;
            }
            error = null;
        } else {
            // Otherwise the file is copied, and the source is deleted only after a successful
            // copy. The deletion's outcome does not change the returned value.
            error = copyFile(folderActivity, src, dst, targetParent);
            if (error == null) {
                if (taskState.storageWritable) {
                    deleteFile(src);
                } else {
                    removeFile(folderActivity, src, (HashMap<String, String>) taskState.writeAccess);
                }
            }
        }
        return error;
    }

    /**
     * Moves a file through the storage access framework, directly where possible, otherwise by copy and delete.
     */
    public static String moveFileSaf(FileqwertFolderActivityQw folderActivity, File source, File targetFolder,
                                     boolean moveDirectly, Uri treeUri, Uri targetFolderUri, String name,
                                     TaskState taskState, Uri sourceUri) {
        String error;
        // A direct document move needs the flag, API 24 and a target name equal to the source name
        // ignoring case. A differing name falls to copy and delete.
        if (moveDirectly && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && source.getName().equalsIgnoreCase(name)) {
            Uri sourceDocUri = app.util2.FileUtils.getDocumentUri(treeUri, source);
            if (sourceDocUri == null) {
                error = ERROR_API24_SOURCE_DOC_NULL;
            } else {
                Uri sourceParentDocUri = app.util2.FileUtils.getDocumentUri(treeUri, source.getParentFile());
                if (sourceParentDocUri == null) {
                    error = ERROR_API24_SOURCE_PARENT_DOC_NULL;
                } else {
                    // A target uri not supplied is derived from the tree. If that fails the method
                    // returns at once.
                    if (targetFolderUri == null) {
                        targetFolderUri = app.util2.FileUtils.getDocumentUri(treeUri, targetFolder);
                        if (targetFolderUri == null) {
                            return "Error: [API 24 MOVE SAF]Target folder uri is null";
                        }
                    }
                    // Preset so a FileNotFoundException leaves this message. A null result from
                    // moveDocument means the document was not moved.
                    error = ERROR_API24_FILE_NOT_FOUND;
                    try {
                        error = DocumentsContract.moveDocument(folderActivity.getContentResolver(), sourceDocUri,
                                sourceParentDocUri, targetFolderUri) == null ? ERROR_API24_FILE_NOT_MOVED : null;
                    } catch (FileNotFoundException e) {
                        // the FileNotFoundException message stays as the result
                    }
                }
            }
        } else {
            // Copy through the storage access framework, then delete the source only when the copy
            // succeeded.
            error = app.util2.FileUtils.copyToSaf(folderActivity, source, targetFolder, treeUri, targetFolderUri, name, sourceUri);
            if (error == null) {
                if (taskState.storageWritable) {
                    deleteFile(source);
                } else {
                    removeFile(folderActivity, source, (HashMap<String, String>) taskState.writeAccess);
                }
            }
        }
        return error;
    }

    public static boolean isSameStorageRoot(String path1, String path2) {
        // The first root containing path1 decides the answer. With roots /r1 and /r2, "/r1/a"
        // against "/r2/b" gives false, and a path1 under no root gives false.
        for (String root : StorageHelper.storageRoots) {
            if (StorageHelper.isPathUnderRoot(path1, root))
                return StorageHelper.isPathUnderRoot(path2, root);
        }
        return false;
    }

    /**
     * Copies a file, from a content uri when one is given.
     *
     * @return an error message, or null on success.
     */
    public static String copyFile(Context c, File source, File target, Uri sourceUri) {
        // From API 26, a plain file copy uses NIO, keeping attributes and replacing the target. A
        // content uri, or an older platform, uses the stream path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sourceUri == null) {
            String error = null;
            CopyOption[] options = new CopyOption[]{
                    StandardCopyOption.COPY_ATTRIBUTES,
                    StandardCopyOption.REPLACE_EXISTING};
            try {
                NioFileOps.copy(source.toPath(), target.toPath(), options);
            } catch (IOException e) {
                error = "Error: [NIO COPY]IOException";
            }
            return error;
        } else {
            FileInputStream in = null;
            FileOutputStream outputStream = null;
            ParcelFileDescriptor inputPFD = null;
            try {
                try {
                    if (sourceUri != null) {
                        inputPFD = c.getContentResolver()
                                .openFileDescriptor(sourceUri, "r");
                        in = new FileInputStream(inputPFD.getFileDescriptor());
                    } else {
                        in = new FileInputStream(source);
                    }
                    outputStream = new FileOutputStream(target);
                    FileChannel inputChannel = in.getChannel();
                    FileChannel outputChannel = outputStream.getChannel();
                    // The byte count always comes from source.length(), even when the data is read
                    // from the uri descriptor.
                    long totalBytes = source.length();
                    long position = 0L;
                    while (position < totalBytes) {
                        // transferTo may move fewer bytes than asked, so the loop repeats. A zero
                        // or negative count ends it rather than spinning.
                        long transferred = inputChannel.transferTo(position, totalBytes - position, outputChannel);
                        if (transferred <= 0) {
                            break;
                        }
                        position += transferred;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (in != null) in.close();
                    if (outputStream != null) outputStream.close();
                    if (inputPFD != null) inputPFD.close();
                    return "Error :[NORMAL COPY]IOException";
                } catch (Throwable t) {
                    try {
                        if (in != null) in.close();
                        if (outputStream != null) outputStream.close();
                        if (inputPFD != null) inputPFD.close();
                    } catch (IOException e) {
                        // the original failure is rethrown below
                    }
                    throw t;
                }
                // Closing after a successful copy can still fail, which yields the stream-closing
                // message rather than null.
                in.close();
                outputStream.close();
                if (inputPFD != null) inputPFD.close();
                return null;
            } catch (IOException e) {
                return "Error :[NORMAL COPY]Stream Closing IO Exception";
            }
        }
    }

    /**
     * Deletes a file.
     *
     * @return an error message, or null on success.
     */
    public static String deleteFile(File file) {
        // From API 26 Files.delete throws for a missing file or a non-empty directory. Below that,
        // File.delete returns false in those cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Files.delete(file.toPath());
            } catch (IOException e) {
                return "Error: [NIO DELETE]IOException";
            }
        } else {
            if (!file.delete()) {
                return "Error: [NORMAL DELETE]Can't delete file";
            }
        }
        return null;
    }

    public static String copyFilesInFolder(FileqwertFolderActivityQw folderActivity,
                                           File sourceFolder, File targetRootFolder, File targetFolder,
                                           ArrayList<File> failedOps, y_2 activityRef,
                                           TaskState taskState, boolean move,
                                           boolean moveDirectly, Uri sourceUri) {
        // Only direct, readable, non-directory files are handled here. Subfolders are left to the
        // caller's folder walk.
        File[] files = sourceFolder.listFiles();
        String error = null;
        if (files != null) {
            boolean stop = false;
            for (File sourceFile : files) {
                if (taskState.cancelled) return error;
                if (sourceFile.canRead() && !sourceFile.isDirectory()) {
                    // The target keeps the source file's name inside targetFolder.
                    File targetFile = new File(targetFolder, sourceFile.getName());
                    updateProgress(folderActivity, activityRef, sourceFile, targetFile, (FileScanState) taskState.scanState);
                    if (move) {
                        error = moveOrCopyFile(folderActivity, sourceFile, targetFile, moveDirectly, taskState, sourceUri);
                    } else {
                        error = copyFile(folderActivity, sourceFile, targetFile, sourceUri);
                    }
                    // A failure is recorded, but the loop stops only when the target is gone or
                    // space runs out. error holds only the latest file's result: if file A fails
                    // and file B then succeeds, the method returns null.
                    if (error != null) {
                        failedOps.add(sourceFile);
                        if (!targetRootFolder.exists() || !targetFolder.exists()) {
                            error = "Target Folder Not Found";
                            stop = true;
                        }
                        if (!stop && AppCompatDrawables.lacksSpaceFor(sourceFile, targetRootFolder.getAbsolutePath())) {
                            error = "Insufficient Storage";
                            stop = true;
                        }
                    }
                }
                if (stop) {
                    return error;
                }
            }
            return error;
        }
        return error;
    }

    /**
     * Counts a processed file and shows its name and size in the row of the folder screen.
     */
    public static void updateProgress(FileqwertFolderActivityQw c, y_2 activityRef, File source,
                                      File target, FileScanState progress) {
        // usedBytes grows by the file size, and root records the target, or the source when no
        // target is given.
        long size = source.length();
        progress.usedBytes += size;
        progress.root = (target == null ? source : target);

        int fileCount = progress.fileCount;
        int folderCount = progress.folderCount;
        // The row is posted to the UI thread only while the activity is still present. It shows
        // fileCount as it was before this file: 4 is shown, then the count becomes 5.
        if (!AppHelper.isActivityGone(c)) {
            String formattedSize = Formatter.formatFileSize(c, size);
            c.runOnUiThread(new RowTextUpdater(
                    activityRef, source, formattedSize, fileCount, folderCount));
        }
        progress.fileCount++;
    }

    public static String copyFilesInFolderSaf(FileqwertFolderActivityQw folderActivity,
                                              File sourceFolder, File targetRootFolder, File targetFolder,
                                              Uri treeUri, Uri targetFolderUri,
                                              ArrayList<File> failedOps, y_2 activityRef,
                                              TaskState taskState, boolean move,
                                              boolean moveDirectly, Uri sourceUri) {
        // Same walk as copyFilesInFolder, but each file goes through the storage access framework
        // with the tree and target folder uris.
        File[] files = sourceFolder.listFiles();
        String error = null;
        if (files != null) {
            boolean stop = false;
            for (File sourceFile : files) {
                if (taskState.cancelled) return error;
                if (sourceFile.canRead() && !sourceFile.isDirectory()) {
                    // Progress names a File target in targetFolder even though the write goes
                    // through the document uri.
                    updateProgress(folderActivity, activityRef, sourceFile,
                            new File(targetFolder, sourceFile.getName()), (FileScanState) taskState.scanState);
                    String name = sourceFile.getName();
                    if (move) {
                        error = moveFileSaf(folderActivity, sourceFile, targetFolder, moveDirectly,
                                treeUri, targetFolderUri, name, taskState, sourceUri);
                    } else {
                        error = app.util2.FileUtils.copyToSaf(folderActivity, sourceFile, targetFolder,
                                treeUri, targetFolderUri, name, sourceUri);
                    }
                    // Abort rules match copyFilesInFolder: only a missing target or lack of space
                    // stops the loop. Other errors are recorded, and a later success resets error
                    // to null.
                    if (error != null) {
                        failedOps.add(sourceFile);
                        if (!targetRootFolder.exists() || !targetFolder.exists()) {
                            error = "Target Folder Not Found";
                            stop = true;
                        }
                        if (!stop && AppCompatDrawables.lacksSpaceFor(sourceFile, targetRootFolder.getAbsolutePath())) {
                            error = "Insufficient Storage";
                            stop = true;
                        }
                    }
                }
                if (stop) {
                    return error;
                }
            }
            return error;
        }
        return error;
    }

    /**
     * Updates the download notification for the given state: 1 error, 2 pending, 3 downloading, 4 finished.
     */
    public static void updateNotification(DownloadTask task, int state,
                                          boolean showPartialFile) {

        DownloadInfo info = task.info;
        DownloadNotifier notifyHelper = task.notifier;

        NotificationBundle notif;
        RemoteViews views;
        RemoteViews expandedViews;
        Spanned text;
        switch (state) {
            case 3:
                // Downloading. The speed text is shown, the close button gets the pause image when
                // the download is cancelled, and the bar is set only when the percent is not -1.
                notif = DownloadNotifier.buildNotification(notifyHelper, info);
                views = (RemoteViews) notif.views;

                views.setViewVisibility(R.id.fxdl_dl_speed,
                        View.VISIBLE);
                views.setTextViewText(R.id.fxdl_dl_speed,
                        info.statusText);
                if (info.cancelled) {
                    views.setImageViewResource(R.id.fxdl_dl_close, R.drawable.fxdl_ic_pause_d);
                }
                if (info.progressPercent != -1) {
                    views.setProgressBar(R.id.fxdl_dl_progress, 100,
                            info.progressPercent, false);
                }
                // The time row is shown only when a subtitle exists and is hidden otherwise.
                if (info.subtitle != null) {
                    views.setViewVisibility(R.id.fxdl_dl_time,
                            View.VISIBLE);
                    views.setTextViewText(R.id.fxdl_dl_time, info.subtitle);
                } else {
                    views.setViewVisibility(R.id.fxdl_dl_time, View.GONE);
                }
                // The close button stays visible only while info.state is 1.
                if (info.state != 1) {
                    views.setViewVisibility(R.id.fxdl_dl_close,
                            View.GONE);
                }
                // 加上百分比
                views.setTextViewText(R.id.fxdl_dl_percent,
                        info.description);

                expandedViews = (RemoteViews) notif.expandedViews;
                if (expandedViews != null && info.progressPercent != -1) {
                    expandedViews.setProgressBar(R.id.fxdl_dl_progress, 100,
                            info.progressPercent, false);
                }
                // Every state passes the same value 12, so each update goes to the same
                // notification slot.
                DownloadNotifier.showNotification(notif, 12);
                break;
            case 4:
                // Finished. Progress, speed, close and time are hidden, the title becomes the file
                // name, and the icon becomes the platform's download-done image.
                notif = DownloadNotifier.buildNotification(notifyHelper, info);
                views = (RemoteViews) notif.views;

                text = info.description;
                // Without a description the text comes from buildFinishedText with no arguments.
                if (text == null) {
                    text = DownloadNotifier.buildFinishedText(null, null);
                }

                views.setViewVisibility(R.id.fxdl_dl_progress, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_speed, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_close, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_time, View.GONE);
                views.setTextViewText(R.id.fxdl_dl_title, task.info.fileName);
                views.setTextViewText(R.id.fxdl_dl_percent, text);
                ((NotificationBuilder) notif.builder).notification.icon = android.R.drawable.stat_sys_download_done;

                expandedViews = (RemoteViews) notif.expandedViews;
                if (expandedViews != null) {
                    expandedViews.setViewVisibility(R.id.fxdl_dl_progress, View.GONE);
                    expandedViews.setViewVisibility(R.id.fxdl_dl_percent, View.VISIBLE);
                    expandedViews.setTextViewText(R.id.fxdl_dl_percent, text);
                }

                DownloadNotifier.showNotification(notif, 12);
                break;
            case 1:
                // Error state. It has the same layout as finished, but falls back to "Error:
                // Unknown" and uses the platform error icon.
                notif = DownloadNotifier.buildNotification(notifyHelper, info);
                views = (RemoteViews) notif.views;

                text = info.description;
                if (text == null) {
                    text = DownloadNotifier.buildFinishedText("Error: Unknown", null);
                }

                views.setViewVisibility(R.id.fxdl_dl_progress, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_speed, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_close, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_time, View.GONE);
                views.setTextViewText(R.id.fxdl_dl_percent, text);
                ((NotificationBuilder) notif.builder).notification.icon = android.R.drawable.stat_notify_error;

                expandedViews = (RemoteViews) notif.expandedViews;
                if (expandedViews != null) {
                    expandedViews.setViewVisibility(R.id.fxdl_dl_progress, View.GONE);
                    expandedViews.setViewVisibility(R.id.fxdl_dl_percent, View.VISIBLE);
                    expandedViews.setTextViewText(R.id.fxdl_dl_percent, text);
                }

                DownloadNotifier.showNotification(notif, 12);
                break;
            case 2:
                // Pending. An indeterminate bar replaces the percentage, and speed, close and time
                // are hidden.
                notif = DownloadNotifier.buildNotification(notifyHelper, info);
                views = (RemoteViews) notif.views;

                views.setProgressBar(R.id.fxdl_dl_progress, 0, 0, true);
                views.setViewVisibility(R.id.fxdl_dl_speed, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_close, View.GONE);
                views.setViewVisibility(R.id.fxdl_dl_time, View.GONE);
                views.setTextViewText(R.id.fxdl_dl_percent, info.description);

                expandedViews = (RemoteViews) notif.expandedViews;
                if (expandedViews != null) {
                    expandedViews.setProgressBar(R.id.fxdl_dl_progress, 0, 0, true);
                }

                DownloadNotifier.showNotification(notif, 12);
                break;
        }

        // Independent of state: the download screen's handler gets message 10 with the info when
        // that screen has set its instance. Any state outside 1 to 4 posts no notification but
        // still reaches this step.
        if (showPartialFile) {
            Handler handler = DlqwertActivityQw.instance;
            if (handler != null) {
                handler.obtainMessage(10, info).sendToTarget();
            }
        }
    }

    /**
     * With data, the text is appended to the app-private file named by token. Otherwise, with
     * mapData, the file is overwritten with one "key=value" line per entry in HashMap order. With
     * both null nothing is written. Write errors are ignored, and the stream is closed in finally.
     */
    public static void writeFile(Context activity, String token, String data, HashMap<String, String> mapData) {
        FileOutputStream fos = null;
        try {
            if (data != null) {
                fos = activity.openFileOutput(token, Context.MODE_APPEND);
                fos.write(data.getBytes());
            }
            else if (mapData != null) {
                fos = activity.openFileOutput(token, Context.MODE_PRIVATE);
                StringBuilder sb = new StringBuilder();
                for ( Map.Entry<String, String> entry : mapData.entrySet() ) {
                    String urlPath    = entry.getKey();
                    String time       = entry.getValue();
                    sb.append(urlPath + "=" + time + "\n");
                }
                String dataString = sb.toString();
                fos.write(dataString.getBytes());
            }
        }
        catch (FileNotFoundException e) {
            // do nothing
        }
        catch (IOException e) {
            // do nothing
        }
        finally {
            try {
                if (fos != null) { fos.close(); }
            }
            catch (IOException e) {
                // do nothing
            }
        }
    }

    public static final void addSuppressedException(Throwable th, Throwable exception) {

        // Both arguments are checked, and a null throws a NullPointerException naming the caller.
        checkParameterNotNull(th, "<this>");
        checkParameterNotNull(exception, "exception");
        // Throwable.addSuppressed rejects an exception suppressing itself, so that case is
        // skipped.
        if (th != exception) {
            SuppressionSupport.INSTANCE.addSuppressed(th, exception);
        }
    }

    /**
     * Two nulls are equal. Otherwise the first object's equals decides.
     */
    public static boolean areEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * Starts the block as a coroutine in the scope, on the default dispatcher when the scope has none.
     */
    public static StandaloneTask runCoroutine(ContextScope scope, Function2 block) {
        // Nothing is added to the scope's context here. The merge branch runs only when the
        // scope's context holds copyable elements.
        ExecutionContext addedContext = EmptyExecutionContext.INSTANCE;
        Boolean noCopyableElements = Boolean.FALSE;
        ExecutionContext scopeContext = scope.context;
        boolean scopeHasCopyable = (Boolean) scopeContext.fold(noCopyableElements, CopyableFolds.HAS_COPYABLE);
        boolean addedHasCopyable = noCopyableElements;
        if (scopeHasCopyable || addedHasCopyable) {
            ObjectRef leftover = new ObjectRef();
            leftover.element = addedContext;
            scopeContext = (ExecutionContext) scopeContext.fold(addedContext, new CopyableMergeFold(leftover));
            if (addedHasCopyable) {
                leftover.element = ((ExecutionContext) leftover.element).fold(addedContext, CopyableFolds.COPY_FOR_CHILD);
            }
            addedContext = (ExecutionContext) leftover.element;
        }
        ExecutionContext combined = scopeContext.plus(addedContext);
        SchedulerDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        // The default dispatcher is added only when the combined context has no interceptor and is
        // not that dispatcher itself.
        ExecutionContext newContext = combined != defaultDispatcher && combined.get(Key.CONTINUATION_INTERCEPTOR) == null
                ? combined.plus(defaultDispatcher) : combined;
        StandaloneTask task = new StandaloneTask(newContext, true);
        // The start mode picks the branch. Branch 0 dispatches the created coroutine and, on
        // failure, completes the task with the failure and rethrows. Branch 1 does nothing. Branch
        // 2 resumes directly. Branch 3 runs the block on the current thread.
        int start = StartModes.ordinal(0);
        UnitValue unit = UnitValue.INSTANCE;
        switch (start) {
            case 0:
                try {
                    DispatchSupport.resumeCancellable(app.util2.MediaUtilsKt.intercepted(app.util2.MediaUtilsKt.startCoroutine(block, task, task)), null);
                } catch (Throwable e) {
                    task.resumeWith(app.util.FileUtils.failureResult(e));
                    throw e;
                }
                break;
            case 1:
                break;
            case 2:
                app.util2.MediaUtilsKt.intercepted(app.util2.MediaUtilsKt.startCoroutine(block, task, task)).resumeWith(unit);
                break;
            case 3:
                Object result;
                try {
                    ExecutionContext taskContext = task.context;
                    // The task's thread context is installed only for the block's call and
                    // restored in finally, even when the block throws.
                    Object oldValue = ThreadContextSupport.update(taskContext, null);
                    try {
                        AppUtils.checkIsFunction2(block);
                        result = block.invoke(task, task);
                    } finally {
                        ThreadContextSupport.restore(taskContext, oldValue);
                    }
                    // A suspended block leaves the task to finish later. Any other value, or a
                    // caught failure, completes it now.
                    if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                        return task;
                    }
                } catch (Throwable k) {
                    result = app.util.FileUtils.failureResult(k);
                }
                task.resumeWith(result);
                break;
            default:
                throw new NoBranchMatchedException();
        }
        return task;
    }

    /**
     * The trace is trimmed so the exception appears to come from the caller.
     */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            NullPointerException npe = new NullPointerException();
            trimStackTrace(FileUtils.class.getName(), npe);
            throw npe;
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            NullPointerException npe = new NullPointerException(message);
            trimStackTrace(FileUtils.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * The message reads "<expression> must not be null", with the expression text given by the
     * caller.
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            NullPointerException npe = new NullPointerException(expression.concat(" must not be null"));
            trimStackTrace(FileUtils.class.getName(), npe);
            throw npe;
        }
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // The current trace starts with frames for getStackTrace itself. The loops skip those,
            // then this class's frames, so the next frame is the caller whose method is named in
            // the message.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = FileUtils.class.getName();
            int i = 0;
            // skip the frames before and inside this class to find the caller
            while (!stackTrace[i].getClassName().equals(name)) {
                i++;
            }
            while (stackTrace[i].getClassName().equals(name)) {
                i++;
            }
            StackTraceElement caller = stackTrace[i];
            String message = d2_2.q("Parameter specified as non-null is null: method ", caller.getClassName(), ".",
                    caller.getMethodName(), ", parameter ").append(paramName).toString();
            NullPointerException npe = new NullPointerException(message);
            trimStackTrace(FileUtils.class.getName(), npe);
            throw npe;
        }
    }

    public static final SavedStateHandle createSavedStateHandle2(CreationExtrasMap $this$createSavedStateHandle) {
        // Owner, store owner and view model key are required, and each missing one throws
        // IllegalArgumentException. The default arguments may be null.
        LinkedHashMap extras = $this$createSavedStateHandle.map;
        RegistryOwner owner = (RegistryOwner) extras.get(savedStateRegistryOwnerKey);
        if (owner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
        }
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) extras.get(viewModelStoreOwnerKey);
        if (viewModelStoreOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
        }
        Bundle defaultArgs = (Bundle) extras.get(defaultArgsKey);
        String key = (String) extras.get(Key.VIEW_MODEL_KEY);
        if (key == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`");
        }
        StateProvider dVar = owner.getSavedStateRegistry().getHandlesProvider();
        // Only a provider registered by enableSavedStateHandles2 has this type. Anything else, or
        // none, throws IllegalStateException.
        SavedStateHandlesProvider r0 = dVar instanceof SavedStateHandlesProvider ? (SavedStateHandlesProvider) dVar : null;

        if (r0 == null) {
            throw new IllegalStateException("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
        }
        SavedStateHandlesVM s0Var = getSavedStateHandlesVM(viewModelStoreOwner);
        // A handle already made for this key is reused, so repeated calls with the same key return
        // the same object.
        SavedStateHandle p0Var = (SavedStateHandle) s0Var.d.get(key);

        if (p0Var == null) {
            Class[] clsArr = SavedStateHandle.f;
            r0.b();
            Bundle bundle = r0.c;
            // The bundle under key is read from r0.c and then removed there, so it is used once.
            // When r0.c is left empty it is set to null.
            Bundle b2 = bundle != null ? bundle.getBundle(key) : null;
            Bundle bundle2 = r0.c;
            if (bundle2 != null) {
                bundle2.remove(key);
            }
            Bundle bundle3 = r0.c;
            boolean z = false;
            if (bundle3 != null) {
                z = bundle3.isEmpty();
            }
            if (z) {
                r0.c = null;
            }

            // The new handle is built from that restored bundle and the default arguments, then
            // stored under key for reuse.
            p0Var = ViewModelFactory.createHandle(b2, defaultArgs);
            s0Var.d.put(key, p0Var);
        }
        return p0Var;
    }

    /**
     * Builds a graph and checks it for cycles; the list itself is not reordered. With A depending
     * on B, A starts with no dependents. Removing A leaves B with none, so two nodes are
     * processed, which equals the size and returns. A cycle leaves nodes unprocessed and throws
     * DependencyCycleException.
     */
    public static void sortComponentGraph(ArrayList<Component> adjacencyList) {
        int vertices = adjacencyList.size();

        // Maps each provided interface, paired with whether its component's type is non-zero, to
        // the nodes that provide it.
        HashMap<ProvidedKey, Set<ComponentNode>> component = new HashMap<>(vertices);

        for (Component graph : adjacencyList) {
            ComponentNode components = new ComponentNode(graph);
            for (Class edge : (Set<Class>) graph.providedInterfaces) {
                boolean isSolution = !(graph.type == 0);
                ProvidedKey key = new ProvidedKey(edge, isSolution);
                if (!component.containsKey(key)) {
                    component.put(key, new HashSet<ComponentNode>());
                }
                Set<ComponentNode> s = component.get(key);
                // Under the zero-type flag a second provider for the same interface throws
                // "Multiple components provide ...". Under the other flag providers accumulate.
                if (!s.isEmpty() && !isSolution) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", edge));
                }
                s.add(components);
            }
        }
        for (Set<ComponentNode> graph : component.values()) {
            for (ComponentNode componentGraph : graph) {
                for (Dependency dependencies : (Set<Dependency>) componentGraph.component.dependencies) {
                    // Only dependencies with injection 0 create edges, looked up under the flag
                    // given by dependency type 2. A dependency that no component provides is
                    // skipped without error.
                    boolean isSolution = dependencies.injection == 0;
                    if (isSolution) {
                        boolean solutionComponents = dependencies.type == 2;
                        Class queryType = dependencies.anInterface;
                        Set<ComponentNode> nodes = component.get(new ProvidedKey(queryType, solutionComponents));
                        if (nodes == null) {
                            continue;
                        }
                        for (ComponentNode nodegraph : nodes) {
                            componentGraph.dependencies.add(nodegraph);
                            nodegraph.dependents.add(componentGraph);
                        }
                    }
                }
            }
        }
        HashSet<ComponentNode> input = new HashSet<>();
        for (Set<ComponentNode> q : component.values()) {
            input.addAll(q);
        }
        HashSet<ComponentNode> stack = new HashSet<>();
        for (ComponentNode grap : input) {
            // Processing starts from nodes nothing depends on. A node joins the stack once its
            // last dependent has been removed.
            if (grap.dependents.isEmpty()) {
                stack.add(grap);
            }
        }
        int adjacency = 0;
        while (!stack.isEmpty()) {
            ComponentNode nodecomponents = stack.iterator().next();
            stack.remove(nodecomponents);
            ++adjacency;

            for (ComponentNode productGraph : (Set<ComponentNode>) nodecomponents.dependencies) {
                productGraph.dependents.remove(nodecomponents);
                if (productGraph.dependents.isEmpty()) {
                    stack.add(productGraph);
                }
            }
        }
        // Every component processed means no cycle remained.
        if (adjacency == adjacencyList.size()) {
            return;
        }
        ArrayList<Component> graphs = new ArrayList<>();
        for (ComponentNode cyclic : input) {
            // Nodes still holding both dependents and dependencies lie on or between cycles, and
            // their components go into the exception.
            if (!cyclic.dependents.isEmpty() && !cyclic.dependencies.isEmpty()) {
                graphs.add(cyclic.component);
            }
        }

        throw new DependencyCycleException(graphs);
    }

    public static final void enableSavedStateHandles2(RegistryOwner $this$enableSavedStateHandles) {
        checkParameterNotNull($this$enableSavedStateHandles, "<this>");
        // Allowed only while the lifecycle is INITIALIZED or CREATED. Any later state throws
        // IllegalArgumentException.
        boolean bl2 = $this$enableSavedStateHandles.getLifecycle().currentState == androidx.lifecycle.p_2.INITIALIZED;
        boolean i2 = bl2 ? true : $this$enableSavedStateHandles.getLifecycle().currentState == androidx.lifecycle.p_2.CREATED;

        if (!i2) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Registers the provider and its attacher observer only once, so a repeated call with a
        // provider already present does nothing.
        if ($this$enableSavedStateHandles.getSavedStateRegistry().getHandlesProvider() == null) {
            SavedStateHandlesProvider controller = new SavedStateHandlesProvider($this$enableSavedStateHandles.getSavedStateRegistry(),
                    (ViewModelStoreOwner) $this$enableSavedStateHandles);
            $this$enableSavedStateHandles.getSavedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", controller);
            $this$enableSavedStateHandles.getLifecycle().addObserver(new SavedStateHandleAttacher(controller));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception leaves without being
        // declared. The RuntimeException return type lets callers write "throw
        // rethrowUnchecked(x)", which tells the compiler control ends there.
        throw (T) thrown;
    }
}
