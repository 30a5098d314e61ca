/*
 * Provides static helpers for an Android file browser and download manager: discovering storage
 * volumes, listing and describing files, building document-provider URIs, opening or sharing
 * files, and formatting download progress and status text. initStorageRoots fills the shared
 * tables StorageHelper.storageRoots, StorageHelper.pathCache and
 * FileqwertFolderActivityQw.rootPath and rootDirs, and it must run before buildBreadcrumb,
 * requestStorageAccess and isStorageRoot are given those roots. Folder listings go through
 * listDirectory or sortedFileItems into createFileItem, which classifies each file by MIME type
 * and keys thumbnails and cached durations with buildCacheKey. Download rows are built by
 * buildDownloadState from the bytes already on disk, as summed by getDownloadedBytes. File details
 * are collected as a "<|>"-separated key=value string by buildFileInfo and appendMediaInfo and
 * shown through showInfoDialog.
 */
package app.util;

import app.util2.ColorUtils;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.Dialog2;
import app.DialogBuilder;
import app.callbacks.DispatchRunnable;
import app.dynamite.loader.DynamiteLoaderUtils;
import app.download.DownloadInfo;
import app.download.DownloadInfo2;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.download.InfoListAdapter;
import app.elevation.ElevationOverlay;
import app.filebrowser.DialogClickListener;
import app.filebrowser.DialogShowListener;
import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileScanState;
import app.filebrowser.FolderRefreshTask;
import app.filebrowser.OpenWithMenuListener;
import app.filebrowser.StorageHelper;
import app.host.TypedDelegate;
import app.info.InfoCallback;
import media.FilePathResolver;
import app.primitives.DigitTable;
import app.primitives.IntArrayView;
import app.shape.AlternateRequest;
import app.shape.DefaultDispatcher;
import app.shape.DefaultRequest;
import app.shape.ElevatedShape;
import app.shape.ShapeState;
import app.storage.SchedulerParams;
import app.thumbnail.ThumbnailCache;
import app.util3.AppUtils;
import app.view.ViewElevation;
import app.view.ViewRegistry;
import db.FailedResult;
import brivelin.app.main.AppHelper;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.DismissListener;
import brivelin.app.main.R;
import brivelin.app.main.SortComparator;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import v4.HtmlApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

public abstract class FileUtils
{
    /**
     * Shared OTG state. initStorageRoots cancels any Timer held in its secondary slot and clears
     * it, then recreates it only when at least one USB device is attached. Each root after the
     * first whose folder name equals its primary value, ignoring case, is labelled "OTG".
     */
    public static TypedDelegate otgVolume;
    
    /**
     * Overwritten by every buildExternalStorageUri call with the target path, volume name and
     * relative path of the URI it built, so it always reflects the most recent call.
     */
    public static SchedulerParams lastUriInfo;
    
    /**
     * Opens the folder in a document browser by building its externalstorage document URI and
     * sending ACTION_VIEW with the directory MIME type. The system documents UI package is tried
     * first, then any matching app, and an alert is shown only when both attempts fail.
     */
    public static void openDocumentsUi(
        Context context, String[] rootPaths, String virtualPath )
    {
        Uri externalStorageUri = buildExternalStorageUri(
            virtualPath, rootPaths );
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.addCategory( Intent.CATEGORY_DEFAULT );
        intent.setDataAndType( externalStorageUri, DocumentsContract.Document
            .MIME_TYPE_DIR );
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK replaces any task
        // the target already has, so the browser opens on the requested folder rather than
        // resuming an older screen.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        try
        {
            intent.setPackage( "com.google.android.documentsui" );
            context.startActivity( intent );
        }
        catch( ActivityNotFoundException e )
        {
            try
            {
                // Clearing the package widens the same intent to any app that handles ACTION_VIEW
                // for a directory document.
                intent.setPackage( null );
                context.startActivity( intent );
            }
            catch( ActivityNotFoundException e1 )
            {
                DynamiteLoaderUtils.showAlertDialog( context, "Error",
                    "No activity found to handle the given intent" );
            }
        }
    }
    
    /**
     * The "Proceed" button gets no click listener here. The dialog and all storage arguments are
     * handed to DialogShowListener, which runs once the dialog is shown, so any action for that
     * button has to be wired from there.
     */
    public static void showConfirmDialog(
        Context context, String title, String message,
        String[] storageRoots, String selectedPath, String requestToken, Object extraParam )
    {
        DialogBuilder builder = new DialogBuilder( context ).setTitle( title );
        builder.params.message = message;
        builder.setNegativeButton( "Cancel", new DialogDismissListener( 22 ) );
        builder.setPositiveButton( "Proceed", null );
        Dialog2 dialog = builder.create();
        dialog.setOnShowListener( new DialogShowListener( dialog, context, storageRoots, selectedPath, requestToken, extraParam ) );
        dialog.show();
    }
    
    public static Spanned buildDownloadFinishedText( Context context, String fileSize )
    {
        int idCounter = DownloadQueue.idCounter;
        int colorPrimary = ColorUtils.getColor( context, R.color.colorPrimary );
        // toHexString of an ARGB int gives eight hex digits for an opaque colour, and substring(2)
        // drops the two alpha digits; for example 0xFF112233 gives "ff112233" and then "112233",
        // which fits the HTML colour attribute.
        String colorHex = Integer.toHexString( colorPrimary ).substring( 2 );
        String downloadFinishedText = "<font color='#" + colorHex + "'>" +
            "<b>&#10004; Download finished</b></font>";
        // The size, when given, follows a bullet in the same colour, e.g. "✔ Download finished ●
        // 12 MB".
        if( fileSize != null )
            downloadFinishedText += "<font color='#" + colorHex + "'> " +
            "&#9679; <b>" + fileSize + "</b></font>";
        return FileUtils.fromHtmlCompat( downloadFinishedText );
    }
    
    /**
     * Builds the red error line. useAlertInfo only switches the hint between "Click to fix error"
     * and "Click to view details", and a non-null shortError is appended after a bullet.
     */
    public static Spanned buildErrorText( String shortError, boolean useAlertInfo )
    {
        String errorText = "<b><font color='red'>" +
            "&#10008; Error - " + ( useAlertInfo ?
            "Click to fix error" : "Click to view details" ) + "</font></b>";
        if( shortError != null )
            errorText += "<font color='red'> &#9679; " + shortError +
            "</font>";
        return FileUtils.fromHtmlCompat( errorText );
    }
    
    /**
     * Copies a DownloadInfo into the DownloadInfo2 used for a list row, mapping fields exactly as
     * assigned below, and picks the status text. Paused items keep their live progress fields; the
     * others get a status chosen in this order: finished file, queued, error, then "Click to
     * download". Note that this method also writes back to info when a finished file exists.
     */
    public static DownloadInfo2 buildDownloadState(
        DlqwertActivityQw activity, DownloadInfo info )
    {
        DownloadInfo2 state = new DownloadInfo2();
        state.dlId = info.downloadId;
        state.isStarted = info.cancelled;
        state.sizeText = info.fileName;
        state.detailText = info.description;
        state.fileName = getMimeTypeForFile( state.sizeText );
        state.iconRes = getFileIconRes( state.sizeText, state.fileName );
        // The assignment copies the paused flag and branches on it in one step.
        if( state.isPaused = info.paused )
        {
            state.speedKbps = info.progressPercent;
            state.progressPercent = info.state;
            state.statusText = info.statusText;
            state.filePath = info.filePath;
            // A missing description on a paused item is chosen from the state value: 3 gives
            // "Rebuilding...", 2 gives "Stopping", and every other value gives "Downloading...".
            if( state.detailText == null )
                state.detailText = state.progressPercent == 3 ?
                    fromHtmlCompat( "Rebuilding..." ) : state
                    .progressPercent == 2 ? fromHtmlCompat( "Stopping" ) : fromHtmlCompat(
                    "Downloading..." );
        }
        else
        {
            // The status text is derived only when the item carries no description. A finished
            // file wins over a queued sequence number, which wins over an error message.
            if( state.detailText == null )
                if( info.filePath != null )
                    state.detailText =
                        buildDownloadFinishedText( activity, Formatter
                            .formatFileSize( activity, new File( info.filePath )
                            .length() ) );
                else if( info.sequence != -1L )
                    state.detailText = fromHtmlCompat(
                        "&#10149; Queued for downloading" );
                else if( info.errorMessage != null )
                {
                    // Only the exact "MISMATCHED_ERROR" message, and only while
                    // AppHelper.alertInfo is set, gets the "Click to fix error" hint.
                    if( info.errorMessage.equals( "MISMATCHED_ERROR" ) && AppHelper
                        .alertInfo != null )
                        state.detailText = buildErrorText( null, true );
                    else
                        state.detailText = buildErrorText( null, false );
                }
                else
                    state.detailText = buildClickToDownloadText( null );
            // Progress of an unfinished, unpaused item is recomputed from the bytes on disk; for
            // example 2,500,000 of 10,000,000 bytes gives round(25.0) = 25. A total of zero or
            // less skips this, which also avoids dividing by zero.
            if( info.filePath == null && info.totalSize > 0L )
            {
                long downloadedBytes = getDownloadedBytes( info );
                int progress = Math.round( (float) downloadedBytes /
                    info.totalSize * 100.0F );
                // Part files can add up to more than the reported total, so the percentage is
                // capped at 100.
                if( progress > 100 )
                    progress = 100;
                state.speedKbps = progress;
            }
        }
        if( info.filePath != null )
        {
            // The finished text is rebuilt only when it is absent or different, and it is stored
            // back on info.description for reuse.
            if( state.detailText == null || !state.detailText.toString()
                .contains( "finished" ) )
                info.description =
                    state.detailText = buildDownloadFinishedText( activity,
                        Formatter.formatFileSize( activity, new File( info.filePath )
                            .length() ) );
            // A finished file resets the paused flag and the progress to -1 on both info and
            // state, so the row shows no progress bar however the item was left.
            info.paused = false;
            info.progressPercent = -1;
            state.speedKbps = -1;
            state.isPaused = false;
        }
        return state;
    }
    
    /**
     * Builds the call-to-action text, adding the given name after a bullet when it is not null.
     */
    public static Spanned buildClickToDownloadText( String fileName )
    {
        return fileName != null ? fromHtmlCompat(
            "&#10148; Click to download &#9679; ".concat( fileName ) ) :
            fromHtmlCompat( "&#10148; Click to download" );
    }
    
    /**
     * Looks up the stored tree URI for a folder under a key made from "saf_key" and the folder's
     * pathHash, and returns it only if a persisted permission with the same URI string, ignoring
     * case, still exists.
     */
    public static Uri findPersistedUri( FileqwertFolderActivityQw activity, String folderPath )
    {
        int folderHash = StorageHelper.pathHash( folderPath );
        String keyName = "saf_key" + folderHash;
        Uri result = null;
        String persistedUri = DynamiteLoaderUtils.sharedStringPreference( activity, keyName, null );
        if( persistedUri != null )
        {
            for( UriPermission uriPermission : activity.getContentResolver()
                .getPersistedUriPermissions() )
            {
                Uri uri = uriPermission.getUri();
                if( persistedUri.equalsIgnoreCase( uri.toString() ) )
                {
                    result = uri;
                    break;
                }
            }
            // When no persisted grant matches, sharedStringPreference is called again for the same
            // key with "_remove" and the method returns null, so callers then treat the folder as
            // having no access.
            if( result == null )
                DynamiteLoaderUtils.sharedStringPreference( activity, keyName, "_remove" );
        }
        return result;
    }
    
    /**
     * Formats a count of seconds by repeatedly peeling off the largest unit; each branch sets unit
     * so the shared remainder step below keeps only what is left. For example 3725 gives "1h " and
     * 125, then "2m " and 5, so "1h 2m 5s left"; 60 gives "1m left" and 0 gives just "left".
     */
    public static String formatTimeLeft( long timeLeft )
    {
        String minutesText = "";
        String hoursText = "";
        String daysText = "";
        while( timeLeft > 59L )
        {
            long unit = 86400L;
            if( timeLeft > 86399L )
                daysText = timeLeft / 86400L + "d ";
            else
            {
                unit = 3600L;
                if( timeLeft <= 3599L )
                {
                    // Minutes take their own remainder and continue, because unit still holds 3600
                    // at this point and the shared step would leave the seconds unreduced.
                    minutesText = timeLeft / 60L + "m ";
                    timeLeft %= 60L;
                    continue;
                }
                hoursText = timeLeft / 3600L + "h ";
            }
            timeLeft %= unit;
        }
        return daysText + hoursText + minutesText + ( timeLeft != 0L ? timeLeft + "s " : "" ) + "left";
    }
    
    /**
     * Sorts the list in place with SortComparator for the given sort type; listDirectory and
     * sortedFileItems call it separately for the file and folder groups.
     */
    public static void sortFileList( ArrayList fileItems, int sortType )
    {
        Collections.sort( fileItems, new SortComparator( sortType, 1 ) );
    }
    
    // -1 reads the value, -2930 removes the key, anything else is stored
    public static long getSetLongPref( Context context, String key, long value )
    {
        SharedPreferences prefs = context.getSharedPreferences(
            "brivelin.app.lee", Context.MODE_PRIVATE );
        if( value == -1L )
            return prefs.getLong( key, -1L );
        SharedPreferences.Editor editor = prefs.edit();
        if( value == -2930L )
            editor.remove( key );
        else
            editor.putLong( key, value );
        // apply() writes asynchronously. Every write returns -1, and because reads default to -1
        // as well, a stored -1 cannot be told apart from a missing key.
        editor.apply();
        return -1L;
    }
    
    // null reads the value, "[fxdl_sp_remove]" removes the key, anything else is stored
    public static String getSetStringPref( Context context, String key, String value )
    {
        SharedPreferences prefs = context.getSharedPreferences(
            "brivelin.app.lee", Context.MODE_PRIVATE );
        if( value == null )
            return prefs.getString( key, null );
        SharedPreferences.Editor editor = prefs.edit();
        if( value.equals( "[fxdl_sp_remove]" ) )
            editor.remove( key );
        else
            editor.putString( key, value );
        // As with the long variant, writes are applied asynchronously and return null, the same
        // value a read of a missing key gives.
        editor.apply();
        return null;
    }
    
    /**
     * A null argument reads the "sp_dl_ids" set and a non-null one replaces the whole stored set.
     * The set returned by getStringSet must not be changed in place, per the SharedPreferences
     * contract, so callers should copy it before editing.
     */
    public static Set getSetDownloadIds( Context context, HashSet downloadIds )
    {
        SharedPreferences prefs = context.getSharedPreferences(
            "brivelin.app.lee", Context.MODE_PRIVATE );
        if( downloadIds == null )
            return prefs.getStringSet( "sp_dl_ids", null );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet( "sp_dl_ids", downloadIds );
        editor.apply();
        return null;
    }
    
    /**
     * Only a ParcelFileDescriptor is closed and only a MediaMetadataRetriever is released; null
     * and every other type fall through both instanceof tests and nothing happens. An IOException
     * from close is swallowed.
     */
    public static void closeQuietly( AutoCloseable closeable )
    {
        try
        {
            if( closeable instanceof ParcelFileDescriptor )
                ( (ParcelFileDescriptor) closeable ).close();
            if( closeable instanceof MediaMetadataRetriever )
                ( (MediaMetadataRetriever) closeable ).release();
        }
        catch( IOException ioException )
        {}
    }
    
    // Drops the unit of the first size when both sizes share it
    public static String joinSizeText( String prefix, String suffix )
    {
        int suffixLength = 0;
        // Both strings must have at least two characters, since the last two characters of each
        // are compared as the unit.
        int lastSlashIndex = prefix.length() - 2;
        String suffixPart = prefix.substring( lastSlashIndex );
        // For "1.5 MB" and "10 MB" both end in "MB", so the prefix is cut to "1.5" and the result
        // is "1.5/10 MB". For "900 KB" and "10 MB" the units differ, so both are kept: "900 KB/10
        // MB".
        if( suffixPart.equals( suffix.substring( suffix.length() - 2 ) ) )
            suffixLength = lastSlashIndex;
        else
            return prefix + "/" + suffix;
        prefix = prefix.substring( 0, suffixLength ).trim();
        return prefix + "/" + suffix;
    }
    
    /**
     * Routes by SDK level: API 24 and above go through HtmlApi, and older versions use the
     * single-argument Html.fromHtml. Every status text built in this class passes through here.
     */
    public static Spanned fromHtmlCompat( String htmlOrText )
    {
        if( Build.VERSION.SDK_INT >= 24 )
            return HtmlApi.fromHtml( htmlOrText );
        return Html.fromHtml( htmlOrText );
    }
    
    /** Logs the player position the media info was asked for at. */
    public static void recordAccess( long position )
    {
        Log.d( "MediaInfo", "position=" + position );
    }

    /**
     * Uses the default locale and time zone with the pattern day, short month name, four-digit
     * year and 24-hour time. A new SimpleDateFormat is created per call, so callers share no
     * formatter state.
     */
    public static String formatDate( long timeMillis )
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis( timeMillis );
        Date date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(
            "dd MMM yyyy, HH:mm" );
        return formatter.format( date );
    }
    
    /**
     * No elements give the immutable empty list; otherwise the varargs array is wrapped in an
     * IntArrayView spanning indices 0 to its length, which toIntArray recognises and copies by
     * range.
     */
    public static List listOfInts( int... elements )
    {
        switch( elements.length )
        {
            case 0:
                return Collections.emptyList();
            default:
                return new IntArrayView( 0, elements.length, elements );
        }
    }
    
    public static void checkNonNegative( int number, String label )
    {
        if( number < 0 )
            throw new IllegalArgumentException(
                label + " cannot be negative but was: " + number );
    }
    
    public static int toIntExact( long value )
    {
        // The cast keeps only the low 32 bits, and comparing it back with the long shows whether
        // anything was lost; for example 2^31 casts to -2147483648, which differs, so a false
        // condition and the value go to ArgChecks.checkLongArgument.
        int safeInt = (int) value;
        ArgChecks.checkLongArgument( safeInt == value, "Out of range: %s", value );
        return safeInt;
    }
    
    public static final float coerceInRange( float n, float min, float max )
    {
        // The range check comes first, so an empty range fails even when n already lies between
        // the bounds. A NaN n fails both comparisons below and is returned unchanged.
        boolean throwCondition = min > max;
        if( throwCondition )
            throw new IllegalArgumentException( "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + "." );
        if( n < min )
            return min;
        if( n > max )
            return max;
        return n;
    }
    
    /**
     * Type 1 gives an AlternateRequest; 0 and every other value give a DefaultRequest.
     */
    public static HttpRequest newDispatcher( int type )
    {
        return type != 0 ?
            ( type != 1 ? new DefaultRequest() : new AlternateRequest() ) : (
            new DefaultRequest() );
    }
    
    public static DefaultDispatcher newDefaultDispatcher()
    {
        return new DefaultDispatcher( 0 );
    }
    
    /**
     * Wraps a throwable as a result value; throwIfFailed later unwraps it and throws it.
     */
    public static final FailedResult failureResult( Throwable exception )
    {
        return new FailedResult( exception );
    }
    
    /**
     * Allocates size * 4 bytes, one float each, as a direct buffer in native byte order, then
     * returns the float view of it; the float capacity equals size.
     */
    public static final FloatBuffer createFloatBuffer( int size )
    {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(
            size * 4 * 1 ).order( ByteOrder.nativeOrder() );
        ( (Buffer) byteBuffer ).limit( byteBuffer.capacity() );
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        return floatBuffer;
    }
    
    /**
     * Needs at least four bytes, which ArgChecks.checkIntArguments is given to verify; only the
     * first four are read, most significant first.
     */
    public static int readBigEndianInt( byte[] bytes )
    {
        ArgChecks.checkIntArguments( bytes.length >= 4, "array too small: %s < %s", bytes.length, 4 );
        // The first byte is not masked, since shifting by 24 pushes its sign-extension bits out;
        // the other three are masked with 0xFF so a negative byte cannot fill the high bits. For
        // example {0x01, 0x02, 0x03, 0x04} gives 0x01020304 = 16909060.
        int b1 = bytes[0] << 24;
        int b2 = ( bytes[1] & 0xFF ) << 16;
        int b3 = ( bytes[2] & 0xFF ) << 8;
        int b4 = bytes[3] & 0xFF;
        return b1 | b2 | b3 | b4;
    }
    
    public static ArrayList toArrayList( Iterator it )
    {
        ArrayList arrayList = new ArrayList();
        // Dereferencing the iterator up front makes a null argument fail with NullPointerException
        // before the list is filled.
        it.getClass();
        while( it.hasNext() )
            arrayList.add( it.next() );
        return arrayList;
    }
    
    /**
     * Starts loading another folder: it does nothing while the activity has no current path, hides
     * a visible copy-paste bar, saves the layout manager's h0() result for the current path in
     * pendingScrolls, and then lists the target on the default executor.
     */
    public static void navigateToFolder(
        FileListAdapter adapter, String targetPath, String tag )
    {
        if( adapter.activity.getCurrentPath() == null )
            return;
        FileqwertFolderActivityQw fileQwertFolderActivity = adapter.activity;
        View copyPasteBar = fileQwertFolderActivity.copyPasteBar;
        if( copyPasteBar != null && copyPasteBar.getVisibility
            () == View.VISIBLE )
            fileQwertFolderActivity.copyPasteBar.setVisibility( View.GONE );
        fileQwertFolderActivity.recyclerView.l0();
        String currentPath = fileQwertFolderActivity.getCurrentPath();
        adapter.pendingScrolls.put( currentPath, fileQwertFolderActivity
            .recyclerView.getLayoutManager().h0() );
        // The target path is put on the breadcrumb scroll view's tag and the loading bar is shown
        // before the background task starts, so both are in place before DispatchRunnable can
        // finish.
        fileQwertFolderActivity.storageScrollView.setTag( targetPath );
        fileQwertFolderActivity.loadingBar.setVisibility( View.VISIBLE );
        DispatchRunnable dispatchRunnable = new DispatchRunnable( adapter,
            targetPath, tag );
        ( (ThreadPoolExecutor) AppHelper.getDefaultExecutor() ).execute( dispatchRunnable );
    }
    
    /**
     * Resolves the attribute through the current theme, following references; null means the theme
     * does not define it, which getThemeBoolean and getThemeAttrOrThrow both check.
     */
    public static TypedValue resolveThemeAttr( Context context, int attrResId )
    {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute( attrResId, typedValue, true ) ?
            typedValue : null;
    }
    
    /**
     * Keys a file by the hash of its lowercased name and its size; for example "Song.MP3" of 4096
     * bytes gives the hash of "song.mp3" followed by "_4096". createFileItem and
     * deleteDownloadFiles build the same key, so thumbnails and cached durations are found again
     * by either one.
     */
    public static String buildCacheKey( String str, long value )
    {
        return str != null ? str.toLowerCase().hashCode() + "_" + value :
            null;
    }
    
    public static boolean getThemeBoolean(
        Context context, int attrResId, boolean defaultValue )
    {
        TypedValue typedValue = resolveThemeAttr( context, attrResId );
        boolean result = defaultValue;
        // Only a boolean-typed value is used; a missing attribute or one of another type leaves
        // the default.
        if( typedValue != null && typedValue.type ==
            TypedValue.TYPE_INT_BOOLEAN )
            result = typedValue.data != 0;
        return result;
    }
    
    /**
     * Decides which folder needs a document-tree grant, returns the stored URI for it if one is
     * still granted, and otherwise starts a request unless isManualRequest is set. The target is
     * narrowed to the first folder below the storage root, or below that root's Download or
     * Android folder; a path outside every root is kept as given.
     */
    public static Uri requestStorageAccess(
        FileqwertFolderActivityQw activity, String folderPath, boolean isManualRequest,
        boolean useExistingTreeUri )
    {
        for( String storageRootPath : StorageHelper
            .storageRoots )
            if( StorageHelper.isPathUnderRoot( folderPath,
                storageRootPath ) )
            {
                File downloadFolder = new File(
                    storageRootPath, Environment.DIRECTORY_DOWNLOADS );
                String downloadsPath = downloadFolder
                    .getAbsolutePath();
                File androidFolder = new File(
                    storageRootPath, "Android" );
                String androidPath = androidFolder
                    .getAbsolutePath();
                String commonRootPath = storageRootPath;
                if( StorageHelper.isPathUnderRoot( folderPath,
                    downloadsPath ) )
                {
                    // For example "/storage/emulated/0/Android/data/x/y" lies under the Android
                    // folder, so the relative part "data/x/y" yields the first folder
                    // "/storage/emulated/0/Android/data".
                    commonRootPath = downloadsPath;
                }
                else if( StorageHelper.isPathUnderRoot( folderPath,
                    androidPath ) )
                    commonRootPath = androidPath;
                // Access is requested for the first folder below the root
                if( !folderPath.equalsIgnoreCase(
                    commonRootPath ) )
                {
                    String relativePath = StorageHelper.replaceRootPrefix( folderPath,
                        commonRootPath + "/", "" );
                    String[] pathParts = relativePath.split( Pattern.quote( "/" ) );
                    String firstFolderName = pathParts[0];
                    File folderFile = new File(
                        commonRootPath, firstFolderName );
                    folderPath = folderFile
                        .getAbsolutePath();
                }
                break;
            }
        Uri existingUri = findPersistedUri( activity, folderPath );
        // Nothing is launched for a manual request or when a grant already exists. The picker's
        // answer arrives later through the activity result with StorageHelper.REQUEST_CODE, so
        // this call then returns null.
        if( !isManualRequest && existingUri == null )
            if( useExistingTreeUri )
            {
                String[] storageRootPaths = StorageHelper.storageRoots;
                Uri treeUri = buildExternalStorageUri(
                    folderPath, storageRootPaths );
                Intent continueTreeIntent = new Intent(
                    Intent.ACTION_OPEN_DOCUMENT_TREE );
                Log.d( "===perm uri==>", folderPath + "=======" + treeUri );
                // EXTRA_INITIAL_URI opens the tree picker at the narrowed folder, built by
                // buildExternalStorageUri, which also updates lastUriInfo.
                continueTreeIntent.putExtra( DocumentsContract.EXTRA_INITIAL_URI, treeUri );
                activity.startActivityForResult( continueTreeIntent,
                    StorageHelper.REQUEST_CODE );
            }
            else
                StorageHelper.showSafInstructions( activity, folderPath );
        return existingUri;
    }
    
    /**
     * Like resolveThemeAttr, but a missing attribute throws with a message naming fieldName and
     * the attribute's resource name instead of returning null.
     */
    public static TypedValue getThemeAttrOrThrow(
        Context context, String fieldName, int attrResId )
    {
        TypedValue typedValue = resolveThemeAttr( context, attrResId );
        if( typedValue != null )
            return typedValue;
        throw new IllegalArgumentException( String.format(
            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                fieldName,
                context.getResources().getResourceName( attrResId ) ) );
    }
    
    /**
     * Rebuilds the breadcrumb bar: the volume root at the start of the path is replaced by its
     * label, each non-empty segment becomes a TextView, and every segment except the last is
     * clickable with its real folder path as its tag. A path that does not start with the
     * separator is shown as a single segment.
     */
    public static void buildBreadcrumb(
        FileqwertFolderActivityQw activity, String path )
    {
        String[] pathSegments;
        String directorySeparator = File.separator;
        activity.storageScrollView.removeAllViews();
        if( path.startsWith( directorySeparator ) )
        {
            String[] storageRootPaths = StorageHelper.storageRoots;
            int rootCount = storageRootPaths.length;
            String volumeLabel = null;
            String rootPath = null;
            for( int rootIndex = 0; rootIndex < rootCount; rootIndex++ )
            {
                String candidateRoot = storageRootPaths[rootIndex];
                if( StorageHelper.isPathUnderRoot( path,
                    candidateRoot ) )
                {
                    File rootDirectory = new File( candidateRoot );
                    volumeLabel = getVolumeLabel( rootDirectory );
                    rootPath = candidateRoot;
                    break;
                }
            }
            // For example "/storage/emulated/0/Music/Rock" becomes "/Phone Storage/Music/Rock",
            // which splits into "", "Phone Storage", "Music" and "Rock"; the leading empty segment
            // is skipped below.
            if( volumeLabel != null )
                path = StorageHelper.replaceRootPrefix( path, rootPath, directorySeparator + volumeLabel );
            pathSegments = path.split( Pattern.quote( directorySeparator ) );
        }
        else
            pathSegments = new String[]{
                path
        };
        LinearLayout breadcrumbLayout = new LinearLayout(
            activity );
        breadcrumbLayout.setOrientation( LinearLayout.HORIZONTAL );
        breadcrumbLayout.setGravity( Gravity.CENTER_VERTICAL );
        breadcrumbLayout.setPadding( 0, 0,
            FileqwertFolderActivityQw.listMargin, 0 );
        int segmentCount = pathSegments.length;
        for( int segmentIndex = 0; segmentIndex <
            segmentCount; segmentIndex++ )
        {
            String segment = pathSegments[segmentIndex];
            if( !segment.isEmpty() )
            {
                TextView breadcrumbTextView = new TextView(
                    activity );
                int horizontalPaddingPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3.0F, activity
                    .getResources().getDisplayMetrics() );
                breadcrumbTextView.setPadding(
                    horizontalPaddingPx, 0,
                    horizontalPaddingPx, 0 );
                boolean isLastSegment = segmentIndex + 1 ==
                    segmentCount;
                if( !isLastSegment )
                {
                    breadcrumbTextView.setClickable( true );
                    breadcrumbTextView.setFocusable( true );
                    TypedValue selectableItemBackground = new TypedValue();
                    activity.getTheme().resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        selectableItemBackground, true );
                    breadcrumbTextView.setBackgroundResource(
                        selectableItemBackground.resourceId );
                    // The target path is rebuilt from the segments up to and including this one
                    // in the displayed path.
                    String parentPathPrefix = TextUtils.join( directorySeparator,
                        Arrays.copyOfRange( pathSegments, 0, segmentIndex ) );
                    // For "Music" at index 2 this gives "/Phone Storage" + "/Music", still in the
                    // displayed form.
                    String targetPath = parentPathPrefix + directorySeparator + segment;
                    // Map the volume label back to its real root path
                    String mappedVolumeName = null;
                    String mappedVolumePrefix = null;
                    // pathCache maps lowercased root paths to labels, so the label is searched
                    // among the values and replaced by the root path matching its key.
                    Iterator storageEntry = StorageHelper.pathCache.entrySet()
                        .iterator();
                    while( storageEntry.hasNext() )
                    {
                        Map.Entry entry = (Map.Entry) storageEntry.next();
                        String cachedVolumeName = (String) entry.getValue();
                        String rootPathWithSlash = directorySeparator + cachedVolumeName;
                        if( StorageHelper.isPathUnderRoot( targetPath,
                            rootPathWithSlash ) )
                        {
                            // The key is the lowercased root path, so the matching entry in
                            // storageRoots restores its original case; "/Phone Storage/Music" then
                            // maps back to "/storage/emulated/0/Music".
                            mappedVolumePrefix = (String) entry.getKey();
                            for( String storageRoot : StorageHelper.storageRoots )
                                if( storageRoot.equalsIgnoreCase( mappedVolumePrefix ) )
                                    mappedVolumePrefix = storageRoot;
                            mappedVolumeName = rootPathWithSlash;
                            break;
                        }
                    }
                    if( mappedVolumeName != null )
                        targetPath = StorageHelper.replaceRootPrefix( targetPath,
                            mappedVolumeName, mappedVolumePrefix );
                    breadcrumbTextView
                        .setTag( targetPath );
                    breadcrumbTextView.setOnClickListener( new androidx.appcompat.widget.c_2( activity, breadcrumbTextView ) );
                }
                else
                    breadcrumbTextView.setTypeface( Typeface.DEFAULT_BOLD );
                breadcrumbTextView.setGravity(
                    Gravity.CENTER_VERTICAL );
                breadcrumbTextView.setTextColor(
                    Color.WHITE );
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 17sp.
                breadcrumbTextView.setTextSize( 2, 17.0F );
                breadcrumbTextView.setText( segment );
                // The arrow goes before segments from index 2 on; index 0 is the empty segment and
                // index 1 the volume label, so no arrow comes before the label.
                if( segmentIndex > 1 )
                {
                    ImageView separatorImageView = new ImageView(
                        activity );
                    separatorImageView.setImageResource( R.drawable.lxfm_ic_nav_right_w );
                    breadcrumbLayout.addView( separatorImageView,
                        DynamiteLoaderUtils.dpToPixels( 30 ),
                        DynamiteLoaderUtils.dpToPixels( 30 ) );
                }
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each item is as wide as its text
                // and as tall as the bar.
                breadcrumbLayout.addView( breadcrumbTextView, -2,
                    -1 );
            }
        }
        activity.storageScrollView.addView( breadcrumbLayout, -1,
            -1 );
        // The refresh task is posted so it runs after the new views have been laid out.
        activity.storageScrollView.post( new FolderRefreshTask( activity,
            1 ) );
    }
    
    /**
     * Saturates instead of wrapping: 3,000,000,000 gives 2147483647 and -3,000,000,000 gives
     * -2147483648.
     */
    public static int toIntClamped( long value )
    {
        return value > 2147483647L ? 2147483647 : (
            value < -2147483648L ? -2147483648 : (
            int) value );
    }
    
    /**
     * Builds an externalstorage document URI for a path and records its parts in lastUriInfo. The
     * array must hold at least one root; index 0 is treated as the primary volume. The path after
     * the root is percent-encoded together with the leading colon, so "/" becomes %2F as well.
     */
    public static Uri buildExternalStorageUri(
        String targetPath, String[] storageRootPaths )
    {
        SchedulerParams uriInfo = new SchedulerParams( 9 );
        uriInfo.path = targetPath;
        String primaryRoot = storageRootPaths[0];
        String uriString;
        // A path outside the primary root is matched against every root. For example
        // "/storage/sdcard1/Movies/Clips" uses volume name "sdcard1" and yields
        // ".../document/sdcard1%3AMovies%2FClips". When no root matches, storageRootPaths[1] is
        // used.
        if( storageRootPaths.length >= 2 && !StorageHelper.isPathUnderRoot( targetPath, primaryRoot ) )
        {
            String matchedRootPath = storageRootPaths[1];
            for( String potentialRootPath : storageRootPaths )
                if( StorageHelper.isPathUnderRoot( targetPath,
                    potentialRootPath ) )
                {
                    matchedRootPath = potentialRootPath;
                    break;
                }
            String subPath = StorageHelper.replaceRootPrefix( targetPath,
                matchedRootPath, "" );
            if( subPath.startsWith( "/" ) )
                subPath = subPath.substring( 1 );
            String volumeRootName = new File(
                matchedRootPath ).getName();
            uriString = "content://com.android.externalstorage.documents/document/" + volumeRootName +
                Uri.encode( ":" + subPath );
            uriInfo.volumeName = volumeRootName;
            uriInfo.relativePath = subPath;
        }
        else
        {
            String subPath = StorageHelper.replaceRootPrefix( targetPath,
                primaryRoot, "" );
            if( subPath.startsWith( "/" ) )
                subPath = subPath.substring( 1 );
            // Paths under the primary root use the fixed "primary" volume name;
            // "/storage/emulated/0/Download" gives ".../document/primary%3ADownload".
            uriString = "content://com.android.externalstorage.documents/document/primary" +
                Uri.encode( ":" + subPath );
            uriInfo.volumeName = "primary";
            uriInfo.relativePath = subPath;
        }
        lastUriInfo = uriInfo;
        return Uri.parse( uriString );
    }
    
    /**
     * Only while the shape's overlay is enabled, adds up the elevation of every ancestor View and
     * stores the sum as parentElevation. updateElevation is called only when the sum has changed,
     * so repeated calls with an unchanged hierarchy do no extra work.
     */
    public static void updateParentOffset(
        View view, ElevatedShape viewHolder )
    {
        ElevationOverlay parentRef = viewHolder.state.overlay;
        if( parentRef != null && parentRef.enabled )
        {
            ViewParent viewParent = view.getParent();
            float offsetValue = 0.0F;
            while( viewParent instanceof View )
            {
                View parentView = (View) viewParent;
                WeakHashMap weakHashMap = ViewRegistry.animators;
                offsetValue += ViewElevation.getElevation( parentView );
                viewParent = viewParent.getParent();
            }
            ShapeState shapeState = viewHolder.state;
            if( shapeState.parentElevation != offsetValue )
            {
                shapeState.parentElevation = offsetValue;
                viewHolder.updateElevation();
            }
        }
    }
    
    public static void deleteDownloadFiles(
        Context context, DownloadInfo downloadInfo,
        String selectedFilePath )
    {
        // Collects the result of each deletion attempted below; files that do not exist are
        // skipped and add nothing.
        ArrayList results = new ArrayList();
        if( selectedFilePath != null )
        {
            File selectedFile = new File( selectedFilePath );
            if( selectedFile.exists() )
            {
                // The thumbnail key uses the file's length, so it is computed before the file is
                // deleted, when length() still reports the real size. The thumbnail's own delete
                // result is not collected.
                String cacheKey = buildCacheKey(
                    selectedFile.getName(), selectedFile.length() );
                File thumbnailFile = ThumbnailCache.getFile(
                    context, cacheKey );
                thumbnailFile.delete();
                results.add( Boolean.valueOf( selectedFile.delete() ) );
            }
        }
        File targetFile = new File( FilePathResolver.buildOutputPath( downloadInfo ) );
        if( targetFile.exists() )
            results.add( Boolean.valueOf( targetFile.delete() ) );
        File partFile = new File( DownloadTask
            .buildPartPath( downloadInfo, null ) );
        if( partFile.exists() )
            results.add( Boolean.valueOf( partFile.delete() ) );
        File extraPartFile = new File( DownloadTask
            .buildPartPath( downloadInfo, "extra" ) );
        if( extraPartFile.exists() )
            results.add( Boolean.valueOf( extraPartFile.delete() ) );
        File partDirectory = new File( DownloadTask
            .buildTempDirPath( downloadInfo ) );
        // Temp-directory children are deleted first, since File.delete cannot remove a non-empty
        // directory.
        if( partDirectory.exists() )
        {
            File[] partFiles = partDirectory.listFiles();
            if( partFiles != null )
            {
                for( File partFileItem : partFiles )
                    results.add( Boolean.valueOf( partFileItem.delete() ) );
            }
            results.add( Boolean.valueOf( partDirectory.delete() ) );
        }
        // The task and its saved entry are dropped only if no attempted deletion failed; when
        // nothing existed the list is empty and they are dropped as well.
        boolean hasFailedDeletion = results.contains( Boolean.FALSE );
        if( !hasFailedDeletion )
        {
            ConcurrentHashMap tasks = DownloadQueue.tasks;
            if( tasks != null )
                tasks.remove( Long.valueOf( downloadInfo.downloadId ) );
            DownloadTask.removeSavedEntry(
                context, String.valueOf( downloadInfo.downloadId ) );
        }
    }
    
    /**
     * Rethrows the exception wrapped by failureResult; any other object, including null, passes
     * without effect. The catch receives that exception and sneakyRethrow throws it unchanged, so
     * checked exceptions escape without being declared or wrapped.
     */
    public static final void throwIfFailed( Object obj )
    {
        try
        {
            if( obj instanceof FailedResult )
                throw ( (FailedResult) obj ).exception;
        }
        catch( Throwable thr )
        {
            throw sneakyRethrow( thr );
        }
    }
    
    /**
     * Appends media fields to a "<|>"-separated info string. With appendScreen set, the two values
     * from getMediaInfo are written as "Screen=AxB"; otherwise song, artist and album are added
     * when present. Duration is appended in every case.
     */
    public static String appendMediaInfo(
        Context context, String infoText,
        String mediaUriString, boolean appendScreen )
    {
        Uri mediaUri = Uri.parse( mediaUriString );
        com.google.android.gms.internal.ads.w2_2 mediaInfo = app.fileutil.FileUtils.getMediaInfo(
            context, mediaUriString );
        String result;
        if( appendScreen )
        {
            String rotationText = app.fileutil.FileUtils.extractRotation(
                context, mediaUri );
            boolean rotated = false;
            if( rotationText != null )
            {
                // The rotation string must be numeric, or parseInt throws NumberFormatException;
                // only 90 and 270 count as rotated.
                int rotation = Integer.parseInt( rotationText );
                rotated = rotation == 90 || rotation == 270;
            }
            // Width and height swap for portrait-rotated videos
            result = infoText + "<|>Screen=" + ( rotated ? mediaInfo.b : mediaInfo.a ) + "x" +
                ( rotated ? mediaInfo.a : mediaInfo.b );
        }
        else
        {
            String song = (String) mediaInfo.e;
            String artist = (String) mediaInfo.f;
            String album = (String) mediaInfo.g;
            if( song != null )
                infoText = infoText + "<|>Song=" + song;
            if( artist != null )
                result = infoText + "<|>Artist=" + artist;
            else
                result = infoText;
            if( album != null )
                result = result + "<|>Album=" + album;
        }
        return result + "<|>Duration=" + (String) mediaInfo.d;
    }
    
    /**
     * An IntArrayView is copied by its start and end range; any other collection is unboxed
     * through Number.intValue, and a null element fails with NullPointerException at the getClass
     * call.
     */
    public static int[] toIntArray( Collection collection )
    {
        if( collection instanceof IntArrayView )
        {
            IntArrayView arrayView = (IntArrayView) collection;
            int fromIndex = arrayView.start;
            int toIndex = arrayView.end;
            return Arrays.copyOfRange( arrayView.array, fromIndex, toIndex );
        }
        Object[] objects = collection.toArray();
        int size = objects.length;
        int[] result = new int[size];
        for( int index = 0; index < size; index++ )
        {
            Object obj = objects[index];
            obj.getClass();
            result[index] = ( (Number) obj ).intValue();
        }
        return result;
    }
    
    /**
     * Shares, offers an "open as" menu for, or opens a file. When existingUri is null the URI
     * comes from FileProvider.d(context, file). A manual MIME type overrides the one guessed from
     * the file name.
     */
    public static void openFile(
        Context context, File file, boolean isOriginalFile, View voiceFrame,
        String manualMimeType, Uri existingUri )
    {
        String resolvedMimeType;
        Uri uri = existingUri == null ? FileProvider.d( context, file ) : existingUri;
        Log.d( "====uri==>", uri.toString() );
        if( manualMimeType == null )
            resolvedMimeType = getMimeTypeForName( file
                .getName() );
        else
            resolvedMimeType = manualMimeType;
        // isOriginalFile sends the file through a share chooser with read access granted, rather
        // than opening it.
        if( isOriginalFile )
        {
            Intent shareIntent = new Intent( Intent.ACTION_SEND );
            if( resolvedMimeType != null )
                shareIntent.setType( resolvedMimeType );
            shareIntent.putExtra( Intent.EXTRA_STREAM, uri );
            shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            context.startActivity( Intent.createChooser( shareIntent, "Send to" ) );
        }
        else if( resolvedMimeType == null && voiceFrame != null )
        {
            PopupMenu popupMenu = new PopupMenu( context,
                voiceFrame );
            popupMenu.getMenuInflater().inflate( R.menu.fileqwert_open_as_qw, popupMenu.getMenu() );
            popupMenu.setOnMenuItemClickListener( new OpenWithMenuListener(
                context, file, isOriginalFile, voiceFrame, uri ) );
            popupMenu.show();
        }
        else
        {
            boolean isInstallingApp;
            // An APK is recognised only when a MIME type is known and isApkFileName accepts the
            // name; in that case a dialog pointing to the file manager app is shown and the method
            // returns without opening anything.
            if( resolvedMimeType != null && DynamiteLoaderUtils.isApkFileName(
                file.getName() ) )
                isInstallingApp = true;
            else
                isInstallingApp = false;
            if( isInstallingApp )
            {
                new AlertDialog.Builder(
                    context ).setTitle( "Information" )
                    .setMessage(
                        "Open Google Files app to install APKs." )
                    .setNegativeButton( "Cancel",
                        new DialogDismissListener( 20 ) )
                    .setPositiveButton(
                        "Open Google Files app",
                        new DialogClickListener( context, file ) ).create().show();
                return;
            }
            Intent openIntent = new Intent( Intent.ACTION_VIEW );
            if( isInstallingApp )
            {
                if( Build.VERSION.SDK_INT >= 24 )
                {
                    openIntent = new Intent( "android.intent.action.INSTALL_PACKAGE" );
                    openIntent.setData( uri );
                }
                else
                {
                    Uri fileUri = Uri.fromFile( file );
                    openIntent.setDataAndType(
                        fileUri, resolvedMimeType );
                }
            }
            else
                openIntent.setDataAndType( uri,
                    resolvedMimeType );
            // NEW_TASK lets a non-activity context start the viewer, and the read-grant flag lets
            // it read the content URI; with no handler installed an alert is shown instead.
            openIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            openIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            try
            {
                context.startActivity(
                    openIntent );
            }
            catch( ActivityNotFoundException activityNotFoundException )
            {
                activityNotFoundException.printStackTrace();
                String messageText = "No application found that can open this type of file";
                DynamiteLoaderUtils.showAlertDialog( context, null,
                    messageText );
            }
        }
    }
    
    // Parses a base-10 integer, returning null when it is malformed or out of int range
    public static Integer parseIntOrNull( String stringOrNull )
    {
        // A null argument fails here with NullPointerException; an empty string or a lone "-"
        // returns null.
        stringOrNull.getClass();
        Long longOrNull = null;
        if( !stringOrNull.isEmpty() )
        {
            boolean negative = stringOrNull.charAt( 0 ) == '-';
            int index = negative ? 1 : 0;
            if( index != stringOrNull.length() )
            {
                char firstChar = stringOrNull.charAt( index++ );
                int digit = firstChar < '\u0080' ? DigitTable.values[firstChar] : -1;
                if( digit >= 0 && digit < 10 )
                {
                    // Accumulates negatively so that Long.MIN_VALUE fits
                    long accumulator = -digit;
                    // If the accumulator is already below Long.MIN_VALUE / 10, multiplying by 10
                    // would overflow, so the input is rejected before multiplying.
                    long limit = Long.MIN_VALUE / 10;
                    boolean valid = true;
                    while( index < stringOrNull.length() )
                    {
                        char nextChar = stringOrNull.charAt( index++ );
                        int nextDigit = nextChar < '\u0080' ? DigitTable.values[nextChar] : -1;
                        if( nextDigit < 0 || nextDigit >= 10 || accumulator < limit )
                        {
                            valid = false;
                            break;
                        }
                        accumulator *= 10;
                        // After multiplying, subtracting the digit would overflow when the value
                        // is below Long.MIN_VALUE + digit, so that is checked first.
                        if( accumulator < nextDigit + Long.MIN_VALUE )
                        {
                            valid = false;
                            break;
                        }
                        accumulator -= nextDigit;
                    }
                    if( valid )
                    {
                        if( negative )
                            longOrNull = accumulator;
                        else if( accumulator != Long.MIN_VALUE )
                            longOrNull = -accumulator;
                    }
                }
            }
        }
        // The int range is enforced by comparing the long with its int truncation: "-2147483648"
        // returns an Integer, while "2147483648" truncates to a different value and returns null.
        if( longOrNull != null &&
            longOrNull.longValue() == longOrNull.intValue() )
            return Integer.valueOf( longOrNull.intValue() );
        else
            return null;
    }
    
    /**
     * Builds a list item for a file or folder. Files get a size, a MIME-based icon and background,
     * and for media, images and APKs a thumbnail cache key. groupKey is set only for video, audio,
     * APK and image types; PDFs, text, archives, other application types and unknown types return
     * without it. Folders are marked by checked = true, which listDirectory and sortedFileItems
     * use to split folders from files.
     */
    public static FileItem createFileItem(
        Context context, File file )
    {
        int fileType = 1;
        // Each item takes the next value of the shared counter as its id, so ids grow with every
        // item created across listings.
        FileItem fileItem = new FileItem(
            ++FileqwertFolderActivityQw.sharedCounter );
        fileItem.file = file;
        fileItem.name = file.getName();
        fileItem.modifiedTime = file.lastModified();
        // The formatted modification date is stored in the field named extension.
        fileItem.extension = formatDate( fileItem.modifiedTime );
        int childCount = 0;
        if( file.isFile() )
        {
            String mimeType = getMimeTypeForName( fileItem.name );
            fileItem.sizeBytes = file.length();
            fileItem.displaySize = Formatter.formatFileSize(
                context, fileItem.sizeBytes );
            boolean hasThumbnail;
            if( mimeType != null && ( mimeType.startsWith( "video" ) || mimeType.startsWith( "audio" )
                || mimeType.startsWith( "image" ) || mimeType.endsWith( "/vnd.android.package-archive" ) ) )
                hasThumbnail = true;
            else
                hasThumbnail = false;
            fileItem.selected = hasThumbnail;
            if( hasThumbnail )
            {
                fileItem.cacheKey = buildCacheKey( fileItem.name, fileItem.sizeBytes );
                if( mimeType.startsWith( "audio" ) || mimeType.startsWith( "video" ) )
                {
                    // For audio and video, a duration cached under the same key is reused; a
                    // cached value ending in a space sets selected back to false.
                    fileItem.isSelectable = true;
                    String cachedInfo = (String) FileqwertFolderActivityQw.savedDurations
                        .get( fileItem.cacheKey );
                    if( cachedInfo != null )
                    {
                        fileItem.durationText = cachedInfo;
                        if( cachedInfo.endsWith( " " ) )
                            fileItem.selected = false;
                    }
                }
            }
            if( mimeType != null )
            {
                if( mimeType.startsWith( "video" ) )
                {
                    fileItem.iconRes = R.drawable.lxfm_ic_video_w;
                    fileItem.backgroundRes = R.drawable.lxfm_video_bg;
                    fileItem.sortKey = R.drawable.lxfm_ic_video_thumb_w;
                    fileType = 3;
                }
                else if( mimeType.startsWith( "audio" ) )
                {
                    fileItem.iconRes = R.drawable.lxfm_ic_music_w;
                    fileItem.backgroundRes = R.drawable.lxfm_music_bg;
                    fileItem.sortKey = R.drawable.lxfm_ic_music_thumb_w;
                    fileType = 2;
                }
                else if( !mimeType.startsWith( "image" ) )
                {
                    if( mimeType.endsWith( "pdf" ) )
                    {
                        fileItem.iconRes = R.drawable.lxfm_ic_pdf_w;
                        fileItem.backgroundRes = R.drawable.lxfm_pdf_bg;
                        return fileItem;
                    }
                    if( mimeType.startsWith( "text" ) )
                    {
                        fileItem.iconRes = R.drawable.lxfm_ic_text_w;
                        fileItem.backgroundRes = R.drawable.lxfm_text_bg;
                        return fileItem;
                    }
                    if( mimeType.endsWith( "/zip" ) || mimeType.endsWith( "compressed" ) )
                    {
                        fileItem.iconRes = R.drawable.lxfm_ic_zip_w;
                        fileItem.backgroundRes = R.drawable.lxfm_zip_bg;
                        return fileItem;
                    }
                    if( !mimeType.endsWith( "/vnd.android.package-archive" ) )
                    {
                        if( !mimeType.startsWith( "application" ) )
                            return fileItem;
                        fileItem.iconRes = R.drawable.lxfm_ic_software_w;
                        fileItem.backgroundRes = R.drawable.lxfm_software_bg;
                        return fileItem;
                    }
                    fileItem.iconRes = R.drawable.lxfm_ic_apk_w;
                    fileItem.backgroundRes = R.drawable.lxfm_apk_bg;
                    fileItem.sortKey = R.drawable.lxfm_ic_apk_w;
                    fileType = 4;
                }
                else
                {
                    fileItem.iconRes = R.drawable.lxfm_ic_image_w;
                    fileItem.backgroundRes = R.drawable.lxfm_image_bg;
                }
                // Reached only by video, audio, APK and image types, since the other branches
                // return earlier; fileType stays 1 for images.
                fileItem.groupKey = fileType;
            }
        }
        else if( file.isDirectory() )
        {
            fileItem.checked = true;
            fileItem.iconRes = R.drawable.lxfm_ic_folder_w;
            fileItem.backgroundRes = R.drawable.lxfm_folder_bg;
            File[] childFiles = file.listFiles();
            if( childFiles != null )
                childCount = childFiles.length;
            // A folder shows its direct child count, "0 item", "1 item" or "3 items", and
            // sizeBytes holds that count; an unreadable folder gives a null listing and counts as
            // 0.
            fileItem.displaySize = childCount + " item" + ( childCount > 1 ? "s" : "" );
            fileItem.sizeBytes = childCount;
        }
        return fileItem;
    }
    
    /**
     * Sums the bytes already written for a download: the main part file, the "extra" part file and
     * each entry directly inside the temp directory. Missing files add nothing, so an unstarted
     * download gives 0.
     */
    public static long getDownloadedBytes( DownloadInfo downloadInfo )
    {
        long y = 0L;
        File file = new File( DownloadTask
            .buildPartPath( downloadInfo, null ) );
        if( file.exists() )
            y += file.length();
        File file1 = new File( DownloadTask
            .buildPartPath( downloadInfo, "extra" ) );
        if( file1.exists() )
            y += file1.length();
        File file2 = new File( DownloadTask
            .buildTempDirPath( downloadInfo ) );
        if( file2.exists() )
        {
            File[] arrayOfFile = file2.listFiles();
            if( arrayOfFile != null )
                for( File tempFile : arrayOfFile )
                    y += tempFile.length();
        }
        return y;
    }
    
    /**
     * 1.5 MB of 10 MB gives "1.5/10 MB", nothing downloaded gives "0 B/10 MB", and an unknown
     * total of -1 gives "1.5 MB/&#8734;", an HTML entity meant for later parsing. With neither
     * value it returns null.
     */
    public static String formatProgressSize(
        Context context, DownloadInfo downloadInfo )
    {
        String downloadedSize = null;
        long downloadedBytes = getDownloadedBytes( downloadInfo );
        if( downloadedBytes > 0L )
            downloadedSize =
                Formatter.formatFileSize( context, downloadedBytes );
        long totalSize = downloadInfo.totalSize;
        if( totalSize != -1L )
        {
            String formattedTotal =
                Formatter.formatFileSize( context, totalSize );
            if( downloadedSize != null )
                downloadedSize = joinSizeText(
                    downloadedSize, formattedTotal );
            else
                downloadedSize = "0 B/" + formattedTotal;
        }
        else if( downloadedSize != null )
            downloadedSize = downloadedSize.concat( "/&#8734;" );
        return downloadedSize;
    }
    
    /**
     * Lists a folder as items with all folders first and then all files, each group sorted by
     * sortOrder; -1 keeps the order listFiles returned. Unreadable entries are skipped, and
     * dot-named entries unless showHiddenSetting is non-zero. A missing or unreadable folder gives
     * an empty list.
     */
    public static ArrayList listDirectory(
        FileqwertFolderActivityQw activity, String directoryPath, int sortOrder )
    {
        ArrayList filesList = new ArrayList();
        ArrayList foldersList = new ArrayList();
        File targetDirectory = new File(
            directoryPath );
        if( targetDirectory.exists() )
        {
            File[] items = targetDirectory.listFiles();
            if( items != null )
            {
                for( File currentFile : items )
                    if( currentFile.canRead() && ( FileqwertFolderActivityQw.showHiddenSetting != 0
                        || !currentFile.getName().startsWith( "." ) ) )
                    {
                        FileItem fileItem = createFileItem( activity, currentFile );
                        if( fileItem.checked )
                            foldersList.add( fileItem );
                        else
                            filesList.add( fileItem );
                    }
                if( sortOrder != -1 )
                {
                    sortFileList( filesList, sortOrder );
                    sortFileList( foldersList, sortOrder );
                }
            }
        }
        foldersList.addAll( filesList );
        return foldersList;
    }
    
    /**
     * Applies the same filtering, grouping and sorting as listDirectory to a given list of File
     * objects, additionally skipping files that no longer exist.
     */
    public static ArrayList sortedFileItems(
        FileqwertFolderActivityQw activity, ArrayList selectedFiles, int sortOrder )
    {
        ArrayList filesList = new ArrayList();
        ArrayList foldersList = new ArrayList();
        for( File fileToProcess : (ArrayList<File>) selectedFiles )
        {
            if( fileToProcess.exists() && fileToProcess.canRead()
                && ( FileqwertFolderActivityQw.showHiddenSetting != 0 || !fileToProcess.getName().startsWith( "." ) ) )
            {
                FileItem fileItem = createFileItem( activity, fileToProcess );
                if( fileItem.checked )
                {
                    foldersList.add( fileItem );
                    continue;
                }
                filesList.add( fileItem );
            }
        }
        if( sortOrder != -1 )
        {
            sortFileList( filesList, sortOrder );
            sortFileList( foldersList, sortOrder );
        }
        foldersList.addAll( filesList );
        return foldersList;
    }
    
    /**
     * Reads only the image header, since inJustDecodeBounds makes BitmapFactory fill outWidth and
     * outHeight without decoding pixels. "file" URIs are read by path and others through the
     * content resolver. A missing or undecodable image leaves the sizes at zero or less, and null
     * is returned.
     */
    public static String getImageDimensions(
        Context context, String mediaUriString )
    {
        Uri mediaUri = Uri.parse( mediaUriString );
        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        bmpOptions.inJustDecodeBounds = true;
        ParcelFileDescriptor descriptor = null;
        String dimensions = null;
        if( mediaUriString.startsWith( "file" ) )
        {
            String pathString = new File( mediaUri.getPath() ).getAbsolutePath();
            BitmapFactory.decodeFile( pathString, bmpOptions );
        }
        else
        {
            try
            {
                descriptor = context.getContentResolver()
                    .openFileDescriptor( mediaUri, "r" );
                BitmapFactory.decodeFileDescriptor( descriptor.getFileDescriptor(), null,
                    bmpOptions );
            }
            catch( FileNotFoundException fileNotFoundException )
            {}
            finally
            {
                closeQuietly( descriptor );
            }
        }
        int imageWidth = bmpOptions.outWidth;
        int imageHeight = bmpOptions.outHeight;
        if( imageWidth > 0 && imageHeight > 0 )
            dimensions = imageWidth + "x" + imageHeight;
        return dimensions;
    }
    
    /**
     * Takes the text after the last dot, lowercased, and checks five extensions first, e.g.
     * "Clip.MKV" gives "video/x-matroska", before asking MimeTypeMap; "photo.jpeg" gives
     * "image/jpeg". Null or dot-less names give null. getMimeTypeForName below follows the same
     * steps.
     */
    public static String getMimeTypeForFile( String fileName )
    {
        String mimeType = null;
        if( fileName == null )
            return null;
        String extension = null;
        int dotIndex = fileName.lastIndexOf( "." );
        if( dotIndex != -1 )
            extension = fileName.substring( dotIndex );
        if( extension != null )
        {
            String lowerExtension = extension.toLowerCase();
            // Types that MimeTypeMap may not know
            switch( lowerExtension )
            {
                case ".mkv":
                    mimeType = "video/x-matroska";
                    break;
                case ".opus":
                    mimeType = "audio/ogg";
                    break;
                case ".weba":
                    mimeType = "audio/webm";
                    break;
                case ".webm":
                    mimeType = "video/webm";
                    break;
                case ".webp":
                    mimeType = "image/webp";
                    break;
                default:
                    mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension( lowerExtension.substring( 1 ) );
                    if( mimeType != null )
                        mimeType = mimeType.toLowerCase();
                    break;
            }
        }
        return mimeType;
    }
    
    /**
     * Same lookup as getMimeTypeForFile; the file browser and file info code call this one, and
     * download rows call the other.
     */
    public static String getMimeTypeForName( String fileName )
    {
        String mimeType = null;
        if( fileName == null )
            return null;
        String extension = null;
        int dotIndex = fileName.lastIndexOf( "." );
        if( dotIndex != -1 )
            extension = fileName.substring( dotIndex );
        if( extension != null )
        {
            String lowerExtension = extension.toLowerCase();
            // Types that MimeTypeMap may not know
            switch( lowerExtension )
            {
                case ".mkv":
                    mimeType = "video/x-matroska";
                    break;
                case ".opus":
                    mimeType = "audio/ogg";
                    break;
                case ".weba":
                    mimeType = "audio/webm";
                    break;
                case ".webm":
                    mimeType = "video/webm";
                    break;
                case ".webp":
                    mimeType = "image/webp";
                    break;
                default:
                    mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension( lowerExtension.substring( 1 ) );
                    if( mimeType != null )
                        mimeType = mimeType.toLowerCase();
                    break;
            }
        }
        return mimeType;
    }
    
    /**
     * Rescans storage volumes and rebuilds the shared root tables. Any previous OTG timer is
     * cancelled first. Before Android 11, roots come from the external cache directories; on
     * Android 11 and later they come from each readable StorageVolume directory. The first volume
     * description found is kept for the OTG state created when USB devices are attached.
     */
    public static ArrayList initStorageRoots( Context context )
    {
        TypedDelegate previousVolume = otgVolume;
        String volumeDescription = null;
        if( previousVolume != null )
        {
            Timer existingTimer = (Timer) previousVolume.secondary;
            if( existingTimer != null )
            {
                DownloadTask.cancelTimer( existingTimer );
                previousVolume.secondary = null;
            }
            otgVolume = null;
        }
        ArrayList<File> rootList = new ArrayList<>();
        boolean isAndroid11 = AppHelper.isAndroid11OrNewer();
        if( !isAndroid11 )
        {
            // Strip the app-specific part of each external cache dir to get the volume root
            for( File cacheDir : context.getExternalCacheDirs() )
                if( cacheDir != null && cacheDir.canRead() )
                {
                    // For example, "/storage/emulated/0/Android/data/brivelin.app.lee/cache"
                    // becomes "/storage/emulated/0". The match ignores case.
                    String rootPath = cacheDir.getAbsolutePath()
                        .replaceFirst( "(?i)" + Pattern.quote( "/Android/data/brivelin.app.lee" ) + ".*", "" );
                    rootList.add( new File( rootPath ) );
                }
        }
        if( Build.VERSION.SDK_INT >= 24 )
        {
            StorageManager storageManager = (StorageManager) context
                .getSystemService( "storage" );
            for( StorageVolume storageVolume : storageManager.getStorageVolumes() )
                if( storageVolume != null && isAndroid11 )
                {
                    File directory = storageVolume.getDirectory();
                    if( directory != null && directory.canRead() )
                    {
                        rootList.add( directory );
                        if( volumeDescription == null )
                            volumeDescription = TypedDelegate.getExternalFileName( context, storageVolume,
                                directory );
                    }
                }
            // Before Android 11 the volume description is taken from the first root whose
            // StorageVolume yields a non-null one.
            if( !isAndroid11 )
            {
                for( File storageDirectory : rootList )
                {
                    StorageVolume storageVolume = storageManager.getStorageVolume( storageDirectory );
                    if( storageVolume != null )
                    {
                        volumeDescription = TypedDelegate.getExternalFileName(
                            context, storageVolume, storageDirectory );
                        if( volumeDescription != null )
                            break;
                    }
                }
            }
        }
        HashMap<String, UsbDevice> deviceMap = ( (UsbManager) context.getSystemService( "usb" ) ).getDeviceList();
        if( deviceMap.size() > 0 )
        {
            otgVolume = new TypedDelegate( volumeDescription );
            for( UsbDevice usbDevice : deviceMap.values() )
                otgVolume.getClass();
        }
        // rootPath is set only when still null, from the ANDROID_STORAGE environment variable and
        // otherwise "/storage"; later rescans keep the first value.
        if( FileqwertFolderActivityQw.rootPath == null
            && ( FileqwertFolderActivityQw.rootPath = System.getenv( "ANDROID_STORAGE" ) ) == null )
            FileqwertFolderActivityQw.rootPath = "/storage";
        int size = rootList.size();
        FileqwertFolderActivityQw.rootDirs = new String[size];
        for( int i = 0; i < rootList.size(); i++ )
            FileqwertFolderActivityQw.rootDirs[i] = rootList.get( i ).getParent();
        StorageHelper.storageRoots = new String[size];
        int rootCount = rootList.size();
        for( int i = 0; i < rootCount; i++ )
        {
            File rootFile = rootList.get( i );
            StorageHelper.storageRoots[i] = rootFile.getAbsolutePath();
            String label;
            // Labels depend on position: index 0 is "Phone Storage" and later roots are "SD Card"
            // with "(i)" added unless they are last. With three roots this gives "Phone Storage",
            // "SD Card(1)" and "SD Card", unless a root's name matches the OTG volume.
            if( i > 0 )
            {
                if( otgVolume != null && rootFile.getName().equalsIgnoreCase( (String) otgVolume.primary ) )
                    label = "OTG";
                else
                    label = "SD Card" + ( i + 1 < rootCount ? "(" + i + ")" : "" );
            }
            else
                label = "Phone Storage";
            // Keys are lowercased absolute paths, which getVolumeLabel and buildBreadcrumb rely
            // on; this method adds entries and never removes earlier ones.
            StorageHelper.pathCache.put( rootFile.getAbsolutePath().toLowerCase(), label );
        }
        return rootList;
    }
    
    /**
     * Returns the label stored by initStorageRoots for an exact volume root, matched ignoring
     * case, and null for any other folder.
     */
    public static String getVolumeLabel( File volumeRoot )
    {
        return (String) StorageHelper.pathCache.get(
            volumeRoot.getAbsolutePath().toLowerCase() );
    }
    
    public static String buildProhibitedMessage( String folderName )
    {
        return folderName.concat(
            " contents to this directory is prohibited by the system unless you use Google Files app to do so.\n\nClick \"PROCEED\" to open Google Files app." );
    }
    
    /**
     * Formats milliseconds as a clock string. For example 65,000 gives "01:05", 3,725,000 gives
     * "1:02:05", 5,000 gives "0:05", and 3,605,000 gives "1:00:05" because an empty minutes part
     * becomes "00:" once hours exist.
     */
    public static String formatDuration( long durationMs )
    {
        long remainingSeconds = durationMs / 1000L;
        String formattedMinutes = "";
        String formattedHours = "";
        while( remainingSeconds > 59L )
        {
            if( remainingSeconds > 3599L )
            {
                formattedHours = remainingSeconds / 3600L + ":";
                remainingSeconds %= 3600L;
                continue;
            }
            long minutesCount = remainingSeconds / 60L;
            formattedMinutes = ( minutesCount >= 10L ? "" : "0" ) + minutesCount + ":";
            remainingSeconds %= 60L;
        }
        return formattedHours
            + ( formattedMinutes.equals( "" ) ? ( formattedHours.equals( "" ) ? "0" : "00" ).concat( ":" ) : formattedMinutes )
            + ( remainingSeconds < 10L ? "0" : "" ) + remainingSeconds;
    }
    
    /**
     * The ".apk" suffix is checked first and case-sensitively on the name; then MIME prefixes are
     * tested in a fixed order, so an "application/pdf" type gets the PDF icon before the generic
     * application check. Anything unmatched, including a null type, gets the plain file icon.
     */
    public static int getFileIconRes( String fileName, String mimeType )
    {
        if( fileName != null && fileName.endsWith( ".apk" ) )
            return R.drawable.fxdl_ic_apk_d;
        else if( mimeType != null )
        {
            if( mimeType.startsWith( "audio" ) )
                return R.drawable.fxdl_ic_music_d;
            else if( mimeType.startsWith( "video" ) )
                return R.drawable.fxdl_ic_video_d;
            else if( mimeType.startsWith( "image" ) )
                return R.drawable.fxdl_ic_image_d;
            else if( mimeType.startsWith( "text" ) )
                return R.drawable.fxdl_ic_text_d;
            else if( mimeType.endsWith( "pdf" ) )
                return R.drawable.fxdl_ic_pdf_d;
            else
            {
                if( mimeType.endsWith( "compressed" ) )
                    return R.drawable.fxdl_ic_archive_d;
                else if( mimeType.endsWith( "zip" ) )
                    return R.drawable.fxdl_ic_archive_d;
                else if( mimeType.startsWith( "application" ) )
                    return R.drawable.fxdl_ic_software_w;
            }
        }
        return R.drawable.fxdl_ic_file_d;
    }
    
    /**
     * Shows the info string in a list dialog; InfoListAdapter receives the raw details string, and
     * dismissing the dialog by any means goes through DismissListener with the given callback.
     */
    public static void showInfoDialog(
        Context context, String details, InfoCallback getMoreListener )
    {
        View dialogView = LayoutInflater.from( context ).inflate( R.layout.fileqwert_info_dia_qw, null );
        ( (TextView) dialogView.findViewById( R.id.lxfm_info_title ) ).setText( "Info" );
        ( (ListView) dialogView.findViewById( R.id.lxfm_fol_act_info_lv ) )
            .setAdapter( new InfoListAdapter( details, 1 ) );
        Dialog infoDialog = new AlertDialog.Builder( context ).setView( dialogView )
            .setNegativeButton( "Dismiss", new DialogDismissListener( 19 ) ).create();
        infoDialog.setOnDismissListener( new DismissListener( 3, getMoreListener ) );
        infoDialog.show();
    }
    
    /**
     * Builds the "<|>"-separated key=value info string for a file or folder. Folders get recursive
     * content counts and total size; images get dimensions; audio and video go through
     * appendMediaInfo; APKs get label and version. Type, file size, added date and parent folder
     * are appended last.
     */
    public static String buildFileInfo(
        Context context, String infoText, File file, String addedDate )
    {
        String fileName = file.getName();
        String mimeType = getMimeTypeForName( fileName );
        String fileUriString = Uri.fromFile( file ).toString();
        boolean needsMediaInfo = true;
        boolean isVideo = false;
        if( file.isDirectory() )
        {
            FileScanState scanState = new FileScanState(
                true, true, true, false );
            AppUtils.listFilesRecursive(
                file, null, scanState );
            // listFilesRecursive counts files in folderCount and folders in errorCount.
            int totalFiles = scanState.folderCount;
            int totalFolders = scanState.errorCount;
            // Counts are pluralised only above one, so the text reads e.g. "0 file, 1 folder" or
            // "3 files, 2 folders".
            infoText = infoText + "<|>Content=" + totalFiles +
                " file" + ( totalFiles > 1 ? "s" : "" ) + ", " + totalFolders +
                " folder" + ( totalFolders <= 1 ? "" : "s" ) + "<|>Size=" +
                Formatter.formatFileSize( context, scanState.totalBytes );
            needsMediaInfo = false;
        }
        else if( mimeType == null )
            needsMediaInfo = false;
        else if( mimeType.startsWith( "image" ) )
        {
            String imageDimensions = getImageDimensions(
                context, fileUriString );
            // An image whose header cannot be read is reported as "0x0" rather than leaving the
            // field out.
            if( imageDimensions == null )
                imageDimensions = "0x0";
            infoText = infoText + "<|>Screen=" + imageDimensions;
            needsMediaInfo = false;
        }
        else if( !mimeType.startsWith( "audio" ) )
        {
            needsMediaInfo = false;
            if( mimeType.startsWith( "video" ) )
                isVideo = true;
            else if( DynamiteLoaderUtils.isApkFileName( fileName ) )
            {
                ArrayList appInfo = new ArrayList(
                    3 );
                PackageManager packageManager = context
                    .getPackageManager();
                try
                {
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo( file.getAbsolutePath(), 0 );
                    CharSequence applicationLabel = packageManager
                        .getApplicationLabel(
                            packageInfo.applicationInfo );
                    String versionName = packageInfo.versionName;
                    int versionCode = packageInfo.versionCode;
                    appInfo.add( applicationLabel );
                    appInfo.add( versionName );
                    appInfo.add( Integer.valueOf( versionCode ) );
                }
                catch( Exception exception )
                {
                    exception.printStackTrace();
                }
                // App details are added only when all three values were read; a failure in the
                // archive lookup leaves fewer than three and skips the line.
                if( appInfo.size() == 3 )
                    infoText = infoText + "<|>App=" + appInfo.get( 0 ) + "<|>Version=" +
                        appInfo.get( 1 ) + ", " + appInfo.get( 2 );
            }
        }
        // Audio files keep needsMediaInfo and get song, artist and album; videos set isVideo and
        // get the screen size instead.
        if( needsMediaInfo || isVideo )
            infoText = appendMediaInfo(
                context, infoText, fileUriString, isVideo );
        if( mimeType != null )
            infoText = infoText + "<|>Type=" + mimeType;
        if( file.isFile() )
        {
            String contents = Formatter.formatFileSize(
                context, file.length() );
            if( contents != null )
                infoText = infoText + "<|>Size=" + contents;
        }
        // The given added date wins over the file's modification time; Storage is the parent
        // folder path.
        return infoText + "<|>Added=" + ( addedDate == null ? formatDate( file.lastModified() ) : addedDate )
            + "<|>Storage=" + file.getParent();
    }
    
    /**
     * Reports true until initStorageRoots has filled rootPath, rootDirs and storageRoots.
     */
    public static boolean isStorageUninitialized()
    {
        return FileqwertFolderActivityQw.rootPath == null || FileqwertFolderActivityQw.rootDirs == null ||
            StorageHelper.storageRoots == null;
    }
    
    /**
     * Returns true when the path is one of the roots, a root's Download folder, or anything under
     * a root's "android" folder; the loop does not stop early, but any single match makes the
     * result true.
     */
    public static boolean isStorageRoot( String path, String[] storageRootPaths )
    {
        boolean potentialRoot = false;
        for( String rootPath : storageRootPaths )
        {
            if( path.equalsIgnoreCase( rootPath )
                || path.equalsIgnoreCase( new File( rootPath, Environment.DIRECTORY_DOWNLOADS ).getAbsolutePath() )
                || StorageHelper.isPathUnderRoot( path, new File( rootPath, "android" ).getAbsolutePath() ) )
                potentialRoot = true;
        }
        return potentialRoot;
    }
    
    /**
     * Finds a free "name(n).ext" file in the folder, always starting from (1) even when the plain
     * name is free. A null or blank name becomes "file". The extension is everything from the last
     * dot, so ".nomedia" yields "(1).nomedia".
     */
    public static File uniqueFile( String directoryPath, String baseName )
    {
        String nameWithoutExtension = "file";
        if( baseName != null )
        {
            String trimmedBaseName = baseName.trim();
            if( !trimmedBaseName.equals( "" ) )
                nameWithoutExtension = trimmedBaseName;
        }
        int lastDotIndex = nameWithoutExtension.lastIndexOf( "." );
        String extension;
        if( lastDotIndex != -1 )
        {
            extension = nameWithoutExtension
                .substring( lastDotIndex );
            nameWithoutExtension = nameWithoutExtension
                .substring( 0, lastDotIndex );
        }
        else
            extension = "";
        // Drop an existing "(n)" counter before numbering again
        String cleanedName = nameWithoutExtension.replaceAll(
            "\\(\\d*\\)$", "" );
        // After an old counter is stripped, "report(2).pdf" tries "report(1).pdf", then
        // "report(2).pdf", and so on until one does not exist.
        File candidateFile = new File( directoryPath, cleanedName + "(1)" + extension );
        int counter = 1;
        while( candidateFile.exists() )
        {
            counter++;
            candidateFile = new File( directoryPath, cleanedName + "(" + counter + ")" + extension );
        }
        return candidateFile;
    }
    
    /**
     * T is inferred as RuntimeException at the call site, so the compiler requires no throws
     * clause; the cast is unchecked at run time and the original throwable is thrown as it is.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow( Throwable it ) throws T
    {
        throw (T) it;
    }
    
}
