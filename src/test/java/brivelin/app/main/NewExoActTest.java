/*
 * Drives the video player end to end. A plain host activity calls NewExoAct.launch, and the intent
 * it started is used to build NewExoAct. The first test renders a 30-second 64x48 clip with the
 * system ffmpeg, waits for the player, then clicks the play, seek, loop and info buttons and
 * checks state after each one. The second writes plain text into an .mp4 file and checks that the
 * activity gives up after three tries and hands the file to another app through ACTION_VIEW.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The video player: opened by NewExoAct.launch, driven through its control buttons. */
@RunWith(RobolectricTestRunner.class)
public class NewExoActTest {

    /**
     * launch only starts an activity from the host. Taking the host's next started intent and
     * building from it keeps every extra that launch put there.
     */
    private static NewExoAct open(File file) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewExoAct.launch(host, file, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(NewExoAct.class, started).setup().get();
    }

    /**
     * Unlike idle(), idleFor advances the looper clock 50 ms per round, so delayed posts fire too.
     * Up to 200 rounds with 20 ms sleeps give background threads time to work, and the final
     * assertion fails the test if the condition never held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        // 700 ms of looper time lets delayed work posted by the button run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void playsPausesSeeksTenSecondsLoopsAndShowsInfo() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Needs ffmpeg at /usr/bin/ffmpeg. The testsrc and sine lavfi sources give 30 s of 10 fps
        // video with audio, -shortest ends at the shorter stream, and -y overwrites a file left by
        // an earlier run.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error",
                "-f", "lavfi", "-i", "testsrc=duration=30:size=64x48:rate=10",
                "-f", "lavfi", "-i", "sine=duration=30", "-shortest", clip.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        NewExoAct act = open(clip);
        idleUntil(() -> act.player.K() == 3);
        assertTrue("starts playing", act.player.j());
        // The duration must be 30000 ms within 100 ms, matching the 30-second clip.
        assertEquals(30000, act.player.I(), 100);

        // A single tap on the picture brings the hidden controls back.
        View touch = act.findViewById(R.id.papp_id_exo_touch);
        assertFalse(act.touchListener.isControlsVisible());
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart form a tap. The 500 ms idle lets delayed tap
        // handling run before the controls are checked.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(act.touchListener.isControlsVisible());

        click(act, R.id.papp_id_exo_btn_play);
        assertFalse(act.player.j());
        assertTrue(act.isPaused);
        // The paused position is the base for both seeks that follow.
        long paused = act.player.D();

        click(act, R.id.papp_id_exo_btn_ff);
        // Forward adds exactly 10000 ms to the paused position, and rewind takes it back, so the
        // two clicks cancel out.
        assertEquals(paused + 10000, act.player.D());
        click(act, R.id.papp_id_exo_btn_fr);
        assertEquals(paused, act.player.D());
        assertFalse("a paused player stays paused after seeking", act.player.j());

        click(act, R.id.papp_id_exo_btn_loop);
        // Two loop clicks take player.F to 1 and back to 0.
        assertEquals(1, act.player.F);
        click(act, R.id.papp_id_exo_btn_loop);
        assertEquals(0, act.player.F);

        click(act, R.id.papp_id_exo_btn_play);
        assertTrue(act.player.j());

        act.findViewById(R.id.papp_id_exo_btn_info).performClick();
        // The info dialog appears asynchronously, hence idleUntil rather than a single idle.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.lxfm_fol_act_info_lv);
        assertEquals("File=clip.mp4", rows.getAdapter().getItem(0));
        // Rows are joined with | so that Type=video/mp4 is found at whatever row it sits.
        String all = String.join("|", ((app.download.InfoListAdapter) rows.getAdapter()).items);
        assertTrue(all, all.contains("Type=video/mp4"));
    }

    @Test
    public void unreadableFileIsRetriedThenOpenedWithAnotherApp() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.mp4");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // Text bytes under an .mp4 name give the player a file it cannot read.
            out.write("not a video".getBytes());
        }
        NewExoAct act = open(bad);
        // counter must reach 3 and, after the open-with intent, still be exactly 3, so the retries
        // stop there.
        idleUntil(() -> act.counter >= 3);
        Intent openWith = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, openWith.getAction());
        assertEquals("video/mp4", openWith.getType());
        // The file goes out through a content URI, not a file: URI.
        assertEquals("content", openWith.getData().getScheme());
        assertEquals(3, act.counter);
    }
}
