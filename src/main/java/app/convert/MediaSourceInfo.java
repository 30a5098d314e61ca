/*
 * Describes one media input: its file, mime type, duration, size, dimensions and an optional trim
 * window. Trim bounds use -1 for unset, and getTrimStart and getTrimEnd resolve that to 0 and the
 * full duration.
 */
package app.convert;

import android.net.Uri;

import java.io.File;

public final class MediaSourceInfo
{
    public final File file;
    public long trimStartMs;
    public long trimEndMs;
    public final String mimeType;
    public long durationMs;
    public int width;
    public int height;
    public Uri uri;
    public CropRect trackState;
    public long fileSize;

    public MediaSourceInfo(String urlString, String mime, String filePath)
    {
        fileSize = 0L;
        trimStartMs = -1L;
        trimEndMs = -1L;
        mimeType = mime;
        // file: URLs are read as local paths and their size is taken at once. Other URLs keep the
        // parsed Uri and take file from filePath, which leaves fileSize at 0.
        if (urlString.startsWith("file:"))
        {
            String path = Uri.parse(urlString).getPath();
            file = new File(path);
            fileSize = file.length();
        }
        else
        {
            uri = Uri.parse(urlString);
            file = new File(filePath);
        }

        String name = uri != null
                ? uri.getPath()
                : file.getAbsolutePath();
        if (name != null)
        {
            int slash = name.lastIndexOf("/");
            if (slash != -1)
            {
                name = name.substring(slash + 1);
            }
            int end = Math.min(12, name.length());
            name.substring(0, end);
        }
    }

    public final long getTrimEnd()
    {
        // Example: with durationMs 60000 and no trim set, the window runs from 0 to 60000.
        return trimEndMs == -1L ? durationMs : trimEndMs;
    }

    public final long getTrimStart()
    {
        return trimStartMs == -1L ? 0L : trimStartMs;
    }

    public final boolean isVideo()
    {
        return mimeType != null && mimeType.startsWith("video");
    }
}
