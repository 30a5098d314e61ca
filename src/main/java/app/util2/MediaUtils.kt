/*
 * Builds and caches thumbnails for audio, video and APK files, records media durations, and
 * deletes MediaStore rows whose files are gone. Alongside sit standalone helpers for starting,
 * intercepting and resuming coroutines, ASCII case handling, system property parsing and font
 * weight adjustment. createThumbnail first checks ThumbnailCache. On a miss it tries
 * FileUtils.extractVideoFrame into a temporary .jpg that is renamed onto the cache file, and falls
 * back to MediaFrameRetriever. It then saves any bitmap either on the secondary executor or
 * synchronously. Durations go through recordDuration into the shared savedDurations map and
 * dur_tmp.txt, and scanMediaStore calls deleteUri for each stale row.
 */
package app.util2

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.dynamite.loader.DynamiteLoaderUtils
import app.fileutil.FileUtils
import app.filebrowser.FileItem
import app.media.MediaFrameRetriever
import app.thumbnail.ThumbnailCache
import app.util.ThumbnailSaveTask
import brivelin.app.main.AppHelper
import brivelin.app.main.R
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File
import java.util.Formatter
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

object MediaUtils {

    /**
     * A null uri does nothing, and a SecurityException from the resolver is only printed, so
     * callers get no signal that a delete failed.
     */
    @JvmStatic
    fun deleteUri(context: Context, uri: Uri?) {
        if (uri == null) return
        try {
            context.contentResolver.delete(uri, null, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a thumbnail for audio, video or APK items and null for any other type or on failure;
     * sApi chooses saving through ThumbnailSaveTask on the secondary executor versus a direct JPEG
     * write to the cache file.
     */
    @JvmStatic
    fun createThumbnail(context: Context, item: FileItem, sApi: Boolean): Bitmap? {
        var b: Bitmap? = null
        val file: File = item.file
        val mime = app.util.FileUtils.getMimeTypeForName(item.name)
        val isApk = DynamiteLoaderUtils.isApkFileName(file.name)
        if (mime.startsWith("audio") || mime.startsWith("video")) {
            Log.d("===req", "====1")
            b = ThumbnailCache.get(context, item.cacheKey)
            // A cached thumbnail is returned as is, without being stored again
            if (b != null) return b
            Log.d("===req", "====2")
            val dataSource = Uri.fromFile(file).toString()
            val mediaInfo = FileUtils.getMediaInfo(context, dataSource)
            // Only video gets a seek time string; audio passes null to extractVideoFrame.
            val time = if (mime.startsWith("video")) {
                // Frame position at 30% of the duration, as HH:mm:ss.SSS
                val builder = StringBuilder()
                val formatter = Formatter(builder, Locale.getDefault())
                // Example: mediaInfo.c of 125000 gives totalMs 37500, so seconds 37, minutes 0,
                // hours 0, millis 500 and the string 00:00:37.500.
                val totalMs = Math.round(0.3f * mediaInfo.c.toFloat()).toLong()
                val totalSeconds = totalMs / 1000
                val seconds = totalSeconds % 60
                val minutes = totalSeconds / 60 % 60
                val hours = totalSeconds / 3600
                val millis = totalMs % 1000
                builder.setLength(0)
                formatter.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, millis).toString()
            } else {
                null
            }
            // Extraction writes to a .jpg sibling, and the cache path only receives the file
            // through the rename after extraction reports success.
            val genFilePath = ThumbnailCache.fileFor(context, item.cacheKey).absolutePath
            val genTmpFile = genFilePath + ".jpg"
            val r = context.resources
            var dimen = r.getDimensionPixelSize(R.dimen.lxfm_rv_cwidth)
            // An odd size is bumped up to even, so 121 becomes 122.
            if (dimen % 2 != 0) dimen++
            val isLandscape = mediaInfo.a > mediaInfo.b
            val result = FileUtils.extractVideoFrame(
                context, dataSource, dimen, isLandscape, time,
                genTmpFile
            )
            if (result) {
                // If the rename fails, b stays null, no thumbnail is saved below, and the duration
                // is still recorded.
                if (File(genTmpFile).renameTo(File(genFilePath))) {
                    b = ThumbnailCache.get(context, item.cacheKey)
                }
            } else {
                // Fallback path: a null retriever or a missing frame leaves b null, and release
                // runs either way.
                val frameRetriever = MediaFrameRetriever(
                    context, Uri.fromFile(
                        file
                    ), mediaInfo, mime.startsWith("audio")
                )
                // Same 30% point as the time string, but in microseconds as getFrameAtTime
                // expects, so 125000 becomes 37500000; OPTION_PREVIOUS_SYNC takes the sync frame
                // at or before that time.
                val position = Math.round(0.3f * mediaInfo.c.toFloat()).toLong() * 1000
                frameRetriever.retriever?.let { r ->
                    // Audio files use their embedded cover art instead of a frame
                    val frame: Bitmap? = if (frameRetriever.isAudio) {
                        val picture = r.embeddedPicture
                        if (picture != null) {
                            BitmapFactory.decodeByteArray(picture, 0, picture.size)
                        } else {
                            null
                        }
                    } else {
                        r.getFrameAtTime(position, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
                    }
                    frame?.let {
                        val newWidth: Int
                        val newHeight: Int
                        // The side picked by isLandscape is set to dimen and the other keeps the
                        // frame's aspect ratio: a 1920x1080 frame with dimen 122 becomes 122x69,
                        // since 122/1920*1080 is 68.625.
                        if (isLandscape) {
                            newWidth = dimen
                            newHeight =
                                Math.round(dimen / (it.width * 1f) * it.height)
                        } else {
                            newHeight = dimen
                            newWidth =
                                Math.round(dimen / (it.height * 1f) * it.width)
                        }
                        b = Bitmap.createScaledBitmap(it, newWidth, newHeight, true)
                    }
                }
                frameRetriever.release()
            }
            // isAudio is true only for an audio file that produced no bitmap; recordDuration marks
            // that case with a trailing space.
            val ttmm = mediaInfo.d as String?
            if (ttmm != null) {
                val isAudio = b == null && mime.startsWith("audio")
                recordDuration(context, item.cacheKey, ttmm, isAudio)
            }
        } else if (isApk) {
            // Both source directories are pointed at the archive so the icon is read from this
            // file; any exception, including a null from the !! checks, leaves b null.
            val pm = context.packageManager
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = pm.getPackageArchiveInfo(file.absolutePath, 0)
                packageInfo!!.applicationInfo!!.sourceDir = file.absolutePath
                packageInfo.applicationInfo!!.publicSourceDir = file.absolutePath
                val icon = pm.getApplicationIcon(packageInfo.applicationInfo!!)
                b = when {
                    icon == null -> null
                    icon is BitmapDrawable -> icon.bitmap
                    else -> {
                        // Drawables without an intrinsic size report -1 and get a 1x1 bitmap;
                        // others are rasterized at their own size.
                        val w = if (icon.intrinsicWidth > 0) icon.intrinsicWidth else 1
                        val h = if (icon.intrinsicHeight > 0) icon.intrinsicHeight else 1
                        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(b)
                        icon.setBounds(0, 0, canvas.width, canvas.height)
                        icon.draw(canvas)
                        b
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                b = null
            }
        }
        // JPEG quality is 100 on the direct path, which overwrites the file at
        // ThumbnailCache.fileFor for this cacheKey on the calling thread.
        if (b != null) {
            if (sApi) {
                AppHelper.getSecondaryExecutor().execute(
                    ThumbnailSaveTask(
                        context, b, item,
                        16, 0
                    )
                )
            } else {
                val fo: java.io.FileOutputStream?
                val file = ThumbnailCache.fileFor(context, item.cacheKey)
                try {
                    fo = java.io.FileOutputStream(file)
                    b!!.compress(Bitmap.CompressFormat.JPEG, 100, fo)
                    fo.close()
                } catch (e: java.io.IOException) {
                    e.printStackTrace()
                }
            }
        }
        return b
    }

    @JvmStatic
    fun recordDuration(
        context: Context,
        cacheKey: String,
        duration: String,
        thumb: Boolean
    ) {
        // The first duration stored for a cacheKey wins; later calls change neither the map nor
        // the file.
        val map = FileqwertFolderActivityQw.savedDurations
        if (map.containsKey(cacheKey)) return
        // With thumb true the stored value is the duration plus one trailing space, and that same
        // value goes into the file line.
        val value = if (thumb) "$duration " else duration
        map[cacheKey] = value
        // Written only for a new key, as one cacheKey=value line through FileUtils.writeFile.
        FileUtils.writeFile(context, "dur_tmp.txt", "$cacheKey=$value\n", null)
    }

    @JvmStatic
    fun scanMediaStore(context: Context, fileType: Int) {
        // fileType 1, 2 and 3 select the video, audio and image collections; any other value
        // returns without querying.
        val uri: Uri?
        val projection: Array<String>?
        when (fileType) {
            1 -> {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                projection = arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA
                )
            }
            2 -> {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                projection = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA
                )
            }
            3 -> {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                projection = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA
                )
            }
            else -> {
                uri = null
                projection = null
            }
        }
        if (uri == null) return
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                // Column 1 is DATA and column 0 is _ID, following the projection order; rows with
                // a null path are skipped, and a missing file causes its row to be deleted by ID.
                val data = cursor.getString(1) ?: continue
                val f = File(data)
                if (!f.exists()) {
                    val id = cursor.getString(0)
                    val mediaUri = ContentUris.withAppendedId(uri, id.toLong())
                    deleteUri(context, mediaUri)
                }
            }
            } finally {
                // The cursor is closed even when a delete or an ID parse throws.
                cursor.close()
            }
        }
    }
}

/**
 * An hb.a_2 block builds the continuation through its own b; otherwise gb.b_2 is used when the
 * completion context is exactly EmptyCoroutineContext by identity, and gb.c_2, which also receives
 * the context, for any other context.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    value: R,
    completion: Continuation<T>,
): Continuation<Unit> {
    if (this is hb.a_2) {
        return b(value, completion)
    }
    val context = completion.context
    return if (context === EmptyCoroutineContext) {
        gb.b_2(value, completion, this)
    } else {
        gb.c_2(completion, context, this, value)
    }
}

/**
 * Two strings match when every char pair is identical or is the same ASCII letter in different
 * case; non-ASCII chars must match exactly.
 */
infix fun String.equalsIgnoreCase(other: String): Boolean {
    val myLength = this.length
    if (this === other) return true
    if (myLength != other.length) return false
    for (i in 0 until myLength) {
        val c1 = this[i]
        val c2 = other[i]
        if (c1 == c2) continue
        // Only ASCII letters may differ, and only in case
        if (((c1.code or 0x20) - 97).toChar() < '\u001a' && c1.code or 0x20 == (c2.code or 0x20)) {
            continue
        }
        return false
    }
    return true
}
/**
 * An empty list gives -1.
 */
val List<*>.lastIndex: Int
    get() = size - 1
/**
 * The first call on an hb.c_2 stores the result in impl.F. That result is impl wrapped in yb.e_2
 * if impl.E has a ContinuationInterceptor, else impl itself. Later calls return that stored value,
 * and other continuations come back unchanged.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> {
    val impl = this as? hb.c_2
    if (impl != null) {
        var result = impl.F
        if (result == null) {
            val context = impl.E!!
            val interceptor = context[ContinuationInterceptor]
            result = if (interceptor != null) {
                yb.e_2(interceptor as CoroutineDispatcher, impl)
            } else {
                impl
            }
            impl.F = result
        }
        @Suppress("UNCHECKED_CAST")
        return result as Continuation<T>
    }
    return this
}

/**
 * Shifts base's weight by the configuration's adjustment and clamps it to 1..1000, so 400 with
 * +300 gives 700 and 900 with +300 gives 1000. It returns null below API 31, when the adjustment
 * is the Int.MAX_VALUE unset marker or 0, or when base is null.
 */
internal fun Configuration.applyFontWeight(base: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && fontWeightAdjustment != Int.MAX_VALUE &&
        // Don't need to adjust with offset 0
        fontWeightAdjustment != 0 &&
        base != null
    ) {
        val newWeight = (base.weight + fontWeightAdjustment).coerceIn(1, 1000)
        return Typeface.create(base, newWeight, base.isItalic)
    }
    return null
}

/**
 * The state from h() becomes a failure Result if e returns an exception, else a success holding
 * f(state). Undispatched resumes go straight to the inner continuation H between ac.b_2.e and
 * ac.b_2.d calls; the rest go through delegate.
 */
fun ub.x_2.dispatchResume(delegate: Continuation<Any?>, undispatched: Boolean) {
    val state = h()
    val exception = e(state)
    val result: Result<Any?> = if (exception != null) Result.failure(exception) else Result.success(f(state))
    if (undispatched) {
        val dispatched = delegate as yb.e_2<Any?>
        val continuation = dispatched.H
        val context = continuation.context
        val oldValue = ac.b_2.e(context, dispatched.J)
        // markUndispatched runs only when ac.b_2.e returned something other than ac.b_2.a;
        // ac.b_2.d sits in finally, so it gets oldValue even if resumeWith throws.
        if (oldValue !== ac.b_2.a) {
            CoroutineHelpers.markUndispatched(continuation, context)
        }
        try {
            dispatched.H.resumeWith(result)
        } finally {
            ac.b_2.d(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

/**
 * An absent property, or one blocked by a SecurityException, yields default, which is not
 * range-checked. A non-numeric value or one outside min..max throws IllegalStateException through
 * error, so "0" with min 1 fails.
 */
public fun getSystemLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    val value = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }
    if (value != null) {
        val numericValue = value.toLongOrNull()
            ?: error("System property '$name' has unrecognized value '$value'")
        if (numericValue !in min..max) {
            error("System property '$name' should be in range $min..$max, but is '$numericValue'")
        }
        return numericValue
    }
    return default
}
/**
 * Bounds are widened to Long and the result narrowed back; with the default min of 1, zero or
 * negative values throw.
 */
public fun getSystemIntProperty(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getSystemLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()

/**
 * Scans for the first a-z char and returns this without copying if there is none. Otherwise it
 * copies to a char array and flips bit 0x20 on that char and every later a-z, so 'b' (0x62)
 * becomes 'B' (0x42).
 */
public fun String.toUpperAscii(): String {
    var p: Int = -1
    val l = length
    while (++p < l) {
        val c = this[p]
        if ((c in 'a'..'z')) {
            val temp = toCharArray()
            while (p < l) {
                val tc = temp[p]
                if ((tc in 'a'..'z')) temp[p] = tc.code.xor(0x20).toChar()
                ++p
            }
            return String(temp)
        }
    }
    return this
}


/**
 * Mirror of toUpperAscii for A-Z, so 'B' (0x42) becomes 'b' (0x62) and a string with no uppercase
 * ASCII is returned as the same instance.
 */
public fun String.toLowerAscii(): String {
    var p: Int = -1
    val l = length
    while (++p < l) {
        val c = this[p]
        if ((c in 'A'..'Z')) {
            val temp = toCharArray()
            while (p < l) {
                val tc = temp[p]
                if ((tc in 'A'..'Z')) temp[p] = tc.code.xor(0x20).toChar()
                ++p
            }
            return String(temp)
        }
    }
    return this
}
