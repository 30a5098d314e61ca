/*
 * Static helpers for a file browser: Storage Access Framework document operations, selection
 * handling on a FileListAdapter, time parsing and formatting, resource lookups, set and map
 * equality and hashing, and display and window queries. The copy, folder-creation and delete
 * helpers all turn a plain File into a document Uri through getDocumentUri, which matches the file
 * against StorageHelper.storageRoots. The SAF helpers return null on success and an error string
 * otherwise, so callers test for null rather than catch exceptions. isLowStorage fills the storage
 * roots first when they are not yet initialised; the other root lookups expect them to be filled
 * already.
 */
package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.Display;
import android.view.WindowManager;

import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.StorageHelper;
import app.storage.StorageConfig;
import app.DialogBuilder;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.MainActivity;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.regex.Pattern;

public abstract class FileUtils {

    /**
     * Compares the user's font scale with a fixed 1.3 threshold: a scale of 1.3 or 1.5 gives true,
     * 1.15 gives false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    // Walks the frame chain to its end when the context holds the looked-up element.
    public static final void traverseChain(fb.e_2 start, fb.i_2 context) {
        // Nothing happens unless start is an hb.d_2 and context.c returns a non-null value for
        // ub.b1_2.D.
        if (start instanceof hb.d_2) {
            if (context.c(ub.b1_2.D) != null) {
                hb.d_2 frame = (hb.d_2) start;
                while (true) {
                    frame = frame.a();
                    if (frame == null) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * The writer is passed first and the element second, the reverse of this method's parameter
     * order.
     */
    public static void serialize(t9.p_2 element, ba.b_2 writer) throws IOException {
        w9.e1_2.z.c(writer, element);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        // The message is stored directly in the builder's a.f field, not through a setter, before
        // create() is called.
        DialogBuilder builder = new DialogBuilder(context).setTitle(title);
        builder.a.f = message;
        builder.b("OK", new DialogDismissListener(24));
        builder.create().show();
    }

    /**
     * Copies source into a new document named name under the target folder and returns null on
     * success or an error string. When targetFolderUri is null it is derived from treeUri and
     * targetFolder. Bytes come from sourceUri when it is given, otherwise from the source file.
     * The byte count is always source.length().
     */
    public static String copyToSaf(FileqwertFolderActivityQw activity, File source, File targetFolder, Uri treeUri,
            Uri targetFolderUri, String name, Uri sourceUri) {
        if (targetFolderUri == null) {
            targetFolderUri = getDocumentUri(treeUri, targetFolder);
            if (targetFolderUri == null) {
                return "Error: [COPY SAF]Target folder uri is null";
            }
        }
        String mimeType = app.util.FileUtils.getMimeTypeForName(source.getName());
        // Names with no known MIME type are created as generic binary documents.
        String documentMimeType = mimeType == null ? "application/octet-stream" : mimeType;
        ParcelFileDescriptor outputDescriptor = null;
        ParcelFileDescriptor inputDescriptor = null;
        Uri newDocument = null;
        FileInputStream input;
        FileOutputStream output;
        FileChannel inputChannel;
        FileChannel outputChannel;
        try {
            newDocument = DocumentsContract.createDocument(activity.getContentResolver(), targetFolderUri,
                    documentMimeType, name);
            if (newDocument == null) {
                return "Error : [SAF COPY]New doc creation failed.";
            }
            outputDescriptor = activity.getContentResolver().openFileDescriptor(newDocument, "w");
            // Retries opening the new document a limited number of times
            int attempts = -1;
            while (outputDescriptor == null) {
                outputDescriptor = activity.getContentResolver().openFileDescriptor(newDocument, "w");
                // attempts starts at -1, so the first retry makes it 0 and the twelfth makes it
                // 11, which ends the loop. That allows 12 retries after the first open, 13 opens
                // in total.
                if (++attempts > 10) {
                    break;
                }
            }
            if (outputDescriptor == null) {
                return "Error: [SAF COPY]ParcelFileDescriptor is null";
            }
            if (sourceUri != null) {
                inputDescriptor = activity.getContentResolver().openFileDescriptor(sourceUri, "r");
                input = new FileInputStream(inputDescriptor.getFileDescriptor());
            } else {
                input = new FileInputStream(source);
                inputDescriptor = null;
            }
            output = new FileOutputStream(outputDescriptor.getFileDescriptor());
            inputChannel = input.getChannel();
            outputChannel = output.getChannel();
        } catch (FileNotFoundException e) {
            // Cleanup runs only when the output descriptor was opened. In that case the descriptor
            // is closed and the newly created document is deleted.
            if (outputDescriptor != null) {
                try {
                    outputDescriptor.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                try {
                    DocumentsContract.deleteDocument(activity.getContentResolver(), newDocument);
                } catch (FileNotFoundException deleteError) {
                    deleteError.printStackTrace();
                }
            }
            return "Error : [SAF COPY]File not found.";
        }
        try {
            long totalBytes = source.length();
            long position = 0L;
            while (position < totalBytes) {
                // transferTo may move fewer bytes than requested, so position advances by what was
                // actually moved. For example, a 10 MB file could be copied as 8 MB and then 2 MB.
                long transferred = inputChannel.transferTo(position, totalBytes - position, outputChannel);
                // A call that moves nothing ends the loop, so the copy cannot spin forever on a
                // stalled channel.
                if (transferred <= 0) {
                    break;
                }
                position += transferred;
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                input.close();
                output.close();
                outputDescriptor.close();
                if (inputDescriptor != null) {
                    inputDescriptor.close();
                }
                return "Error : [SAF COPY]Main IO Exception.";
            } catch (IOException closeError) {
                closeError.printStackTrace();
                return "Error :[SAF COPY]Stream Opening/Closing IO Exception.";
            }
        } catch (Throwable t) {
            try {
                input.close();
                output.close();
                outputDescriptor.close();
                if (inputDescriptor != null) {
                    inputDescriptor.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw t;
        }
        // On success the streams and descriptors are closed in the same order as on the error
        // paths. A failure while closing still turns the result into an error string.
        try {
            input.close();
            output.close();
            outputDescriptor.close();
            if (inputDescriptor != null) {
                inputDescriptor.close();
            }
            return null;
        } catch (IOException closeError) {
            closeError.printStackTrace();
            return "Error :[SAF COPY]Stream Opening/Closing IO Exception.";
        }
    }

    /**
     * Opens the folder picker for a move or copy of the adapter's selection, starting at
     * FileqwertFolderActivityQw.rootPath.
     */
    public static void showTransferDialog(FileListAdapter fileListAdapter, boolean move) {
        File file = new File(fileListAdapter.activity.getCurrentPath());
        boolean exists = file.exists();
        // The list is built only when the current folder exists and at least one selected item is
        // a directory. It then holds the current folder first, followed by the selected
        // directories: selecting folders A and B inside /x gives [/x, A, B]. In every other case
        // null is passed to FolderDialogs.
        ArrayList arrayList = null;
        for (Integer position : (ArrayList<Integer>) fileListAdapter.selectedPositions) {
            File selectedFile = ((FileItem) fileListAdapter.items.get(position.intValue())).file;
            if (exists && selectedFile.isDirectory()) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    arrayList.add(file);
                }
                arrayList.add(selectedFile);
            }
        }
        new FolderDialogs(fileListAdapter.activity, arrayList).showStorageDialog(FileqwertFolderActivityQw.rootPath,
                move ? "move" : "copy", move ? "Move to..." : "Copy to...");
    }

    public static String createFolderSaf(FileqwertFolderActivityQw activity, File parentFolder, Uri treeUri,
            String name) {
        Uri parentUri = getDocumentUri(treeUri, parentFolder);
        if (parentUri == null) {
            return "Error: [FOLDER CREATION SAF]Target folder uri is null";
        }
        // The starting value is returned when createDocument throws FileNotFoundException, because
        // the catch block leaves result unchanged.
        String result = "Error : [FOLDER CREATION SAF]FileNotFoundException";
        try {
            result = DocumentsContract.createDocument(activity.getContentResolver(), parentUri,
                    "vnd.android.document/directory", name)
                    == null ? "Error : [FOLDER CREATION SAF]Folder creation failed." : null;
        } catch (FileNotFoundException e) {
        }
        return result;
    }

    /**
     * Returns null when the document was deleted, otherwise an error string explaining which step
     * failed.
     */
    public static String deleteSafDocument(FileqwertFolderActivityQw fileqwertFolderActivityQw, File file, Uri uri) {
        Uri documentUri = getDocumentUri(uri, file);
        String str = null;
        if (documentUri == null) {
            return "Error: [DELETE SAF]Doc uri is null";
        }
        try {
            if (!DocumentsContract.deleteDocument(fileqwertFolderActivityQw.getContentResolver(), documentUri)) {
                str = "Error: [SAF DELETE] File cannot be deleted";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            str = "Error: [SAF DELETE] File not found exception";
        }
        return str;
    }

    /**
     * Maps a file path to a document Uri inside the granted tree. It returns null when the file
     * lies under none of StorageHelper.storageRoots.
     */
    public static Uri getDocumentUri(Uri uri, File file) {
        String root;
        String documentId;
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        String absolutePath = file.getAbsolutePath();
        String[] roots = StorageHelper.storageRoots;
        int length = roots.length;
        int i = 0;
        // Takes the first root for which StorageHelper.isPathUnderRoot accepts the path. If no
        // root matches, root is null.
        while (true) {
            if (i >= length) {
                root = null;
                break;
            }
            root = roots[i];
            if (StorageHelper.isPathUnderRoot(absolutePath, root)) {
                break;
            }
            i++;
        }
        if (root != null) {
            String relativePath = StorageHelper.replaceRootPrefix(absolutePath, root, "");
            // The leading slash is dropped so that the part after the colon is relative.
            if (relativePath.startsWith("/")) {
                relativePath = relativePath.substring(1);
            }
            // Keeps the volume part of the tree's document id, the text before the first colon,
            // and appends the relative path. For example, a tree id of primary:Download and a
            // relative path of Music/a.mp3 give primary:Music/a.mp3. A file equal to the root
            // gives primary: with nothing after the colon.
            documentId = treeDocumentId.split(Pattern.quote(":"))[0] + ":" + relativePath;
        } else {
            documentId = null;
        }
        if (documentId == null) {
            return null;
        }
        return DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
    }

    /**
     * Returns {width, height} in pixels from getRealSize, for the display's current orientation.
     */
    public static int[] getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int[] size = new int[2];
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        size[0] = point.x;
        size[1] = point.y;
        return size;
    }

    /**
     * Returns the selected items in descending position order. For example, selected positions [5,
     * 1, 3] yield the items at 5, 3 and 1. An empty selection yields an empty list.
     */
    public static ArrayList collectItems(FileListAdapter fileListAdapter, File file, int mode) {
        ArrayList arrayList = new ArrayList();
        int size = fileListAdapter.selectedPositions.size();
        if (size > 0) {
            // Mode 2 with a destination folder skips every item whose name already exists in that
            // folder. Other modes, or a null folder, keep every selected item.
            boolean skipExisting = mode == 2 && file != null;
            // Sorts the adapter's own selection list in place, so the caller's selection order
            // changes as a side effect.
            Collections.sort(fileListAdapter.selectedPositions);
            for (int index = size - 1; -1 < index; index--) {
                FileItem fileItem = (FileItem) fileListAdapter.items
                        .get(((Integer) fileListAdapter.selectedPositions.get(index)).intValue());
                if (!skipExisting || !new File(file, fileItem.file.getName()).exists()) {
                    arrayList.add(fileItem);
                }
            }
        }
        return arrayList;
    }

    /**
     * Divides the screen width by the column width, truncates, and caps the result at 3. For
     * example, 1080 / 400 = 2.7 gives 2, and 1440 / 300 = 4.8 gives 3. A column wider than the
     * screen gives 0.
     */
    public static int computeColumnCount(Context context, int columnWidth) {
        return Math.min((int) (((float) context.getResources().getDisplayMetrics().widthPixels) / ((float) columnWidth)), 3);
    }

    /**
     * A null path falls back to the app's save directory.
     */
    public static boolean isLowStorage(Context context, String path) {
        if (path == null) {
            path = MainActivity.getSaveDirectory(context);
        }
        if (app.util.FileUtils.isStorageUninitialized()) {
            app.util.FileUtils.initStorageRoots(context);
        }
        String root = null;
        String[] roots = StorageHelper.storageRoots;
        int length = roots.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String candidate = roots[i];
            // Uses a plain prefix test, unlike the isPathUnderRoot check in getDocumentUri. The
            // first root that prefixes the path wins.
            if (path.startsWith(candidate)) {
                root = candidate;
                break;
            }
            i++;
        }
        boolean low = false;
        if (root != null) {
            long usableSpace = new File(root).getUsableSpace();
            int level = StorageConfig.level;
            // The threshold is 15 * 1024 * 1024 bytes, that is 15 MiB. A path under no known root
            // is never reported as low.
            if (usableSpace < 15728640L) {
                low = true;
            }
        }
        return low;
    }

    /**
     * Works only when the selection size differs from itemCount. It then clears the selection and
     * selects every item except the first.
     */
    public static void resetIndices(FileListAdapter fileListAdapter) {
        if (fileListAdapter.selectedPositions.size() != fileListAdapter.itemCount) {
            fileListAdapter.selectedPositions.clear();
            int firstIndex = -1;
            for (int index = 0; index < fileListAdapter.itemCount; index++) {
                FileItem fileItem = (FileItem) fileListAdapter.items.get(index);
                // The first item gets position -1 and is left unselected, while the others get
                // their own index. With 4 items the selection becomes [1, 2, 3]; its size still
                // differs from 4, so a later call does the same work again.
                if (index == 0) {
                    fileItem.position = -1;
                    firstIndex = index;
                } else {
                    fileItem.position = index;
                    fileListAdapter.selectedPositions.add(Integer.valueOf(index));
                }
            }
            // The adapter's d() is called before the first item is updated. firstIndex stays -1
            // only when the adapter has no items, and then no update is made.
            fileListAdapter.d();
            if (-1 != firstIndex) {
                FileSorter.updateItem(fileListAdapter, firstIndex, null);
            }
        }
    }

    // Converts a time stamp such as hh:mm:ss.fff to milliseconds.
    public static long parseTimeMs(String str) {
        // Inserts a colon before the first dot so that the fraction becomes its own field. For
        // example, 01:02:03.5 becomes 01:02:03:.5, which splits into [01, 02, 03, .5].
        String[] split = str.replaceFirst(Pattern.quote("."), ":.").split(Pattern.quote(":"));
        int length = split.length;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        float fraction = 0.0f;
        // One field is taken as seconds with a fraction: 12.25 gives 12250. More than four fields
        // leave everything at zero, so the result is 0. Non-numeric fields throw
        // NumberFormatException.
        if (length != 1) {
            if (length == 2) {
                seconds = Long.parseLong(split[0]);
                fraction = Float.parseFloat(split[1]);
            } else if (length == 3) {
                minutes = Long.parseLong(split[0]);
                seconds = Long.parseLong(split[1]);
                fraction = Float.parseFloat(split[2]);
            } else if (length == 4) {
                hours = Long.parseLong(split[0]);
                minutes = Long.parseLong(split[1]);
                seconds = Long.parseLong(split[2]);
                fraction = Float.parseFloat(split[3]);
            }
        } else {
            fraction = Float.parseFloat(split[0]);
        }
        // Worked through, [01, 02, 03, .5] gives 3 * 1000 + 2 * 60000 + 1 * 3600000 + 500 =
        // 3723500.
        return seconds * 1000 + (minutes * 60000 + hours * 3600000) + Math.round(fraction * 1000.0f);
    }

    /**
     * Formats as HH:MM:SS.mmm without wrapping the hours: 3723500 gives 01:02:03.500. sb is
     * cleared first so that, when the formatter writes into it, earlier output does not remain in
     * front of the result.
     */
    public static String formatTimeWithMillis(StringBuilder sb, Formatter formatter, long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        long millis = timeMs % 1000;
        sb.setLength(0);
        return formatter.format("%02d:%02d:%02d.%03d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes),
                Long.valueOf(seconds), Long.valueOf(millis)}).toString();
    }

    /**
     * The count is shown through the activity's w().r. The plural s is added only above 1, so 0
     * shows as "0 item".
     */
    public static void showItemCount(FileListAdapter fileListAdapter) {
        int count = fileListAdapter.itemCount;
        fileListAdapter.activity.w().r(new StringBuilder().append(count).append(" item")
                .append(count > 1 ? "s" : "").toString());
    }

    /**
     * Throws IllegalArgumentException with no message when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // Two nulls are equal through the identity test. A null first argument with a non-null
        // second is unequal.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static boolean mapEquals(Object obj, Map map) {
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            // Compares entry sets, so maps of different classes with the same mappings count as
            // equal.
            return map.entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    public static boolean setEquals(Set set, Object obj) {
        boolean equal;
        if (set == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set2 = (Set) obj;
        try {
            // Equal size plus containsAll in one direction is enough for sets. Sets that reject
            // null or foreign element types throw here, and that is treated as unequal.
            if (set.size() != set2.size() || !set.containsAll(set2)) {
                equal = false;
                return equal;
            }
            equal = true;
            return equal;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    /**
     * When set is already a g9.r1_2, its E and the new predicate are joined into one f9.h_2, and
     * the result wraps its D instead of the set itself. The getClass() calls serve only to throw
     * NullPointerException on a null value.
     */
    public static g9.r1_2 createFilteredSet(Set set, p1.p_2 predicate) {
        g9.s1_2 filteredSorted;
        // The SortedSet test comes first, so a sorted set always gets a g9.s1_2 result, whether or
        // not it is also a g9.r1_2.
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof g9.r1_2) {
                g9.r1_2 filtered = (g9.r1_2) sortedSet;
                f9.g_2 existing = filtered.E;
                existing.getClass();
                f9.h_2 combined = new f9.h_2(Arrays.asList(new f9.g_2[]{existing, predicate}));
                filteredSorted = new g9.s1_2((SortedSet) filtered.D, combined);
            } else {
                filteredSorted = new g9.s1_2(Objects.requireNonNull(sortedSet), predicate);
            }
            return filteredSorted;
        } else if (!(set instanceof g9.r1_2)) {
            set.getClass();
            return new g9.r1_2(set, predicate);
        } else {
            g9.r1_2 filtered = (g9.r1_2) set;
            f9.g_2 existing = filtered.E;
            existing.getClass();
            f9.h_2 combined = new f9.h_2(Arrays.asList(new f9.g_2[]{existing, predicate}));
            return new g9.r1_2((Set) filtered.D, combined);
        }
    }

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        int resourceId;
        // A resource id is looked up through ColorUtils first. When there is no id, or the lookup
        // returns null, the value comes from the TypedArray directly, as for an inline color
        // literal.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = ColorUtils.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static ColorStateList getTintColorStateList(Context context, androidx.appcompat.widget.b3_2 attributes,
            int index) {
        int resourceId;
        // Follows the same id-first order as getColorStateList, using the attribute wrapper's l, i
        // and b in place of the TypedArray calls.
        if (attributes.l(index) && (resourceId = attributes.i(index, 0)) != 0) {
            ColorStateList colorStateList = ColorUtils.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return attributes.b(index);
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int index) {
        int resourceId;
        // A drawable resource id is resolved through ColorUtils. Otherwise the TypedArray's own
        // getDrawable result is returned.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            Drawable drawable = ColorUtils.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(index);
    }

    public static String formatTime(StringBuilder sb, Formatter formatter, long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        sb.setLength(0);
        // The hours field appears only from one hour up, and the leading field is never
        // zero-padded. For example, 3723500 gives 1:02:03 and 65000 gives 1:05.
        if (hours > 0) {
            Object[] args = new Object[3];
            args[0] = Long.valueOf(hours);
            args[1] = Long.valueOf(minutes);
            args[2] = Long.valueOf(seconds);
            return formatter.format("%d:%02d:%02d", args).toString();
        }
        Object[] args = new Object[2];
        args[0] = Long.valueOf(minutes);
        args[1] = Long.valueOf(seconds);
        return formatter.format("%d:%02d", args).toString();
    }

    public static int hashLong(long value) {
        // XORs the high and low 32 bits, giving the same value as Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    public static int hashSet(Set set) {
        int hash = 0;
        for (Object obj : set) {
            // ~(~x) equals x, so this sums the element hashes, with null counting as 0. Overflow
            // wraps. The sum does not depend on iteration order, which matches the Set.hashCode
            // rule.
            hash = ~(~(hash + (obj != null ? obj.hashCode() : 0)));
        }
        return hash;
    }

    public static g9.q1_2 combineSets(g9.p0_2 first, g9.p0_2 second) {
        // Each null argument throws a NullPointerException whose message names that argument.
        if (first == null) {
            throw new NullPointerException("set1");
        } else if (second != null) {
            return new g9.q1_2(first, second);
        } else {
            throw new NullPointerException("set2");
        }
    }

    /** Whether the window can extend into a display cutout (API 28+). */
    public static boolean shouldAdjustWindow() {
        return android.os.Build.VERSION.SDK_INT >= 28;
    }

    /** Lets a fullscreen activity draw into the display cutout on the short edges. */
    public static void adjustWindow(android.app.Activity activity) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The change takes effect only when the attributes object is passed back through
        // setAttributes.
        params.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }
}
