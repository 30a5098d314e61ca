/*
 * Robolectric test of the list of files received from a computer. It opens the remote-transfer
 * screen and clicks its QR view so that HttpMyService is asked to start. It then starts that
 * service from the captured intent and posts chunked uploads to it over HTTP on the loopback
 * address. Next it opens DlqwertActivityRe and checks the rows against the uploads while it clears
 * finished items, closes one row and deletes the rest. The static pendingDownloads is set to null
 * at the start and at the end, so each run begins from the same static state.
 */
package brivelin.app.lee.dlqwert;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import app.download.DownloadEntry;
import app.download.Downloads;
import brivelin.app.main.AppHelper;
import brivelin.app.main.HttpMyService;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import brivelin.app.main.RemoteDia;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DlqwertActivityReTest {

    /** Files a computer pushed to the app's server are listed; clear finished, row close, select all and delete. */
    @Test
    public void receivedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DlqwertActivityRe.pendingDownloads = null;
        Intent open = new Intent(app, RemoteDia.class).putExtra("intent_which", "remote_transfer").putExtra("remote_wifi_ssid", "Home");
        Robolectric.buildActivity(RemoteDia.class, open).setup().get().findViewById(R.id.remote_transfer_qr).performClick();
        // The service is created from the intent the click started and given one start command
        // with flags 0 and start id 1; the finally block destroys it even when an upload fails.
        ServiceController<HttpMyService> sc = Robolectric.buildService(HttpMyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Downloads.idle();
        try {
            byte[] note = "hello, computer upload".getBytes();
            // note.txt arrives whole in two chunks, while movie.mp4 sends one of two chunks and
            // song.mp3 one of four, so those two stay partial.
            upload("n1", "note.txt", note, 0, 2);
            upload("n1", "note.txt", note, 1, 2);
            upload("m1", "movie.mp4", new byte[40], 0, 2);
            upload("s1", "song.mp3", new byte[40], 0, 4);
        } finally {
            sc.destroy();
        }
        File saved = new File(MainActivity.getSaveDirectory(app), "note.txt");
        // The partial movie is kept as the receiving file for id m1 at its full size of 40.
        File partial = AppHelper.getReceivingFile(app, "m1", 40);
        assertTrue(saved.exists() && partial.exists());

        DlqwertActivityRe list = Robolectric.buildActivity(DlqwertActivityRe.class, new Intent(app, DlqwertActivityRe.class)).setup().get();
        Downloads.await(() -> list.receivingAdapter != null);
        // Three rows: the saved note and the two partial files.
        assertEquals(3, list.receivingAdapter.items.size());
        assertEquals("3 items", list.toolbar.getSubtitle().toString());
        // The newest upload is first, and song.mp3 has 1 of its 4 chunks, which gives 25 percent.
        DownloadEntry first = (DownloadEntry) list.receivingAdapter.items.get(0);
        assertEquals("song.mp3", first.title);
        assertEquals(25, first.progressPercent);

        // Clear finished drops the note's row but leaves the saved file on disk.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.fxdl_act_menu_clear));
        assertEquals(2, list.receivingAdapter.items.size());
        assertTrue(saved.exists());
        assertEquals("2 items", list.toolbar.getSubtitle().toString());

        // Layout gives the RecyclerView child views; row 0 is the song, and its close button asks
        // for a confirmation.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.getChildAt(0).findViewById(R.id.fxdl_dl_close).performClick();
        confirm();
        File song = AppHelper.getReceivingFile(app, "s1", 40);
        // The receiving file for s1 is deleted after the confirm, so the test waits for that; one
        // row and one receiving list entry remain.
        Downloads.await(() -> !song.exists());
        assertFalse(song.exists());
        assertEquals(1, list.receivingAdapter.items.size());
        assertEquals(1, AppHelper.getReceivingList(app).size());

        list.onOptionsItemSelected(new RoboMenuItem(R.id.fxdl_act_menu_select));
        assertTrue(list.optionsMenu.findItem(R.id.fxdl_act_menu_delete).isVisible());
        // Delete selected after select all removes the movie's partial file and empties both the
        // rows and the receiving list.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.fxdl_act_menu_delete));
        confirm();
        Downloads.await(() -> !partial.exists() && list.receivingAdapter.items.isEmpty());
        assertTrue(list.receivingAdapter.items.isEmpty());
        assertFalse(partial.exists());
        assertTrue(AppHelper.getReceivingList(app).isEmpty());
        DlqwertActivityRe.pendingDownloads = null;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Downloads.idle();
    }

    /**
     * Sends chunk n of data as one POST. size is the chunk length rounded up: 22 bytes in 2 chunks
     * give (22+1)/2 = 11, and 40 bytes in 4 chunks give (40+3)/4 = 10. The written slice starts at
     * n*size and is cut off at the end of data. The headers carry the file id, the name, the chunk
     * count and number, the chunk size and the file size, and each chunk must be answered with
     * HTTP 200.
     */
    static void upload(String id, String name, byte[] data, int n, int chunks) throws Exception {
        int size = (data.length + chunks - 1) / chunks;
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:10393/path?transfer=upload").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("uploader-file-id", id);
        c.setRequestProperty("uploader-chunks-total", "" + chunks);
        c.setRequestProperty("uploader-chunk-number", "" + n);
        c.setRequestProperty("uploader-name", name);
        c.setRequestProperty("uploader-chunk-size", "" + size);
        c.setRequestProperty("uploader-file-size", "" + data.length);
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(data, n * size, Math.min(size, data.length - n * size));
        }
        assertEquals(200, c.getResponseCode());
    }
}
