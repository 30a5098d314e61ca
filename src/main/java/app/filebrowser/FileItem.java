/*
 * Mutable per-entry record for the file lists, holding the file with its display data, selection
 * and highlight flags, and drawable resources for background and icon.
 */
package app.filebrowser;

import android.net.Uri;

import brivelin.app.main.R;

import java.io.File;

public final class FileItem {
    public File file;
    public String name;
    public String displaySize;
    public Uri uri;
    public String cacheKey;
    public String extension;
    /**
     * Numeric fields other than the resource ids start at -1 until assigned, and kind is the only
     * value the constructor sets.
     */
    public long sizeBytes = -1;

    public long modifiedTime = -1;
    public String durationText;
    public int kind = -1;

    public boolean checked;
    public boolean selected;
    public int position = -1;
    public boolean highlighted;
    public int backgroundRes = R.drawable.lxfm_file_bg;
    public int iconRes = R.drawable.lxfm_ic_file_w;
    public boolean isSelectable;
    public int sortKey = -1;
    public int groupKey = -1;
    public boolean hidden;

    public FileItem(int kind) {
        this.kind = kind;
    }

}
