package brivelin.app.main;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.filebrowser.FolderViewHolder;

public final class DownloadItem {
    public final int kind;
    public final String title;
    public final String url;
    public final String mime;
    public final String extra;
    public final String quality;
    public final String label;
    public final int size;

    public boolean selected;

    public String name;

    public FolderViewHolder request;

    public File file;
    public String path;
    public String tag;
    public int progress = 0;

    public ArrayList parts;
    public View itemView;

    public DownloadItem(int kind, String title, String url, String extra, String mime, String quality, String label, int size) {
        this.kind = kind;
        this.title = title;
        this.url = url;
        this.mime = mime;
        this.extra = quality;
        this.quality = extra;
        this.label = label;
        this.size = size;
    }
}
