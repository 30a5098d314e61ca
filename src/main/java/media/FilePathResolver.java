package media;

import java.io.File;

import app.download.DownloadInfo;

/**
 * Where a download keeps its second (audio) stream URL and writes its FFmpeg output, with the
 * init config's FFmpeg settings (ffmpeg_mp3_size, ffmpeg_extra).
 */
public final class FilePathResolver {
    /** Percent the expected size grows by while a file is converted to mp3. */
    public static int mp3Size = 96;
    /** Extra FFmpeg arguments for the merge, joined with "<|xtra|>". */
    public static String extraArgs;

    private FilePathResolver() {
    }

    /** The pref key of the second stream's URL ("<|xtra|>" appended once the main part is done). */
    public static String tempKey(String key) {
        return key + "_extra";
    }

    public static String tempKey(long id) {
        return tempKey(String.valueOf(id));
    }

    /** FFmpeg's output, named with the final name's extension so FFmpeg picks the format. */
    public static String buildOutputPath(DownloadInfo info) {
        String ext = ".mp4";
        String name = info.fileName;
        int dot = name != null ? name.lastIndexOf('.') : -1;
        if (dot != -1) ext = name.substring(dot);
        return info.storageDir + File.separator + "out" + info.downloadId + ext;
    }
}
