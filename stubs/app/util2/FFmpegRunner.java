// Stand-in for com.arthenica.ffmpegkit.FFmpegKit (the app calls it app.util2.FFmpegRunner): runs an
// ffmpeg argv synchronously with Debian's /usr/bin/ffmpeg.
package app.util2;

import w4.a_2;

public final class FFmpegRunner {

    private FFmpegRunner() {
    }

    /** executeWithArguments: runs ffmpeg with these arguments and returns the finished session. */
    public static a_2 execute(String[] arguments) {
        a_2 session = new a_2("ffmpeg", arguments);
        session.run();
        return session;
    }

    /** Cancels every running session. */
    public static void cancel() {
        a_2.cancelAll();
    }
}
