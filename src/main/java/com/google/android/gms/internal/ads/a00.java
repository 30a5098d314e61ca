package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * Resolves what the Wi-Fi transfer server's {@code /path} serves: a content or file Uri as it is,
 * or else the phone file named by the request's path after "/path" (e.g.
 * {@code /path/storage/emulated/0/Movies/a.mp4}). a: the file's name, b: its Uri as a string
 * ("file:" or content), c: its size in bytes (0 when unknown or missing), d: its extension with
 * the dot (null when none).
 */
public final class a00 {
    public Object a;
    public Object b;
    public long c;
    public Object d;

    public a00(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            b = uri.toString();
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    a = cursor.getString(0);
                    c = cursor.isNull(1) ? 0 : cursor.getLong(1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            String path = uri.getPath();
            if (!"file".equals(scheme) && path != null && path.startsWith("/path")) {
                path = path.substring("/path".length());
            }
            if (path == null || path.isEmpty()) {
                return;
            }
            File file = new File(path);
            if (file.isFile()) {
                a = file.getName();
                b = Uri.fromFile(file).toString();
                c = file.length();
            }
        }
        String name = (String) a;
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot != -1) {
                d = name.substring(dot);
            }
        }
    }
}
