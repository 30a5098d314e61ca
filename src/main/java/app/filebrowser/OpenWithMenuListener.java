/*
 * Turns the chosen "open as" popup item into a wildcard MIME type and passes it, along with the
 * stored file, flag, anchor view and Uri, to FileUtils.openFile.
 */
package app.filebrowser;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import brivelin.app.main.R;

import java.io.File;

import app.util.FileUtils;

public final class OpenWithMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final File file;
    public final View anchorView;
    public final Uri uri;
    public final boolean flag;

    public OpenWithMenuListener(Context context , File file, boolean flag, View anchorView, Uri uri) {
        this.context = context;
        this.file = file;
        this.flag = flag;
        this.anchorView = anchorView;
        this.uri = uri;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String mimeType;
        switch (menuItem.getItemId()) {
            case R.id.lxfm_fol_act_open_audio:
                mimeType = "audio/*";
                break;
            case R.id.lxfm_fol_act_open_image:
                mimeType = "image/*";
                break;
            case R.id.lxfm_fol_act_open_video:
                mimeType = "video/*";
                break;
            default:
                mimeType = "text/*";
        }
        FileUtils.openFile(context, file, flag, anchorView, mimeType, uri);
        // Returning true tells PopupMenu that every item click is handled here.
        return true;
    }
}
