/*
 * Checks two failure paths of the conversion service. In one, ffmpeg is given a missing input. In
 * the other, a slow encode is cancelled by a second start command carrying intent_abort. job()
 * builds the start intent for both runs with the same output path, so each "file is gone" check
 * covers that path. Results come from the list filled by listen(), which is cleared between runs
 * so awaitResult sees only the second run's result.
 */
package brivelin.app.lee.phed;

import static app.convert.MediaFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversion service's error and cancel paths: no output left, error reported. */
@RunWith(RobolectricTestRunner.class)
public class HvidFFmpegServiceTest {

    /**
     * The varargs become the intent_cmd string array, and the title is derived from the output
     * file's name.
     */
    private static Intent job(Context app, File out, String... cmd) {
        return new Intent(app, HvidFFmpegService.class).putExtra("intent_dia_title", "Convert to MP4")
                .putExtra("intent_title", "Convert to MP4 | " + out.getName()).putExtra("intent_output", out.getPath())
                .putExtra("intent_duration", 20000L).putExtra("intent_cmd", cmd);
    }

    @Test
    public void failedAndCancelledRunsLeaveNoOutput() throws Exception {
        HvidFFmpegService.pendingConversions = null;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        File out = new File(app.getExternalCacheDir(), "out.mp4");
        List<Intent> got = listen();

        // ffmpeg fails: its own message is reported, in the broadcast and the notification.
        Intent result = runService(job(app, out, "-loglevel", "error", "-i", "/nonexistent/in.mp4", "-y", out.getPath()), got);
        assertEquals("intent_error", result.getStringExtra("intent_which"));
        // The error text doubles as the assertion message, so a failure prints what the service
        // actually reported.
        assertTrue(result.getStringExtra("intent_error"), result.getStringExtra("intent_error").contains("No such file"));
        assertFalse(out.exists());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is found by an id equal to the output path's hashCode. The text is read
        // under Notification.EXTRA_TEXT's key.
        assertTrue(shadowOf(nm).getNotification(out.getPath().hashCode()).extras.getCharSequence("android.text")
                .toString().contains("No such file"));

        // A slow run (-re) is aborted midway: its partial output is deleted.
        got.clear();
        File video = video("long.mp4", 20);
        // -re makes ffmpeg read input at its native rate, so the encode takes about as long as the
        // clip plays. This leaves time to abort while output is partly written.
        Robolectric.buildService(HvidFFmpegService.class, job(app, out, "-loglevel", "error", "-re", "-i", video.getPath(),
                "-c:v", "libx264", "-y", out.getPath())).create().startCommand(0, 1);
        // The loop is bounded at 750 rounds, so a stalled ffmpeg fails the assertion below instead
        // of hanging the test.
        for (int i = 0; i < 750 && out.length() == 0; i++) {
            idle(20);
        }
        assertTrue("ffmpeg is writing", out.length() > 0);
        // The abort arrives on a separately built service instance with start id 2. Cancellation
        // must therefore reach the running job through state not held by this new instance.
        Robolectric.buildService(HvidFFmpegService.class, new Intent(app, HvidFFmpegService.class).putExtra("intent_abort", true))
                .create().startCommand(0, 2);
        result = awaitResult(got);
        assertEquals("Saving process cancelled by user.", result.getStringExtra("intent_error"));
        assertFalse(out.exists());
    }
}
