package app.convert;

/**
 * One queued FFmpeg conversion: its output file, the dialog title (the conversion kind, shown as
 * the folder line of the notification), the output name and the input duration for progress.
 */
public final class ConversionJob {

    public final String successFile;
    public final String folder;
    public final String fileName;
    public final long duration;

    public ConversionJob(String output, String diaTitle, String title, long durationMs) {
        this.successFile = output;
        this.folder = diaTitle;
        this.fileName = title;
        this.duration = durationMs;
    }
}
