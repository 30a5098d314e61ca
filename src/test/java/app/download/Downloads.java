/*
 * Test fixture shared by the download tests. It serves a temporary folder through FolderServer,
 * drives DownloadFragment's dialog to enqueue a task, and starts DlqwertServiceQw from the Intent
 * the app recorded. The constructor resets the static queue and timer state an earlier download
 * may leave, and close stops the server and timer. Waiting is done by polling: await runs the main
 * looper between 20 ms sleeps until a condition holds or 30 seconds pass, then returns without
 * failing and leaves timeouts to the test's assertions.
 */
package app.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.dlqwert.DlqwertServiceQw;
import brivelin.app.main.DownloadFragment;
import brivelin.app.main.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;
import local.FolderServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Test fixture: a served folder, the download dialog, the service started as the app's Intent asks. */
public final class Downloads {
    public final Application app = RuntimeEnvironment.getApplication();
    public final File dir;
    public final FolderServer server;

    /** Clears the statics a download leaves behind and sets 4 download threads (slow-speed setting). */
    public Downloads() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // A shared timer from an earlier test could still fire during this one, so it is cancelled
        // first.
        DownloadTask.cancelTimer(DownloadTask.sharedTimer);
        DownloadQueue.tasks = null;
        DownloadQueue.activeIds.clear();
        DlqwertActivityQw.instance = null;
        // Stores four threads under the slow-speed key that downloads read.
        app.getSharedPreferences("brivelin.app.lee", 0).edit().putInt("brivelin.app.leesp_slow_speed_threads", 4).commit();
        dir = Files.createTempDirectory("srv").toFile();
        server = new FolderServer(dir, 0);
    }

    /** Stops the server and a pending finish notification, so nothing of this test reaches the next. */
    public void close() {
        server.stop();
        DownloadTask.cancelTimer(DownloadTask.sharedTimer);
    }

    public byte[] file(String name, int size) throws Exception {
        byte[] data = new byte[size];
        // Seeding Random with the size makes a given size always produce the same bytes.
        new Random(size).nextBytes(data);
        Files.write(new File(dir, name).toPath(), data);
        return data;
    }

    /** Opens the download dialog for the served file, confirms it and returns the queued task. */
    public DownloadInfo add(Activity host, String name) throws Exception {
        DownloadFragment.startDownload(host, null, server.url(name), null, "web", null, null, null);
        idle();
        // The dialog is taken right after idling, so it is the one this call opened.
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> DownloadQueue.tasks != null);
        // The count before Confirm lets the check below require exactly one new task.
        int before = DownloadQueue.tasks.size();
        d.findViewById(R.id.fxdl_dl_dia_confirm).performClick();
        idle();
        DownloadInfo last = null;
        // The newest task has the highest downloadId.
        for (Object o : DownloadQueue.tasks.values()) {
            if (last == null || ((DownloadInfo) o).downloadId > last.downloadId) last = (DownloadInfo) o;
        }
        if (DownloadQueue.tasks.size() != before + 1) throw new AssertionError("not enqueued");
        return last;
    }

    /** Starts DlqwertServiceQw with the next Intent the app sent it, if any. */
    public ServiceController<DlqwertServiceQw> startService() {
        Intent i;
        do {
            i = shadowOf(app).getNextStartedService();
        } while (i != null && !DlqwertServiceQw.class.getName().equals(i.getComponent().getClassName()));
        // Returns null if no start for this service is left.
        return i == null ? null : Robolectric.buildService(DlqwertServiceQw.class, i).create().startCommand(0, 1);
    }

    public static void finished(DownloadInfo info) {
        // && binds tighter than ||, so this is done either when the file has a path and is no
        // longer active, or when an error is set.
        await(() -> info.filePath != null && !DownloadQueue.activeIds.containsKey(info.downloadId) || info.errorMessage != null);
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        // Stops after 30 s even if the condition never holds; the caller's assertions then fail.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
        // One last idle runs work posted just before the condition became true.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
