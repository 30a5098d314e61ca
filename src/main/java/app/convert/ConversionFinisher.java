/*
 * Runs one FFmpeg command to completion on the calling thread and then settles its outcome. run
 * records the job in HvidFFmpegService's shared pendingConversions list, executes the command,
 * clears that list, and turns the return code into an error message or null. A successful audio,
 * video or image output goes to the media scanner, and a failed output file is deleted. Two
 * seconds later a ConversionResultTask posts the notification and broadcast for the result.
 */
package app.convert;

import android.media.MediaScannerConnection;

import brivelin.app.main.MediaScanListener;
import app.util2.FFmpegRunner;
import app.util.FileUtils;
import brivelin.app.main.AppHelper;
import brivelin.app.lee.phed.HvidFFmpegService;
import w4.a_2;

import java.io.File;
import java.util.Timer;

public final class ConversionFinisher implements Runnable {
    public final HvidFFmpegService service;
    public final ConversionJob task;
    public final String[] command;
    public final String outputPath;
    public final int notificationId;
    public final String notificationTitle;
    public final String notificationText;

    public ConversionFinisher(HvidFFmpegService hvidFFmpegService, ConversionJob job, String[] strArr, String str,
                       int i, String str2, String str3) {
        this.service = hvidFFmpegService;
        this.task = job;
        this.command = strArr;
        this.outputPath = str;
        this.notificationId = i;
        this.notificationTitle = str2;
        this.notificationText = str3;
    }

    @Override
    public final void run() {
        // The job is added only when the shared list exists and does not already hold it, so
        // repeated runs never add it twice.
        if (!(HvidFFmpegService.pendingConversions == null || HvidFFmpegService.pendingConversions.contains(this.task))) {
            HvidFFmpegService.pendingConversions.add(this.task);
        }
        a_2 session = FFmpegRunner.execute(this.command);
        if (HvidFFmpegService.pendingConversions != null) {
            // The whole list is cleared, not just this job, as soon as execute returns.
            HvidFFmpegService.pendingConversions.clear();
        }
        int returnCode = session.returnCode.value;
        // 255 is the return code of a cancelled session
        String error = (returnCode != 0 && returnCode != 255) ? session.d() : returnCode == 255 ? "Saving process cancelled by user." : null;
        String str = this.outputPath;
        HvidFFmpegService service = this.service;
        String mimeType;
        if (error == null && (mimeType = FileUtils.getMimeTypeForName(str)) != null &&
                (mimeType.startsWith("audio") ||
                        mimeType.startsWith("video") ||
                        mimeType.startsWith("image"))) {
            MediaScannerConnection.scanFile(service.getApplicationContext(),
                    new String[]{str}, new String[]{mimeType}, new MediaScanListener(0, null));
        }
        String string = error != null ? "intent_error" : "intent_success";
        AppHelper.prefString(service, "sp_conv_file", "__remove__");
        if (error != null) {
            new File(str).delete();
        }
        // The Timer thread runs the result task after 2000 ms. stopForeground(false) leaves the
        // foreground state but keeps the current notification on screen until the result replaces
        // it.
        new Timer().schedule(new ConversionResultTask(this, service, error, string), 2000L);
        service.stopForeground(false);
    }
}
