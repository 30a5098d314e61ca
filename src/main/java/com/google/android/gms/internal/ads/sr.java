package com.google.android.gms.internal.ads;

import android.net.Uri;

import app.filebrowser.StorageHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

/**
 * Android 11+ write-access check before a paste into path (an own class R8 put into this
 * package). A storage root is written through File (b); any other folder needs its document-tree
 * grant (c). Without a grant the picker or its instructions are shown and the paste stops (a).
 */
public final class sr {
    /** The paste stops: access is being asked for. */
    public boolean a;
    /** File access is enough. */
    public boolean b;
    /** The tree grant to write through, or null. */
    public Object c;

    public sr(FileqwertFolderActivityQw activity, String path, boolean isCopy) {
        if (app.util.FileUtils.isStorageRoot(path, StorageHelper.storageRoots)) {
            this.b = true;
            return;
        }
        Uri uri = app.util.FileUtils.requestStorageAccess(activity, path, false, false);
        this.c = uri;
        this.a = uri == null;
    }
}
