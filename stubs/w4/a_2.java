// Stand-in for com.arthenica.ffmpegkit.FFmpegSession (the app calls it w4.a_2): one run of the
// ffmpeg (or ffprobe) command-line tool with the session's arguments. The run is done by Debian's
// ffmpeg/ffprobe through ProcessBuilder; return code, log lines and output are the process's own.
package w4;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 {

    private static final AtomicLong NEXT_ID = new AtomicLong(3000);
    /** Sessions whose process is running; FFmpegKitConfig.nativeFFmpegCancel stops them. */
    static final List<a_2> RUNNING = new CopyOnWriteArrayList<>();
    private static final Pattern LEVEL_TAG =
            Pattern.compile("^((?:\\[[^\\]]*@[^\\]]*\\] )?)\\[(quiet|panic|fatal|error|warning|info|verbose|debug|trace)\\] ");

    public final long sessionId = NEXT_ID.getAndIncrement();
    public final String tool;
    public final String[] arguments;
    public final List<e_2> logs = Collections.synchronizedList(new ArrayList<>());
    public ReturnCode returnCode;
    public String failStackTrace;
    /** The standard output of the process (ffprobe's JSON). */
    public String output = "";
    private volatile Process process;
    private volatile boolean cancelled;

    public a_2(String tool, String[] arguments) {
        this.tool = tool;
        this.arguments = arguments;
    }

    /** Runs the tool synchronously; the log lines go to the global callback as they come. */
    public void run() {
        List<String> argv = new ArrayList<>();
        argv.add(tool);
        argv.addAll(withLevelTags(arguments));
        RUNNING.add(this);
        try {
            ProcessBuilder builder = new ProcessBuilder(argv);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process p = builder.start();
            process = p;
            if (cancelled) {
                p.destroy();
            }
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            Thread outReader = new Thread(() -> copy(p.getInputStream(), stdout), "ffmpeg-stdout-" + sessionId);
            outReader.start();
            try {
                readLog(p.getErrorStream());
            } catch (IOException e) {
                // The stream closes when the process is stopped; its exit code still tells.
            }
            int code = p.waitFor();
            outReader.join();
            output = new String(stdout.toByteArray(), StandardCharsets.UTF_8);
            // ffmpeg exits with 255 when it was stopped by a signal, as FFmpegKit's cancel does.
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
        } catch (IOException e) {
            // The tool could not be started.
            failStackTrace = e.toString();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : 1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Process p = process;
            if (p != null) {
                p.destroy();
            }
            returnCode = new ReturnCode(ReturnCode.CANCEL);
        } finally {
            RUNNING.remove(this);
            process = null;
        }
    }

    /** Stops the running process (SIGTERM; ffmpeg then exits with 255). */
    public void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    /** Cancels every running session (FFmpegKit.cancel()). */
    public static void cancelAll() {
        for (a_2 session : RUNNING) {
            session.cancel();
        }
    }

    /** The failure text: the stack trace when the run could not start, else the whole log. */
    public final String d() {
        return failStackTrace != null ? failStackTrace : getLogsAsString();
    }

    public String getLogsAsString() {
        StringBuilder sb = new StringBuilder();
        synchronized (logs) {
            for (e_2 log : logs) {
                sb.append(log.c);
            }
        }
        return sb.toString();
    }

    /** Asks ffmpeg to tag each line with its level, keeping the level the arguments ask for. */
    private static List<String> withLevelTags(String[] args) {
        List<String> list = new ArrayList<>(Arrays.asList(args));
        for (int i = 0; i < list.size() - 1; i++) {
            String a = list.get(i);
            if (a.equals("-loglevel") || a.equals("-v")) {
                String level = list.get(i + 1);
                if (!level.contains("level")) {
                    list.set(i + 1, "level+" + level);
                }
                return list;
            }
        }
        list.add(0, "-loglevel");
        list.add(1, "level+info");
        return list;
    }

    private void readLog(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            line.write(c);
            // ffmpeg ends its progress lines with \r and everything else with \n.
            if (c == '\n' || c == '\r') {
                emit(new String(line.toByteArray(), StandardCharsets.UTF_8));
                line.reset();
            }
        }
        if (line.size() > 0) {
            emit(new String(line.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private void emit(String raw) {
        int level = e_2.STDERR;
        String message = raw;
        Matcher m = LEVEL_TAG.matcher(raw);
        if (m.find()) {
            level = e_2.levelOf(m.group(2));
            message = m.group(1) + raw.substring(m.end());
        }
        e_2 log = new e_2(sessionId, level, message);
        logs.add(log);
        LogCallback callback = FFmpegKitConfig.g;
        if (callback != null) {
            try {
                callback.c(log);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException ignored) {
            // the process went away
        }
    }
}
