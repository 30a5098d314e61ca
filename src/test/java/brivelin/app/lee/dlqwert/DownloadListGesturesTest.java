/*
 * Robolectric tests of the download list's swipe-to-remove and of its slow-speed settings dialog.
 * Swipes are synthetic MotionEvent sequences sent to the RecyclerView after a fixed 480 by 800
 * layout. The dialog is opened from the options menu and its positive button applied. Results are
 * read back from the adapter, DownloadQueue.tasks, SpeedConfig and the shared preferences. The
 * dialog test sets the static AppHelper.slowSpeedSettings, and tearDown resets it.
 */
package brivelin.app.lee.dlqwert;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import app.download.DownloadInfo;
import app.download.DownloadQueue;
import app.download.Downloads;
import app.insets.SpeedConfig;
import app.speed.SlowSpeedSettings;
import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The download list's swipe-to-remove and its slow-speed settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListGesturesTest {
    Downloads dl;
    DlqwertActivityQw list;

    @Before
    public void setUp() throws Exception {
        dl = new Downloads();
        list = Robolectric.buildActivity(DlqwertActivityQw.class, new Intent(dl.app, DlqwertActivityQw.class)).setup().get();
        Downloads.await(() -> list.downloadAdapter != null);
    }

    @After
    public void tearDown() {
        dl.close();
        // Cleared so that a settings object set by one test does not reach the next.
        AppHelper.slowSpeedSettings = null;
    }

    /** A short slow drag slides the row back; a drag past half the row's width removes it and its task. */
    @Test
    public void swipeRemovesRow() throws Exception {
        DownloadInfo kept = dl.add(list, "a.mp4");
        DownloadInfo gone = dl.add(list, "b.mp4");
        assertEquals(2, list.downloadAdapter.getItemCount());
        // b.mp4, added last, is row 0, the row both drags act on.
        assertEquals(gone.downloadId, list.downloadAdapter.getItem(0).dlId);

        // A drag of 60 pixels on a 480-pixel row slides the row back to a translation of 0, and
        // both rows stay.
        drag(0, 60);
        assertEquals(2, list.downloadAdapter.getItemCount());
        assertEquals(0f, list.recyclerView.getChildAt(0).getTranslationX(), 0.01f);

        // 400 pixels is past half the width, which is 240, so b.mp4's row and its task are removed
        // and a.mp4 remains.
        drag(0, 400);
        assertEquals(1, list.downloadAdapter.getItemCount());
        assertEquals(kept.downloadId, list.downloadAdapter.getItem(0).dlId);
        assertFalse(DownloadQueue.tasks.containsKey(gone.downloadId));
        assertTrue(DownloadQueue.tasks.containsKey(kept.downloadId));
    }

    /**
     * The dialog starts from the config's settings, refuses 0 threads and saves what the download
     * reads; the config's settings then give way, unless forced (force_set).
     */
    @Test
    public void slowSpeedDialogSavesSettings() {
        // The config's settings are 2 threads and 65536-byte chunks, not forced; the chunk bar
        // counts in KiB, so it shows 64.
        AppHelper.slowSpeedSettings = new SlowSpeedSettings(2, 64 * 1024, false);
        Dialog d = slowSpeedDialog();
        SeekBar threads = d.findViewById(R.id.slow_speed_threads_sb);
        SeekBar chunks = d.findViewById(R.id.slow_speed_chunks_sb);
        assertEquals(2, threads.getProgress());
        assertEquals(64, chunks.getProgress());

        // With 0 threads the apply is refused and the dialog stays open, and the chunk bar reads
        // 0.
        threads.setProgress(0);
        apply(d);
        assertTrue(d.isShowing());
        assertEquals(0, chunks.getProgress());

        // Setting 3 threads moves the chunk bar to 200 before the test sets it to 128. Applying
        // then closes the dialog and clears the config's settings, and SpeedConfig reads 3 threads
        // and 131072-byte chunks.
        threads.setProgress(3);
        assertEquals(200, chunks.getProgress());
        chunks.setProgress(128);
        apply(d);
        assertFalse(d.isShowing());
        assertNull(AppHelper.slowSpeedSettings);
        SpeedConfig read = new SpeedConfig(dl.app);
        assertEquals(3, read.first);
        assertEquals(128 * 1024, read.second);

        // With forced settings the dialog still saves its 1 thread to the preferences, but the
        // forced object stays in place and SpeedConfig keeps reporting 6.
        SlowSpeedSettings forced = new SlowSpeedSettings(6, -1, true);
        AppHelper.slowSpeedSettings = forced;
        d = slowSpeedDialog();
        ((SeekBar) d.findViewById(R.id.slow_speed_threads_sb)).setProgress(1);
        apply(d);
        assertSame(forced, AppHelper.slowSpeedSettings);
        assertEquals(6, new SpeedConfig(dl.app).first);
        assertEquals(1, dl.app.getSharedPreferences("brivelin.app.lee", 0).getInt("brivelin.app.leesp_slow_speed_threads", -1));
    }

    Dialog slowSpeedDialog() {
        list.onOptionsItemSelected(new RoboMenuItem(R.id.fxdl_slow_speed_dia));
        Downloads.idle();
        return ShadowDialog.getLatestDialog();
    }

    static void apply(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Downloads.idle();
    }

    /**
     * Sends one gesture at the row's vertical middle. It is a DOWN at x 20, then ten MOVE events
     * 200 ms apart, each covering a tenth of dx (dx 60 gives steps of 6, up to x 80), then an UP
     * at 2200 ms at 20 plus dx. One second of main looper time then lets the row settle or be
     * removed before the checks.
     */
    void drag(int row, float dx) {
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        View child = list.recyclerView.getChildAt(row);
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, 20, y);
        for (int i = 1; i <= 10; i++) touch(t, t + i * 200, MotionEvent.ACTION_MOVE, 20 + dx * i / 10, y);
        touch(t, t + 2200, MotionEvent.ACTION_UP, 20 + dx, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Every event of a gesture shares the DOWN time, and each event is recycled once it has been
     * dispatched.
     */
    void touch(long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        list.recyclerView.dispatchTouchEvent(e);
        e.recycle();
    }
}
