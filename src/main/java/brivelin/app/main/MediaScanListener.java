/*
 * Receives the media scanner's completion callback and stores the resulting content Uri on the
 * object given at construction. With kind 0 the target is a DownloadEntry and a null entry is
 * skipped; any other kind casts the target to DownloadInfo and sets its uri without a null check.
 */
package brivelin.app.main;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.download.DownloadEntry;
import app.download.DownloadInfo;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int cur_kind = this.kind;
        Object cur_target = this.target;

        switch(cur_kind) {
            case 0:
                DownloadEntry cur_entry = (DownloadEntry) cur_target;
                if (cur_entry != null) {
                    cur_entry.uri = uri;
                    return;
                }
                return;

            default:
                ((DownloadInfo)cur_target).uri = uri;
                return;
        }

    }


    public MediaScanListener(int cur_kind, Object cur_target) {
        this.kind = cur_kind;
        this.target = cur_target;
    }
}
