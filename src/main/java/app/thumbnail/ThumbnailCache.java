package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The app's thumbnail cache: one JPEG per key in the private cache folder "thumbnails". A key is
 * a file name plus size (FileBrowserUtils.buildCacheKey) or a fixed name such as "edit_thumb.jpg".
 * The video editor's entry points live here too.
 */
public final class ThumbnailCache {
    private ThumbnailCache() {
    }

    /** The cache file for a key; the folder is created when missing, the file is not. */
    public static File getCacheFile(Context context, String key) {
        File dir = new File(context.getCacheDir(), "thumbnails");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    public static File getThumbnailFile(Context context, String key) {
        return getCacheFile(context, key);
    }

    public static File getFile(Context context, String key) {
        return getCacheFile(context, key);
    }

    public static File fileFor(Context context, String key) {
        return getCacheFile(context, key);
    }

    /** The cached bitmap for a key, or null when none is stored or it can't be decoded. */
    public static Bitmap loadBitmap(Context context, String key) {
        File file = getCacheFile(context, key);
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap get(Context context, String key) {
        return loadBitmap(context, key);
    }
}
