package app.download;

import android.net.Uri;

import java.util.Timer;

import app.util.FileUtils;

/**
 * Data class representing a single download item in the list.
 * Used by {@link DlqwertActivityRe} to display download status and progress.
 */
public final class DownloadEntry {
    // Unique key
    public final String key;
    // Total file size in bytes
    public final long totalSize;
    // Resource ID for the file icon
    public final int iconRes;
    // Display title (Filename)
    public final String title;
    // Formatted status text (progress or success, as HTML)
    public String sizeText;
    // Progress percentage (0-100)
    public int progressPercent;
    // Transfer speed string (e.g., "1.2 MB/s")
    public String speedText;
    // Estimated time remaining string (e.g., "1s left")
    public String etaText;
    // Local file path (if downloaded/completed)
    public String filePath;
    // Timer for periodic updates
    public Timer timer;
    // Content URI of the saved file
    public Uri uri;
    // Checkbox state for multi-selection mode
    public boolean selected;
    // True if currently transferring
    public boolean transferring;

    // Bytes received at the previous refresh
    public long lastBytes;

    /**
     * Constructs a new DownloadEntry.
     * Automatically determines the icon based on the file name/mime type.
     *
     * @param size Total file size in bytes
     * @param key  Unique identifier
     * @param name Display filename
     */
    public DownloadEntry(long size, String key, String name) {
        // name may be null. The title then falls back to "File", while the icon lookup still
        // receives null. totalSize is later used as the divisor for the percent, and lastBytes as
        // the previous reading for the per-tick speed.
        this.key = key;
        this.totalSize = size;
        // Default title
        this.title = name != null ? name : "File";
        // Determine icon using FileUtils
        this.iconRes = FileUtils.getFileIconRes(name, FileUtils.getMimeTypeForName(name));
    }
}
