/*
 * Holds one downloadable entry. Its id, texts, button labels, URLs and dialog type are fixed at
 * construction. The mutable fields (selection, name, request, file, path, tag, progress, parts and
 * item view) start at their defaults.
 */
package brivelin.app.main;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.filebrowser.FolderViewHolder;

public final class DownloadItem {
    public final int id;
    public final String title;
    public final String text;
    public final String cancelText;
    public final String okText;
    public final String url;
    public final String imageUrl;
    public final int dialogType;

    public boolean selected;

    public String name;

    public FolderViewHolder request;

    public File file;
    public String path;
    public String tag;
    public int progress = 0;

    public ArrayList parts;
    public View itemView;

    /**
     * The parameter order differs from the field order: url comes before cancelText and okText.
     */
    public DownloadItem(int id, String title, String text, String url, String cancelText, String okText, String imageUrl, int dialogType) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.cancelText = cancelText;
        this.okText = okText;
        this.url = url;
        this.imageUrl = imageUrl;
        this.dialogType = dialogType;
    }
}
