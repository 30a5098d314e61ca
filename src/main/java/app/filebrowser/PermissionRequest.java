package app.filebrowser;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Media-scan callback of a finished copy/move: logs each scanned path. */
public final class PermissionRequest implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("FileTransfer", "scanned " + path + " -> " + uri);
    }
}
