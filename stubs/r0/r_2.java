// Stand-in for androidx.core.provider.FontProvider.ContentQueryWrapper (the app calls it r0.r_2):
// b = query(uri, projection, selectionArgs), close.
package r0;

import android.database.Cursor;
import android.net.Uri;

public interface r_2 {
    Cursor b(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
