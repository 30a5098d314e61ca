package app.filebrowser;

import android.content.DialogInterface;

import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

/**
 * "PROCEED" of the storage-access instructions: opens the system folder picker at the folder
 * (Android 11+; buildExternalStorageUri records it as lastUriInfo, which onActivityResult matches
 * the picked tree against and stores the grant under) or for its whole volume (older versions).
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
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI,
                    app.util.FileUtils.buildExternalStorageUri(this.path, StorageHelper.storageRoots));
            this.activity.startActivityForResult(intent, StorageHelper.REQUEST_CODE);
        } else {
            StorageHelper.resolveSafUri(this.activity, this.path, false, true);
        }
    }
}
