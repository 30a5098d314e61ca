package app.thumbnail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.BaseToolbarActivity;
import app.convert.ConvertDialog;
import app.convert.VideoEditFragment;
import brivelin.app.lee.phed.FabEditActivity;
import brivelin.app.main.R;
import com.google.android.gms.internal.ads.g80;
import f1.a_2;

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

    // ---- Video editor entry points ----

    /**
     * Puts the editor for the item into the activity's papp_id_exo_fragment_cont, on the back
     * stack, and returns it. toType null lets the editor pick audio or video from the mime type.
     */
    public static VideoEditFragment create(BaseToolbarActivity activity, String uriString, String name, String mimeType,
                                           String toType) {
        VideoEditFragment fragment = new VideoEditFragment();
        Bundle args = new Bundle();
        args.putString("bundle_data", uriString);
        args.putString("bundle_type", mimeType);
        args.putString("bundle_name", name);
        args.putString("bundle_to_type", toType);
        fragment.P(args);
        a_2 transaction = activity.t().beginTransaction();
        transaction.add(R.id.papp_id_exo_fragment_cont, fragment);
        transaction.c();
        transaction.e(false);
        return fragment;
    }

    /** Opens the editor screen (FabEditActivity) on the file; toType null means trim/crop only. */
    public static void convert(BaseToolbarActivity activity, File file, String toType) {
        Intent intent = new Intent(activity, FabEditActivity.class);
        intent.putExtra("intent_file", file.getAbsolutePath());
        intent.putExtra("intent_to_type", toType);
        activity.startActivity(intent);
    }

    /** Trim/crop in the editor. */
    public static void crop(BaseToolbarActivity activity, File file, String toType) {
        convert(activity, file, toType);
    }

    public static void toMp4(BaseToolbarActivity activity, File file) {
        openConvertDialog(activity, file, "mp4", "Convert to MP4", "Save mp4");
    }

    public static void toMp3(BaseToolbarActivity activity, File file) {
        openConvertDialog(activity, file, "mp3", "Convert to MP3", "Save mp3");
    }

    /** The anchor is the menu's view; the dialog needs none. */
    public static void toGif(BaseToolbarActivity activity, File file, View anchor) {
        openConvertDialog(activity, file, "gif", "Make GIF from Video", "Save gif");
    }

    public static void compress(BaseToolbarActivity activity, File file) {
        openConvertDialog(activity, file, "resize", "Resize/Compress Video", "Save Resize");
    }

    /** The convert dialog on the whole file; its "portion" button leads to the editor. */
    private static void openConvertDialog(BaseToolbarActivity activity, File file, String mode, String title, String saveLabel) {
        String mimeType = app.util.FileUtils.getMimeTypeForName(file.getName());
        new ConvertDialog(activity, Uri.fromFile(file).toString(), mimeType != null ? mimeType : "", 3, mode, null,
                new g80(title, saveLabel, 2));
    }
}
