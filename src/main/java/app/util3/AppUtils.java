/*
 * Static helpers used across the app, in three groups: Material text-field icons and theme-driven
 * motion easing, file-browser list maintenance, and a chunked HTTP download. For easing,
 * resolveInterpolator reads a theme attribute and either loads an interpolator resource or parses
 * a cubic-bezier(...) or path(...) string through isFunctionCall and parseControlPoint. For
 * downloads, fetchWithRedirects calls requestDownloadChunk repeatedly, feeding each Location
 * header back into the shared ChunkRequest. Both download methods read shared static settings in
 * FileOpener (overlap size, range query format, headers, user agent, buffer size) and write their
 * outcome into a PermissionRequest. The list helpers update a FileListAdapter's rows and then send
 * the matching RecyclerView notifications.
 */
package app.util3;

import app.result.PermissionRequest;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import brivelin.app.main.SortComparator;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

import app.insets.ViewTags;

import app.util2.DimenUtils;
import app.util2.FileOpener;

import app.text.StringUtils;

import app.path.FilePathResolver;

import app.touch.TouchDetector;

import app.fileutil.FileUtils;

import app.request.ChunkRequest;


import app.tint.TintHelper;

import app.easing.Easing;

import app.background.BackgroundFactory;
import app.background.ThemeAttrs;

import app.reactive.Disposable;
import app.reactive.DrawableWrapper;
import app.reactive.Observer;
import app.reactive.Source;
import app.reactive.SourceImpl;

import app.download.DownloadInfo;
import app.download.DownloadTask;

import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileScanState;
import app.filebrowser.FolderViewHolder;

public abstract class AppUtils
{
    public static boolean enabled;
    /**
     * Created once in the static initializer at the bottom of the class and shared by every
     * caller.
     */
    public static final TouchDetector noDecision;
    
    /**
     * Fails fast on a null array and returns a clone, so later writes to the result never reach
     * the caller's array; for a primitive float array the clone copies every element.
     */
    public static final float[] copyMatrix(final float[] array) {
        FileUtils.checkNotNull(array, "matrix");
        return (float[])array.clone();
    }
    
    /**
     * Always throws. The message reads "<runtime class> cannot be cast to <str>", or "null cannot
     * be cast to <str>" for a null object. Stack frames belonging to this class are trimmed first,
     * so the trace starts at the caller.
     */
    public static void throwCastException(final Object obj, final String str) {
        String str2;
        if (obj == null) {
            str2 = "null";
        }
        else {
            str2 = obj.getClass().getName();
        }
        final ClassCastException ex = new ClassCastException(StringUtils.concat(str2, " cannot be cast to ", str));
        FileUtils.trimStackTrace(AppUtils.class.getName(), ex);
        throw ex;
    }
    
    /**
     * An attribute missing from the theme returns the given default. Only string values
     * (TypedValue type 3) are accepted. A string in neither function form is taken as a reference
     * to an interpolator resource and loaded by resource id. Any other value type throws.
     */
    public static TimeInterpolator resolveInterpolator(final Context context, final int n, final Interpolator interpolator) {
        final TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(n, typedValue, true)) {
            return interpolator;
        }
        if (typedValue.type == 3) {
            final String value = String.valueOf(typedValue.string);
            if (!isFunctionCall(value, "cubic-bezier") && !isFunctionCall(value, "path")) {
                return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
            }
            final boolean functionCall = isFunctionCall(value, "cubic-bezier");
            Interpolator path;
            if (functionCall) {
                // 13 is the length of "cubic-bezier(". For example, "cubic-bezier(0.2, 0, 0, 1)"
                // becomes "0.2, 0, 0, 1" and then four parts. Float.parseFloat trims the spaces
                // around each part.
                final String[] split = value.substring(13, value.length() - 1).split(",");
                if (split.length == 4) {
                    path = Easing.cubicBezier(parseControlPoint(0, split), parseControlPoint(1, split), parseControlPoint(2, split), parseControlPoint(3, split));
                }
                else {
                    throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
                }
            }
            else {
                if (!isFunctionCall(value, "path")) {
                    throw new IllegalArgumentException("Invalid motion easing type: ".concat(value));
                }
                // 5 is the length of "path(". The text inside the parentheses is parsed as path
                // data, and the curve is built from it.
                path = Easing.path(FilePathResolver.toPath(value.substring(5, value.length() - 1)));
            }
            return path;
        }
        throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
    }
    
    /**
     * Tints only when the button has a drawable and the list is stateful; otherwise nothing
     * changes. The layout's states come first in the merged array and the button's follow. With 3
     * and 2 states the array holds 5, and the colour for that combined state becomes a
     * single-colour tint.
     */
    public static void updateIconTintState(final TextInputLayout textInputLayout, final CheckableImageButton checkableImageButton, final ColorStateList list) {
        final Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && list != null && list.isStateful()) {
            final int[] drawableState = textInputLayout.getDrawableState();
            final int[] drawableState2 = checkableImageButton.getDrawableState();
            final int length = drawableState.length;
            final int[] copy = Arrays.copyOf(drawableState, length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copy, length, drawableState2.length);
            final int colorForState = list.getColorForState(copy, list.getDefaultColor());
            // The drawable is wrapped and mutated before tinting, so the colour does not leak into
            // other users of the same drawable.
            final Drawable mutate = DrawableWrapper.wrap(drawable).mutate();
            TintHelper.setTint(mutate, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }
    
    /**
     * Returns the attribute's data only when it resolves to a decimal integer (type 16). A missing
     * attribute or any other type falls back to n2.
     */
    public static int getThemeInteger(final Context context, final int n, final int n2) {
        final TypedValue typedValue = app.util.FileUtils.resolveThemeAttr(context, n);
        if (typedValue != null && typedValue.type == 16) {
            return typedValue.data;
        }
        return n2;
    }
    
    public static void setCompatBackground(final CheckableImageButton checkableImageButton) {
        // Only API 22 and lower get a background built here. Newer versions keep whatever
        // background the button already has.
        if (Build.VERSION.SDK_INT <= 22) {
            final Context context = checkableImageButton.getContext();
            final int n = (int)DimenUtils.toPx(checkableImageButton.getContext(), 4);
            final int[] attrs = ThemeAttrs.attrs;
            checkableImageButton.setBackground(BackgroundFactory.create(context, n));
        }
    }
    
    /**
     * Focusability follows whether the button has a click or a long-click listener. Pressable
     * follows the click listener alone. For example, a button with only a long-click listener is
     * focusable and long-clickable, but neither clickable nor pressable.
     */
    public static void setIconClickable(final CheckableImageButton checkableImageButton, final View.OnLongClickListener onLongClickListener) {
        final WeakHashMap tags = ViewTags.tags;
        final boolean clickable = checkableImageButton.hasOnClickListeners();
        final boolean b = onLongClickListener != null;
        final boolean focusable = clickable || b;
        boolean pressable;
        if (clickable) {
            pressable = true;
        }
        else {
            pressable = false;
        }
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(clickable);
        checkableImageButton.setPressable(pressable);
        checkableImageButton.setLongClickable(b);
        int importantForAccessibility;
        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so a button with no listeners
        // is hidden from accessibility services.
        if (focusable) {
            importantForAccessibility = 1;
        }
        else {
            importantForAccessibility = 2;
        }
        checkableImageButton.setImportantForAccessibility(importantForAccessibility);
    }
    
    /**
     * Each phrase starts with a space so it can be appended straight after the numeric code. For
     * example, 404 gives " Not Found", and a code with no case, such as 418, gives "".
     */
    public static String getReasonPhrase(final int n) {
        switch (n) {
            default: {
                return "";
            }
            case 505: {
                return " HTTP Version Not Supported";
            }
            case 504: {
                return " Gateway Timeout";
            }
            case 503: {
                return " Service Unavailable";
            }
            case 502: {
                return " Bad Gateway";
            }
            case 501: {
                return " Not Implemented";
            }
            case 500: {
                return " Internal Server Error";
            }
            case 415: {
                return " Unsupported Media Type";
            }
            case 414: {
                return " Request-URI Too Large";
            }
            case 413: {
                return " Request Entity Too Large";
            }
            case 412: {
                return " Precondition Failed";
            }
            case 411: {
                return " Length Required";
            }
            case 410: {
                return " Gone";
            }
            case 409: {
                return " Conflict";
            }
            case 408: {
                return " Request Time-Out";
            }
            case 407: {
                return " Proxy Authentication Required";
            }
            case 406: {
                return " Not Acceptable";
            }
            case 405: {
                return " Method Not Allowed";
            }
            case 404: {
                return " Not Found";
            }
            case 403: {
                return " Forbidden";
            }
            case 402: {
                return " Payment Required";
            }
            case 401: {
                return " Unauthorized";
            }
            case 400: {
                return " Bad Request";
            }
            case 305: {
                return " Use Proxy";
            }
            case 304: {
                return " Not Modified";
            }
            case 303: {
                return " See Other";
            }
            case 302: {
                return " Found";
            }
            case 301: {
                return " Moved Permanently";
            }
            case 300: {
                return " Multiple Choices";
            }
            case 206: {
                return " Partial Content";
            }
            case 205: {
                return " Reset Content";
            }
            case 204: {
                return " No Content";
            }
            case 203: {
                return " Non-Authoritative Information";
            }
            case 202: {
                return " Accepted";
            }
            case 201: {
                return " Created";
            }
            case 200: {
                return " OK";
            }
            case 100: {
                return " Continue";
            }
        }
    }
    
    /**
     * For example, ("path(M 0,0)", "path") is true, while "pathx(1)" or "path(1" are false. The
     * parentheses are not checked for balance.
     */
    public static boolean isFunctionCall(final String str, final String str2) {
        return str.startsWith(str2.concat("(")) && str.endsWith(")");
    }
    
    /**
     * Accepts the closed range 0 to 1, so both 0 and 1 pass. Text that is not a number fails
     * earlier, inside parseFloat, with NumberFormatException.
     */
    public static float parseControlPoint(final int n, final String[] array) {
        final float float1 = Float.parseFloat(array[n]);
        if (float1 < 0.0f || float1 > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + float1);
        }
        return float1;
    }
    
    // Bit 1 of the mask resets the flag to its default, bit 2 turns on the second flag.
    public static Disposable subscribe(final Source source, boolean b, final Observer observer, final int n) {
        if ((n & 0x1) != 0x0) {
            b = false;
        }
        final boolean b2 = (n & 0x2) != 0x0;
        // The cast means any Source that is not a SourceImpl fails here with ClassCastException.
        return ((SourceImpl)source).subscribe(b, b2, observer);
    }
    
    /**
     * A null function passes. The arity comes from FunctionBase when the object provides it;
     * otherwise Function0 and Function1 instances count as 0 and 1, and anything else is taken to
     * be 2. Any arity other than 2 throws ClassCastException.
     */
    public static void checkIsFunction2(final Function2 function) {
        if (function != null) {
            int arity;
            if (function instanceof FunctionBase) {
                arity = ((FunctionBase)function).getArity();
            }
            else if (function instanceof Function0) {
                arity = 0;
            }
            else if (function instanceof Function1) {
                arity = 1;
            }
            else {
                arity = 2;
            }
            if (arity != 2) {
                throwCastException(function, "kotlin.jvm.functions.Function2");
                // Never reached, because throwCastException always throws; it only ends this
                // branch for control-flow purposes.
                throw null;
            }
        }
    }
    
    /**
     * Checks only the first n slots and leaves slots after them unchecked. An n larger than the
     * array length throws ArrayIndexOutOfBoundsException before a null is reported.
     */
    public static void checkNotNullElements(final int n, final Object[] array) {
        for (int i = 0; i < n; ++i) {
            if (array[i] == null) {
                throw new NullPointerException(d2_2.i("at index ", i));
            }
        }
    }
    
    /**
     * An empty list returns normally. For a non-empty list the method never returns normally,
     * because "throw null" raises NullPointerException if the preceding call returns.
     */
    public static void requireEmpty(final List list) {
        final Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            d2_2.z(iterator.next());
            throw null;
        }
    }
    
    /**
     * The MIME type is guessed from the absolute path's name, not from the file's contents. The
     * two lists stay parallel: the same index pairs a path with its type, so both must be passed
     * in step.
     */
    public static void collectMediaFile(final File file, final ArrayList list, final ArrayList list2) {
        final String absolutePath = file.getAbsolutePath();
        final String mimeType = app.util.FileUtils.getMimeTypeForName(absolutePath);
        if (mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio") || mimeType.startsWith("image"))) {
            list.add(absolutePath);
            list2.add(mimeType);
        }
    }
    
    public static void applyCachedMediaName(final FolderViewHolder folderViewHolder, final FileItem fileItem) {
        // Looks up the cache only for selectable items that have no text yet. A cache miss leaves
        // durationText null and the view untouched, so the lookup is repeated on the next bind.
        if (fileItem.isSelectable && fileItem.durationText == null) {
            final String s = (String)FileqwertFolderActivityQw.savedDurations.get(fileItem.cacheKey);
            fileItem.durationText = s;
            if (s != null) {
                folderViewHolder.durationView.setText((CharSequence)s);
                folderViewHolder.durationView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public static int getLastVisiblePosition(final FileqwertFolderActivityQw fileqwertFolderActivityQw) {
        int n;
        int n2;
        // Item view type 2 adds 3 to the layout manager's value; other types add 1. The result is
        // capped at itemCount. For example, with 10 items, a linear value of 5 gives 6, and a grid
        // value of 8 gives 11, which is capped to 10. An empty folder gives 0.
        if (fileqwertFolderActivityQw.folderState.itemCount > 0) {
            if (fileqwertFolderActivityQw.folderState.getItemViewType() == 2) {
                n = ((GridLayoutManager)fileqwertFolderActivityQw.recyclerView.getLayoutManager()).N0() + 3;
            }
            else {
                n = 1 + ((LinearLayoutManager)fileqwertFolderActivityQw.recyclerView.getLayoutManager()).N0();
            }
            n2 = n;
            if (n > fileqwertFolderActivityQw.folderState.itemCount) {
                n2 = fileqwertFolderActivityQw.folderState.itemCount;
            }
        }
        else {
            n2 = 0;
        }
        return n2;
    }
    
    /**
     * Walks the tree depth first. The passed list receives the root and every readable
     * subdirectory, never plain files; files go only to fileScanState.children. Entries that
     * cannot be read are skipped together with their subtrees. If listFiles returns null, because
     * the path is not a directory or cannot be listed, the walk stops at that node.
     */
    public static void listFilesRecursive(final File file, final ArrayList list, final FileScanState fileScanState) {
        if (list != null) {
            list.add(file);
        }
        final File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        for (int length = listFiles.length, i = 0; i < length; ++i) {
            final File file2 = listFiles[i];
            if (file2.canRead()) {
                if (file2.isDirectory()) {
                    // Counters are bumped as the flags dictate: includeHidden counts
                    // subdirectories into errorCount, recursive counts files into folderCount, and
                    // followLinks adds each file's length to totalBytes. Without a scan state,
                    // files are not counted or collected.
                    if (fileScanState != null && fileScanState.includeHidden) {
                        fileScanState.errorCount++;
                    }
                    listFilesRecursive(file2, list, fileScanState);
                }
                else if (fileScanState != null) {
                    if (fileScanState.recursive) {
                        fileScanState.folderCount++;
                    }
                    if (fileScanState.followLinks) {
                        fileScanState.totalBytes += file2.length();
                    }
                    final ArrayList children = fileScanState.children;
                    if (children != null) {
                        children.add(file2);
                    }
                }
            }
        }
    }
    
    public static void insertSortedItems(final FileListAdapter fileListAdapter, final ArrayList list) {
        // Items are inserted in the comparator's order, and each insert moves the rows after it.
        // Both the order and the clamping below depend on this sequence.
        Collections.sort(list, new SortComparator(4));
        final boolean wasEmpty = fileListAdapter.itemCount == 0;
        final Iterator<FileItem> iterator = list.iterator();
        int insertedCount = 0;
        int highlightedPosition = -1;
        while (iterator.hasNext()) {
            final FileItem fileItem = iterator.next();
            // Files that no longer exist are skipped and do not count toward insertedCount.
            if (!fileItem.file.exists()) {
                continue;
            }
            ++insertedCount;
            int position = fileItem.position;
            final int itemCount = fileListAdapter.itemCount;
            // A saved position past the end is clamped, so the item is appended. For example,
            // position 12 in a 10-row adapter becomes 10.
            if (position > itemCount) {
                position = itemCount;
            }
            if (fileItem.highlighted) {
                fileListAdapter.saveScrollPosition(position, fileItem.file);
                highlightedPosition = position;
            }
            // The saved position is cleared to -1 once used, so the item does not carry a stale
            // index.
            fileItem.position = -1;
            fileListAdapter.updateEntry(fileItem, position);
            // A list that already had rows gets one notification per insert. An empty one waits
            // for a single range notification after the loop.
            if (!wasEmpty) {
                fileListAdapter.notifyItemRangeInserted(position, 1);
            }
        }
        // A list that was empty is filled in one go and gets its saved scroll state back.
        if (wasEmpty && insertedCount > 0) {
            fileListAdapter.notifyItemRangeInserted(0, insertedCount);
            final HashMap pendingScrolls = fileListAdapter.pendingScrolls;
            final FileqwertFolderActivityQw activity = fileListAdapter.activity;
            final Parcelable parcelable = (Parcelable)pendingScrolls.get(activity.getCurrentPath());
            if (parcelable != null) {
                activity.recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
            }
        }
        // When several items are highlighted, the last one inserted wins.
        if (highlightedPosition != -1) {
            fileListAdapter.highlightedPosition = highlightedPosition;
        }
    }
    
    // Redirects are followed by hand, since the connection does not follow them itself.
    public static PermissionRequest fetchWithRedirects(final ChunkRequest chunkRequest, final DownloadTask downloadTask, final RandomAccessFile randomAccessFile) {
        PermissionRequest permissionRequest = requestDownloadChunk(chunkRequest, downloadTask, randomAccessFile);
        for (int n = -1; (String)permissionRequest.redirectLocation != null && !downloadTask.cancelled; permissionRequest = requestDownloadChunk(chunkRequest, downloadTask, randomAccessFile)) {
            // The counter starts at -1, so six redirects are followed. The seventh response with a
            // Location sets n to 6 and returns the error. Cancelling stops the loop and returns
            // the last response, which may still hold a redirect location.
            ++n;
            if (n > 5) {
                permissionRequest.error = "Too many URL redirections detected";
                return permissionRequest;
            }
            chunkRequest.url = permissionRequest.redirectLocation;
        }
        return permissionRequest;
    }
    
    public static PermissionRequest requestDownloadChunk(final ChunkRequest chunkRequest, final DownloadTask downloadTask, final RandomAccessFile randomAccessFile) {
        final PermissionRequest permissionRequest = new PermissionRequest((String)chunkRequest.url);
        final DownloadInfo info = downloadTask.info;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            long start = chunkRequest.start;
            long resumeOffset = -1L;
            String range = null;
            boolean rangeInQuery = false;
            // A range is used only when both start and end are set; -1 in either means the whole
            // resource is requested without one.
            if (start != -1L) {
                final long end = chunkRequest.end;
                if (end != -1L) {
                    // Resume a little before the end of the file so the overlap can be checked.
                    if (randomAccessFile != null && FileOpener.overlapSize > 0) {
                        // For example, with a 1000-byte local file and an overlap of 16,
                        // resumeOffset is 984, and the requested start moves 16 bytes back from
                        // chunkRequest.start. A file no longer than the overlap gives 0, and start
                        // is left unchanged.
                        resumeOffset = Math.max(0L, randomAccessFile.length() - FileOpener.overlapSize);
                        if (resumeOffset > 0L) {
                            start = chunkRequest.start - FileOpener.overlapSize;
                        }
                    }
                    final String format = FileOpener.format;
                    if (format != null && (String)chunkRequest.url != null && randomAccessFile != null) {
                        // The range goes into the query string instead of a Range header.
                        final String[] split = format.split(Pattern.quote("<||>"));
                        // The format holds two query parameter names separated by "<||>". For
                        // example, "from<||>to" with start 984 and end 2000 appends
                        // "&from=984&to=2000". The change is written back to chunkRequest.url, so
                        // later requests built from that object keep these parameters.
                        chunkRequest.url = (String)chunkRequest.url + "&" + split[0] + "=" + start + "&" + split[1] + "=" + end;
                        rangeInQuery = true;
                    }
                    else {
                        range = "bytes=" + start + "-" + end;
                    }
                }
            }
            final URL url = new URL((String)chunkRequest.url);
            connection = (HttpURLConnection)url.openConnection();
            // Redirect handling is turned off so that a Location header reaches the check below.
            // Connect and read each time out after 10 seconds.
            connection.setInstanceFollowRedirects(false);
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            final HashMap headers = FileOpener.headers;
            if (headers != null) {
                for (final Map.Entry entry : (Set<Map.Entry>)headers.entrySet()) {
                    final String key = (String)entry.getKey();
                    String value = (String)entry.getValue();
                    // A Host value of "get_from_app" is replaced with the URL's host. A User-Agent
                    // starting with that marker uses FileOpener.userAgent when it is set.
                    // Otherwise it uses the text after "<||>"; for example,
                    // "get_from_app<||>Agent/2" sends "Agent/2".
                    if (key.equalsIgnoreCase("host") && value.equalsIgnoreCase("get_from_app")) {
                        value = url.getHost();
                    }
                    if (key.equalsIgnoreCase("user-agent") && value.startsWith("get_from_app")) {
                        final String userAgent = FileOpener.userAgent;
                        if (userAgent != null) {
                            value = userAgent;
                        }
                        else {
                            value = value.split(Pattern.quote("<||>"))[1];
                        }
                    }
                    connection.setRequestProperty(key, value);
                }
            }
            if (range != null) {
                connection.setRequestProperty("Range", range);
            }
            inputStream = connection.getInputStream();
            final String location = connection.getHeaderField("location");
            if (location != null) {
                // A relative Location is resolved against the current URL. The early return still
                // runs the finally block, so the stream is closed and the connection dropped.
                permissionRequest.redirectLocation = new URL(url, location).toString();
                return permissionRequest;
            }
            // Records the URL the connection ended on, which can differ from the one requested.
            permissionRequest.url = connection.getURL().toString();
            final int responseCode = connection.getResponseCode();
            final Context context = downloadTask.appContext;
            // 206 is accepted for a Range header. A plain 200 is also accepted when the range was
            // sent in the query string, since the server signals the slice only through that
            // status.
            if (responseCode == 206 || (rangeInQuery && responseCode == 200)) {
                permissionRequest.completed = true;
                // Without a target file, this call only learns the total size. For example, a
                // Content-Range of "bytes 0-99/5000" yields 5000, which is stored in info and in a
                // preference keyed by the download id. A size that is missing, unparsable or not
                // positive leaves totalSize at -1.
                if (randomAccessFile == null) {
                    if (info.totalSize == -1L) {
                        final String contentRange = connection.getHeaderField("content-range");
                        if (contentRange != null) {
                            final int lastIndex = contentRange.lastIndexOf("/");
                            if (lastIndex != -1) {
                                final String substring = contentRange.substring(lastIndex + 1);
                                try {
                                    final long size = Long.parseLong(substring);
                                    if (size > 0L) {
                                        info.totalSize = size;
                                        app.util.FileUtils.getSetLongPref(context, FileOpener.sizeKey(info.downloadId), size);
                                    }
                                }
                                catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // Once a total size is known, info.cancelled is set, so no body bytes are read
                    // from this response.
                    if (info.totalSize != -1L) {
                        info.cancelled = true;
                    }
                }
                else {
                    boolean matches = true;
                    if (resumeOffset > 0L) {
                        // Compare the overlapping bytes to detect a changed remote file.
                        final int overlapSize = FileOpener.overlapSize;
                        final byte[] localBytes = new byte[overlapSize];
                        final byte[] remoteBytes = new byte[overlapSize];
                        randomAccessFile.seek(resumeOffset);
                        int i = 0;
                        // Both overlap buffers are filled one byte at a time. Each loop stops at
                        // end of data or after overlapSize bytes, and a short read leaves zeros in
                        // the rest of its buffer.
                        while (randomAccessFile.read(localBytes, i, 1) > 0 && ++i < overlapSize) {}
                        int j = 0;
                        while (inputStream.read(remoteBytes, j, 1) > 0 && ++j < overlapSize) {}
                        // Any differing byte marks the response MISMATCHED_ERROR and skips
                        // writing. When the bytes match, the file pointer and the stream have both
                        // moved past the overlap, so writing continues right after it.
                        for (int k = 0; k < FileOpener.overlapSize; ++k) {
                            if (Byte.compare(localBytes[k], remoteBytes[k]) != 0) {
                                permissionRequest.error = "MISMATCHED_ERROR";
                                matches = false;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        final byte[] buffer = new byte[FileOpener.bufferSize];
                        while (true) {
                            final int read = inputStream.read(buffer);
                            // Cancellation is checked after each read. The block just read is then
                            // dropped instead of written.
                            if (read == -1 || downloadTask.cancelled) {
                                break;
                            }
                            randomAccessFile.write(buffer, 0, read);
                        }
                    }
                }
            }
            else if (responseCode != 200) {
                permissionRequest.error = "Error - " + responseCode;
            }
            else {
                // A full 200 response can also supply the size, from Content-Length. It is stored
                // the same way, as long as it parses to a positive number.
                if (info.totalSize == -1L) {
                    final String contentLength = connection.getHeaderField("content-length");
                    if (contentLength != null) {
                        try {
                            final long size = Long.parseLong(contentLength);
                            if (size > 0L) {
                                info.totalSize = size;
                                app.util.FileUtils.getSetLongPref(context, FileOpener.sizeKey(info.downloadId), size);
                            }
                        }
                        catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                downloadTask.startProgressUpdates();
                final String outputPath = DownloadTask.buildPartPath(info, downloadTask.mergeState);
                permissionRequest.partPath = outputPath;
                // The part file is opened with append set to false, so an earlier part file at the
                // same path is overwritten.
                outputStream = new FileOutputStream(outputPath, false);
                final byte[] buffer = new byte[FileOpener.bufferSize];
                while (true) {
                    final int read = inputStream.read(buffer);
                    if (read == -1 || downloadTask.cancelled) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        }
        catch (MalformedURLException ex) {
            permissionRequest.error = "Error - MalformedURLException";
        }
        catch (IOException ex) {
            permissionRequest.error = "Error - IOException";
        }
        finally {
            // Each stream is closed on its own, ignoring close errors, so one failure cannot stop
            // the other stream from closing or the connection from being released.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ignored) {}
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ignored) {}
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return permissionRequest;
    }
    
    public static void refreshAdapter(final FileListAdapter fileListAdapter, final ArrayList list) {
        // When the list covers every row the adapter is reset as a whole; otherwise each item is
        // reported as removed at its own position.
        if (list.size() == fileListAdapter.itemCount) {
            fileListAdapter.updateEntry(null, -1);
            fileListAdapter.notifyDataSetChanged();
        }
        else {
            final Iterator<FileItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                final FileItem fileItem = iterator.next();
                // Each item's own stored position is used in list order, with no adjustment for
                // rows already removed earlier in the loop.
                fileListAdapter.updateEntry(null, fileItem.position);
                fileListAdapter.notifyItemRemoved(fileItem.position);
            }
        }
    }
    
    /**
     * Values without a case fall to CENTER, including 4 and anything outside 0 to 6. For example,
     * 5 gives CENTER_CROP and 0 gives FIT_XY.
     */
    public static ImageView.ScaleType toScaleType(final int n) {
        switch (n) {
            default: {
                return ImageView.ScaleType.CENTER;
            }
            case 6: {
                return ImageView.ScaleType.CENTER_INSIDE;
            }
            case 5: {
                return ImageView.ScaleType.CENTER_CROP;
            }
            case 3: {
                return ImageView.ScaleType.FIT_END;
            }
            case 2: {
                return ImageView.ScaleType.FIT_CENTER;
            }
            case 1: {
                return ImageView.ScaleType.FIT_START;
            }
            case 0: {
                return ImageView.ScaleType.FIT_XY;
            }
        }
    }
    
    public static void applyEndIconTint(final TextInputLayout textInputLayout, final CheckableImageButton checkableImageButton, final ColorStateList list, final PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        // When a drawable exists, it is always wrapped and mutated. A stateful list is reduced to
        // one colour for the merged layout and button state. A non-stateful or null list is passed
        // through as the tint unchanged.
        if (drawable != null) {
            drawable = DrawableWrapper.wrap(drawable).mutate();
            if (list != null && list.isStateful()) {
                final int[] drawableState = textInputLayout.getDrawableState();
                final int[] drawableState2 = checkableImageButton.getDrawableState();
                final int length = drawableState.length;
                final int[] copy = Arrays.copyOf(drawableState, length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copy, length, drawableState2.length);
                TintHelper.setTint(drawable, ColorStateList.valueOf(list.getColorForState(copy, list.getDefaultColor())));
            }
            else {
                TintHelper.setTint(drawable, list);
            }
            // A null mode leaves the drawable's current tint mode in place.
            if (mode != null) {
                TintHelper.setTintMode(drawable, mode);
            }
        }
        // The image is reset only when wrapping produced a different object. When the button has
        // no drawable, both sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }
    
    static {
        // Runs once, when the class is loaded, so noDecision is ready before any static method is
        // called.
        noDecision = new TouchDetector(27, "NO_DECISION");
    }
}
