/*
 * Plain holder of one download's display state; the id, progress and speed start at -1 and the
 * icon at a default file drawable until assigned.
 */
package app.download;

import android.text.Spanned;

import brivelin.app.main.R;

/**
 * Data model for a download item.
 */
public final class DownloadInfo2 {
    public long dlId = -1L;
    public String fileName;
    public String filePath;
    public String sizeText;
    public String statusText;
    public Spanned detailText;
    public int progressPercent = -1;
    public int speedKbps = -1;
    public boolean isHighlighted;
    public boolean isPaused;
    public boolean isStarted;
    public boolean isSelected;
    public int iconRes = R.drawable.fxdl_ic_file_d;
}
