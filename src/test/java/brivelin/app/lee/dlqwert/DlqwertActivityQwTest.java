/*
 * Robolectric tests of the download list activity, driven through the Downloads test helper. setUp
 * creates the helper and the activity and waits for the activity's adapter. Each test adds
 * downloads, starts the service until they finish, and clicks rows, row popups, menu items and
 * confirm dialogs. It then checks adapter rows, DownloadInfo fields, files on disk and the static
 * maps of DownloadQueue. The helper methods share the list field, and popup and the row stop click
 * call layout first, because the RecyclerView has no child views until it is measured and laid
 * out.
 */
package brivelin.app.lee.dlqwert;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import app.download.DownloadInfo;
import app.download.DownloadInfo2;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.download.Downloads;
import brivelin.app.main.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DlqwertActivityQwTest {
    Downloads dl;
    DlqwertActivityQw list;

    @Before
    public void setUp() throws Exception {
        dl = new Downloads();
        list = Robolectric.buildActivity(DlqwertActivityQw.class, new Intent(dl.app, DlqwertActivityQw.class)).setup().get();
        // Waits for the adapter to exist, since every row check in the tests reads through it.
        Downloads.await(() -> list.downloadAdapter != null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.fxdl_dl_info).getVisibility());
    }

    @After
    public void tearDown() {
        dl.close();
    }

    /** Rows arrive and update live; popup unqueue/queue on a waiting row, open and delete on a finished one. */
    @Test
    public void liveRowsAndPopup() throws Exception {
        // The bytes dl.file returns are what a finished download of that name holds, as the second
        // test checks; the two sizes here are 122880 and 51200 bytes.
        dl.file("a.mp4", 120 * 1024);
        dl.file("b.mp4", 50 * 1024);
        DownloadInfo first = dl.add(list, "a.mp4");
        DownloadInfo second = dl.add(list, "b.mp4");
        assertEquals(2, list.downloadAdapter.getItemCount());
        // Rows are newest first, so the second download added sits at position 0.
        assertEquals(second.downloadId, row(0).dlId);
        assertTrue(row(0).detailText.toString().contains("Queued"));

        Dialog popup = popup(0);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fxdl_rv_popup_unqueue).getVisibility());
        // Unqueue sets the waiting row's sequence to -1 and its text changes from Queued to Click
        // to download; the queue item that then shows in the popup reverses this.
        popup.findViewById(R.id.fxdl_rv_popup_unqueue).performClick();
        assertEquals(-1L, second.sequence);
        assertTrue(row(0).detailText.toString().contains("Click to download"));
        popup = popup(0);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fxdl_rv_popup_queue).getVisibility());
        popup.findViewById(R.id.fxdl_rv_popup_queue).performClick();
        assertNotEquals(-1L, second.sequence);

        // Each service start is followed by a wait: first runs to finished, then the test waits
        // for second to report paused before it starts the service again for second.
        dl.startService();
        Downloads.finished(first);
        Downloads.await(() -> second.paused);
        dl.startService();
        Downloads.finished(second);
        // Position 1 holds first and position 0 holds second, and both now read finished.
        assertTrue(row(1).detailText.toString().contains("finished"));
        assertTrue(row(0).detailText.toString().contains("finished"));

        // The finish notification's tap goes through DlqwertNotiActQw back to this list, which highlights the row.
        NotificationManager nm = (NotificationManager) dl.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the polling lambda hand out the match; the loop keeps the
        // notification whose content intent carries second's id under intent_dl_id.
        Intent[] tap = new Intent[1];
        Downloads.await(() -> {
            for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
                Intent i = shadowOf(n.contentIntent).getSavedIntent();
                if (i.getLongExtra("intent_dl_id", -1) == second.downloadId) tap[0] = i;
            }
            return tap[0] != null;
        });
        // The notification activity runs with that intent, and the intent it starts next goes to
        // the list's onNewIntent; the list must then highlight second's row at
        // highlightedPosition.
        DlqwertNotiActQw noti = Robolectric.buildActivity(DlqwertNotiActQw.class, tap[0]).setup().get();
        list.onNewIntent(shadowOf(noti).getNextStartedActivity());
        int hl = list.downloadAdapter.highlightedPosition;
        assertEquals(second.downloadId, row(hl).dlId);
        assertTrue(row(hl).isHighlighted);

        // A finished row's popup shows open and hides start; delete asks for a confirmation, which
        // confirm accepts.
        popup = popup(1);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fxdl_rv_popup_open).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.fxdl_rv_popup_start).getVisibility());
        popup.findViewById(R.id.fxdl_rv_popup_delete).performClick();
        confirm();
        File file = new File(first.filePath);
        // The file is still there when the confirm returns, so the test waits for it to go before
        // it counts rows; only second's row is left.
        Downloads.await(() -> !file.exists());
        assertEquals(1, list.downloadAdapter.getItemCount());
        assertFalse(file.exists());
        assertFalse(DownloadQueue.tasks.containsKey(first.downloadId));
    }

    /** Row stop, clear finished, popup restart of the stopped row, select all and delete selected. */
    @Test
    public void stopRestartClearDelete() throws Exception {
        dl.file("done.mp4", 40 * 1024);
        DownloadInfo done = dl.add(list, "done.mp4");
        dl.startService();
        Downloads.finished(done);
        // late.mp4 is added before any content exists for it; its content is set up only after the
        // stop.
        DownloadInfo late = dl.add(list, "late.mp4");
        dl.startService();
        // The stop is clicked only once the task is active; row 0 is late, the newest row.
        Downloads.await(() -> DownloadQueue.activeIds.containsKey(late.downloadId));
        layout();
        list.recyclerView.getChildAt(0).findViewById(R.id.fxdl_dl_stop).performClick();
        // After the stop the task is no longer paused and has no file path; clear finished then
        // drops done and keeps late as the only row.
        Downloads.await(() -> !late.paused);
        assertNull(late.filePath);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.fxdl_act_menu_clear));
        assertEquals(1, list.downloadAdapter.getItemCount());
        assertEquals(late.downloadId, row(0).dlId);

        // A 10-byte file in the task's temp directory, which the restart must remove.
        File leftover = new File(DownloadTask.buildTempDirPath(late), "0-9.fxdl");
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[10]);
        // 81920 bytes, kept to compare with the downloaded file.
        byte[] data = dl.file("late.mp4", 80 * 1024);
        Dialog popup = popup(0);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fxdl_rv_popup_restart).getVisibility());
        popup.findViewById(R.id.fxdl_rv_popup_restart).performClick();
        // The restarted task is read back from DownloadQueue.tasks under the same id; it starts
        // out paused, and the next service start downloads it.
        DownloadInfo again = (DownloadInfo) DownloadQueue.tasks.get(late.downloadId);
        assertTrue(again.paused);
        assertFalse(leftover.exists());
        dl.startService();
        Downloads.finished(again);
        assertArrayEquals(data, Files.readAllBytes(new File(again.filePath).toPath()));


        // Select all makes the delete item visible; deleting with confirm removes the last row,
        // its file and every task.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.fxdl_act_menu_select));
        assertTrue(list.optionsMenu.findItem(R.id.fxdl_act_menu_delete).isVisible());
        list.onOptionsItemSelected(list.optionsMenu.findItem(R.id.fxdl_act_menu_delete));
        confirm();
        File file = new File(again.filePath);
        Downloads.await(() -> !file.exists());
        assertEquals(0, list.downloadAdapter.getItemCount());
        assertFalse(file.exists());
        assertTrue(DownloadQueue.tasks.isEmpty());
    }

    DownloadInfo2 row(int i) {
        return list.downloadAdapter.getItem(i);
    }

    /**
     * Measures the RecyclerView at exactly 480 by 800 and lays it out, so that it creates the
     * child views getChildAt returns.
     */
    void layout() {
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
    }

    /**
     * Clicks the row view to open its popup, runs pending main-thread work so the dialog shows,
     * and returns the latest dialog.
     */
    Dialog popup(int position) {
        layout();
        list.recyclerView.getChildAt(position).performClick();
        Downloads.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an AlertDialog, then idles so
     * the work that click posts can run.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Downloads.idle();
    }
}
