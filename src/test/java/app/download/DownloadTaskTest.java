/*
 * Runs the download feature end to end against a local FolderServer. Each test asks
 * DownloadFragment to start a download and confirms the dialog. It then starts DlqwertServiceQw
 * with the Intent the app sent and polls the shared DownloadInfo until it has a final path or an
 * error. The tests cover a four-chunk ranged download merged in order, resuming from leftover part
 * files, stopping the active download so the queued one starts, merging a separate audio stream
 * with FFmpeg, and the dialog's name rules. A fresh Downloads fixture per test clears the static
 * queue state, and tearDown closes it.
 */
package app.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import brivelin.app.main.R;
import org.robolectric.shadows.ShadowDialog;
import brivelin.app.lee.dlqwert.DlqwertServiceQw;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    Downloads dl;
    Activity host;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new fixture, which resets the queue statics and serves its own
        // temporary folder.
        dl = new Downloads();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server and shared timer so nothing from this test reaches the next one.
        dl.close();
    }

    /** Dialog -> queue -> service -> four ranged chunks merged in order -> renamed final file. */
    @Test
    public void addDownload() throws Exception {
        // 300 KiB + 17 = 307217 bytes does not split evenly into four chunks (76804.25 each), so
        // the uneven last chunk is covered too.
        byte[] data = dl.file("clip.mp4", 300 * 1024 + 17);
        DownloadInfo info = dl.add(host, "clip.mp4");
        // A newly confirmed download waits paused in the queue until the service takes it.
        assertTrue(info.paused);
        dl.startService();
        Downloads.finished(info);
        assertNull(info.errorMessage);
        // Four threads come from the slow-speed preference the fixture stores.
        assertEquals(4, info.threadCount);
        assertEquals(data.length, info.totalSize);
        File done = new File(info.filePath);
        assertEquals("clip.mp4", done.getName());
        assertArrayEquals(data, Files.readAllBytes(done.toPath()));
        // After the merge, neither the chunk folder nor the part file may remain.
        assertFalse(new File(DownloadTask.buildTempDirPath(info)).exists());
        assertFalse(new File(DownloadTask.buildPartPath(info, null)).exists());
        // -1 means no download is active.
        assertEquals(-1, DownloadQueue.getActiveId());
    }

    /** Leftover chunk files resume from their length; a chunk whose tail differs is cut and fetched again. */
    @Test
    public void resumesLeftoverChunks() throws Exception {
        byte[] data = dl.file("big.bin", 200 * 1024);
        DownloadInfo info = dl.add(host, "big.bin");
        File tmp = new File(DownloadTask.buildTempDirPath(info));
        tmp.mkdirs();
        // 204800 / 4 = 51200, so the first chunk covers bytes 0 to 51199.
        int part = data.length / 4;
        // Only the first half of chunk one (25600 bytes) is present, so that chunk resumes from
        // its length.
        write(new File(tmp, "0-" + (part - 1) + ".fxdl"), Arrays.copyOfRange(data, 0, part / 2));
        byte[] bad = Arrays.copyOfRange(data, part, part + 3000);
        // Changing the last byte makes this chunk's tail differ from the server's bytes, so it
        // must be cut and fetched again.
        bad[bad.length - 1]++;
        write(new File(tmp, part + "-" + (2 * part - 1) + ".fxdl"), bad);
        dl.startService();
        Downloads.finished(info);
        assertNull(info.errorMessage);
        assertArrayEquals(data, Files.readAllBytes(new File(info.filePath).toPath()));
    }

    /** The init config's overlap size, here 2 bytes instead of 4, is what a resumed chunk compares. */
    @Test
    public void resumesWithConfiguredOverlap() throws Exception {
        // overlapSize is static; the finally block puts back 4 so other tests see the usual value.
        app.util2.FileOpener.overlapSize = 2;
        try {
            byte[] data = dl.file("part.bin", 64 * 1024);
            DownloadInfo info = dl.add(host, "part.bin");
            File tmp = new File(DownloadTask.buildTempDirPath(info));
            tmp.mkdirs();
            // 65536 / 4 = 16384, so the file is "0-16383.fxdl" holding the first 1000 bytes.
            write(new File(tmp, "0-" + (data.length / 4 - 1) + ".fxdl"), Arrays.copyOfRange(data, 0, 1000));
            dl.startService();
            Downloads.finished(info);
            assertNull(info.errorMessage);
            assertArrayEquals(data, Files.readAllBytes(new File(info.filePath).toPath()));
        } finally {
            app.util2.FileOpener.overlapSize = 4;
        }
    }

    /**
     * The notification's close action stops the active download (here still probing a file the
     * server lacks) and the download queued behind it starts next.
     */
    @Test
    public void closeStopsAndStartsQueued() throws Exception {
        DownloadInfo first = dl.add(host, "late.mp4");
        ServiceController<DlqwertServiceQw> svc = dl.startService();
        // late.mp4 is not served, so the first download stays active while it probes.
        Downloads.await(() -> DownloadQueue.activeIds.containsKey(first.downloadId));
        byte[] data = dl.file("next.mp4", 100 * 1024);
        DownloadInfo second = dl.add(host, "next.mp4");
        // The second download has a queue sequence and is not paused: it waits behind the active
        // one.
        assertNotEquals(-1L, second.sequence);
        assertFalse(second.paused);
        // The close action goes to the running service as a second start command.
        svc.withIntent(new Intent(dl.app, DlqwertServiceQw.class).setAction("action_close")
                .putExtra("intent_dl_id", first.downloadId)).startCommand(0, 2);
        // The description changes to "Stopping" as soon as the command is handled.
        assertEquals("Stopping", first.description.toString());
        // The queued download is taken up once the first one has stopped.
        Downloads.await(() -> second.paused);
        assertFalse(first.paused);
        assertNull(first.errorMessage);
        assertFalse(DownloadQueue.activeIds.containsKey(first.downloadId));
        assertTrue(first.description.toString().contains("Click to download"));
        // Runs the service start that the second download triggered.
        dl.startService();
        Downloads.finished(second);
        assertArrayEquals(data, Files.readAllBytes(new File(second.filePath).toPath()));
    }

    /**
     * A second-stream (audio) link given with the download is fetched after the video and merged
     * by FFmpeg, with the init config (which has no ffmpeg_extra) loaded as the app always has it.
     */
    @Test
    public void mergesSecondStream() throws Exception {
        // Serves the init config and points MainActivity at it, so the app loads it as on a normal
        // launch.
        Files.copy(new File("stubs/local/app_init4.json").toPath(), new File(dl.dir, "app_init4.json").toPath());
        brivelin.app.main.MainActivity.initConfigUrl = dl.server.url("app_init4.json");
        brivelin.app.main.AppHelper.pendingUrl = null;
        host = Robolectric.buildActivity(brivelin.app.main.MainActivity.class).setup().get();
        // pendingUrl becomes set once the main screen has finished loading the config.
        Downloads.await(() -> brivelin.app.main.AppHelper.pendingUrl != null);
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10", "v.mp4");
        ffmpeg("-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", "a.m4a");
        // The fourth argument is the audio stream that is fetched after the video.
        brivelin.app.main.DownloadFragment.startDownload(host, "both.mp4", dl.server.url("v.mp4"), dl.server.url("a.m4a"), "web", null, null, null);
        Downloads.await(() -> DownloadQueue.tasks != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.fxdl_dl_dia_confirm).performClick();
        // This is the only queued task.
        DownloadInfo info = (DownloadInfo) DownloadQueue.tasks.values().iterator().next();
        dl.startService();
        Downloads.finished(info);
        assertNull(info.errorMessage);
        Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", info.filePath).start();
        // csv=p=0 prints just each stream's codec_type; the merged file must hold video, then
        // audio.
        assertEquals("video\naudio", new String(p.getInputStream().readAllBytes()).trim());
        // Only the merged file is left in the storage folder.
        assertEquals(1, new File(info.storageDir).list().length);
    }

    void ffmpeg(String... args) throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        // The last argument is the output name; it is replaced by its path in the served folder so
        // the server can hand the file out.
        cmd.set(cmd.size() - 1, new File(dl.dir, args[args.length - 1]).getPath());
        // inheritIO shows FFmpeg's errors, and exit code 0 is required.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** Confirm cleans the typed name and keeps one extension; Cancel closes; an empty name or a link without a file name is refused. */
    @Test
    public void dialogNameRules() throws Exception {
        // "my/clip  one.MP4" must become "my_clip one.MP4": the slash turns into an underscore,
        // the double space becomes one, and the extension is kept once.
        brivelin.app.main.DownloadFragment.startDownload(host, "my/clip  one.MP4", dl.server.url("x"), null, "web", null, null, null);
        Downloads.await(() -> DownloadQueue.tasks != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.fxdl_dl_dia_confirm).performClick();
        DownloadInfo info = (DownloadInfo) DownloadQueue.tasks.values().iterator().next();
        assertEquals("my_clip one.MP4", info.fileName);
        assertEquals(dl.server.url("x"), info.url);

        brivelin.app.main.DownloadFragment.startDownload(host, null, dl.server.url("y.mp4"), null, "web", null, null, null);
        Downloads.idle();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.fxdl_dl_dia_name)).setText("  ");
        d.findViewById(R.id.fxdl_dl_dia_confirm).performClick();
        // The refused name adds no task, so the count stays at 1.
        assertEquals(1, DownloadQueue.tasks.size());
        assertEquals("Invalid file name or url detected.", text(ShadowDialog.getLatestDialog()));

        brivelin.app.main.DownloadFragment.startDownload(host, null, dl.server.url("z.mp4"), null, "web", null, null, null);
        Downloads.idle();
        d = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without queuing anything.
        d.findViewById(R.id.fxdl_dl_dia_cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, DownloadQueue.tasks.size());

        // A link with no path has no file name to take.
        brivelin.app.main.DownloadFragment.startDownload(host, null, "http://127.0.0.1:1", null, "web", null, null, null);
        Downloads.idle();
        assertEquals("Invalid file name detected", text(ShadowDialog.getLatestDialog()));
    }

    static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.fxdl_sc_text)).getText().toString();
    }

    static void write(File f, byte[] b) throws Exception {
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(b);
        }
    }
}
