package app.filebrowser;

import android.content.DialogInterface;

import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

/**
 * "PROCEED" of the storage-access instructions: opens the system folder picker for the folder
 * (Android 11+) or for its whole volume (older versions). The grant comes back in
 * FileqwertFolderActivityQw.onActivityResult.
 */
public final class SafProceedListener implements DialogInterface.OnClickListener {
    public final FileqwertFolderActivityQw activity;
    public final String path;

    public SafProceedListener(String path, FileqwertFolderActivityQw activity) {
        this.activity = activity;
        this.path = path;
    }

    public SafProceedListener(FileqwertFolderActivityQw activity, String path) {
        this(path, activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppHelper.isAndroid11OrNewer()) {
            app.util.FileUtils.requestStorageAccess(this.activity, this.path, false, true);
        } else {
            StorageHelper.resolveSafUri(this.activity, this.path, false, true);
        }
    }
}
