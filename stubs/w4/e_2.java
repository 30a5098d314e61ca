// Stand-in for com.arthenica.ffmpegkit.Log (the app calls it w4.e_2): one log line of a session.
package w4;

public final class e_2 {

    // Level codes as the app reads them (b == 5 is skipped by the progress callback): the
    // FFmpegKit Level enum in declaration order, counted from 1.
    public static final int STDERR = 1;
    public static final int QUIET = 2;
    public static final int PANIC = 3;
    public static final int FATAL = 4;
    public static final int ERROR = 5;
    public static final int WARNING = 6;
    public static final int INFO = 7;
    public static final int VERBOSE = 8;
    public static final int DEBUG = 9;
    public static final int TRACE = 10;

    /** Session id. */
    public final long a;
    /** Level code (see above). */
    public final int b;
    /** Message text. */
    public final String c;

    public e_2(long sessionId, int level, String message) {
        this.a = sessionId;
        this.b = level;
        this.c = message;
    }

    /** Maps ffmpeg's "[level]" tag (printed with -loglevel level+...) to a level code. */
    public static int levelOf(String tag) {
        switch (tag) {
            case "quiet": return QUIET;
            case "panic": return PANIC;
            case "fatal": return FATAL;
            case "error": return ERROR;
            case "warning": return WARNING;
            case "info": return INFO;
            case "verbose": return VERBOSE;
            case "debug": return DEBUG;
            case "trace": return TRACE;
            default: return STDERR;
        }
    }

    @Override
    public String toString() {
        return "Log{sessionId=" + a + ", level=" + b + ", message='" + c + "'}";
    }
}
