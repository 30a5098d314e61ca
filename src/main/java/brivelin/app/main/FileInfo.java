/*
 * Resolves a display name and byte size for a URI. The name starts as the URI's last path segment
 * and the size as 0. For URIs whose text does not begin with "http", the content resolver is
 * queried, and the first row's _display_name and _size replace those defaults when they can be
 * read.
 */
package brivelin.app.main;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class FileInfo {
    public long size;
    public String name;

    /**
     * Both branches of the constructor run the same steps, so the value of i does not change the
     * result.
     */
    public FileInfo(Context context, Uri uri, int i) {
        Cursor cursor = null;
        if (i != 1) {
            this.size = 0L;
            this.name = uri.getLastPathSegment();
            if (!uri.toString().toLowerCase().startsWith("http")) {
                try {
                    // A query that throws is treated like one that returned no cursor, which
                    // leaves the defaults in place.
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception exception) {
                    cursor = null;
                }
                if (cursor != null) {
                    try {
                        int columnIdx = cursor.getColumnIndex("_display_name");
                        int columnIdx1 = cursor.getColumnIndex("_size");
                        // Only the first row is read. If the row or a column is missing, the
                        // failing read is caught below. A null value in the name column sets name
                        // to null. For the size, text "2048" gives 2048.
                        cursor.moveToFirst();
                        this.name = cursor.getString(columnIdx);
                        // The size is read as text and parsed. A null value keeps 0, and non-numeric
                        // text makes Long.parseLong throw, which also keeps 0.
                        String sizeStr = cursor.getString(columnIdx1);
                        if (sizeStr != null) {
                            this.size = Long.parseLong(sizeStr);
                        }
                    } catch (Exception exception) {
                        // A cursor that cannot be read keeps the values set so far.
                    } finally {
                        cursor.close();
                    }
                }
            }
        } else {
            this.size = 0L;
            this.name = uri.getLastPathSegment();
            if (!uri.toString().toLowerCase().startsWith("http")) {
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception exception) {
                    cursor = null;
                }
                if (cursor != null) {
                    try {
                        int columnIdx = cursor.getColumnIndex("_display_name");
                        int columnIdx1 = cursor.getColumnIndex("_size");
                        cursor.moveToFirst();
                        this.name = cursor.getString(columnIdx);
                        String sizeStr = cursor.getString(columnIdx1);
                        if (sizeStr != null) {
                            this.size = Long.parseLong(sizeStr);
                        }
                    } catch (Exception exception) {
                        // A cursor that cannot be read keeps the values set so far.
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
    }
}
