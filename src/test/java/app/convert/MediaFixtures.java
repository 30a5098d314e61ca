package app.convert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;
import brivelin.app.lee.phed.FabEditActivity;
import brivelin.app.lee.phed.HvidFFmpegService;
import brivelin.app.main.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test media made with Debian's ffmpeg, and waits for the editor's background work. */
public final class MediaFixtures {
    private MediaFixtures() {
    }

    /** A small h264/aac clip of the given length in seconds. */
    public static File video(String name, int seconds) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "in");
        dir.mkdirs();
        File out = new File(dir, name);
        run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=64x48:rate=10", "-f", "lavfi", "-i",
                "sine=duration=" + seconds, "-shortest", out.getPath());
        return out;
    }

    /** ffprobe's "stream,codec[,w,h]" / "format,duration" lines of a file. */
    public static String probe(File f) throws Exception {
        return run("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                "stream=codec_name,width,height:format=duration", "-of", "csv", f.getPath());
    }

    private static String run(String... argv) throws Exception {
        Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The convert dialog just opened, once its probe has filled in the output name. */
    public static Dialog probedConvertDialog() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 300 && ((TextView) d.findViewById(R.id.hvid_convert_name)).length() == 0; i++) {
            idle(20);
        }
        return d;
    }

    /** Collects the service's result/progress broadcasts. */
    public static List<Intent> listen() {
        List<Intent> got = new CopyOnWriteArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                got.add(i);
            }
        }, new IntentFilter("intent_filer_action_brivelin.app.lee"), Context.RECEIVER_NOT_EXPORTED);
        return got;
    }

    /** Runs the service the app asked for and waits for its result broadcast ("intent_which"). */
    public static Intent runService(Intent start, List<Intent> got) throws InterruptedException {
        Robolectric.buildService(HvidFFmpegService.class, start).create().startCommand(0, 1);
        return awaitResult(got);
    }

    public static Intent awaitResult(List<Intent> got) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            for (Intent r : got) {
                if (!"intent_progress".equals(r.getStringExtra("intent_which"))) {
                    return r;
                }
            }
            idle(20);
        }
        throw new AssertionError("no result broadcast");
    }

    /** The editor screen on this intent, once it has loaded the clip into its player. */
    public static FabEditActivity editor(Intent open) throws InterruptedException {
        FabEditActivity editor = Robolectric.buildActivity(FabEditActivity.class, open).setup().get();
        for (int i = 0; i < 300 && (editor.activityHost == null || editor.activityHost.playerController.player.b() == null); i++) {
            idle(20);
        }
        return editor;
    }

    /** The service start the app asked for last. */
    public static Intent startedService() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedService();
    }
}
