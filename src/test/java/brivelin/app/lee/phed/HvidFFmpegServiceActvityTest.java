/*
 * Runs one MP3 conversion from start to finish through the service and the screen its notification
 * opens. ffmpeg's input is a named pipe, so the job keeps running while the progress layout is
 * checked. Writing the clip into the pipe lets the job finish, and the result intent collected by
 * listen() is awaited before the success layout is checked. Sharing is then checked through the
 * chooser's send intent and content URI. A second screen built from the same intent sends the
 * abort request.
 */
package brivelin.app.lee.phed;

import static app.convert.MediaFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import brivelin.app.main.R;

/** The screen the conversion notification opens: progress, then the result and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HvidFFmpegServiceActvityTest {

    @Test
    public void notificationScreenFollowsTheConversion() throws Exception {
        // The field is static, so it outlives a single test. It is cleared so nothing left in it
        // by an earlier test in the same JVM carries into this run.
        HvidFFmpegService.pendingConversions = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        File video = video("clip.mp4", 1);
        // ffmpeg reads the clip from a pipe, so the conversion runs until the test feeds it.
        File pipe = new File(video.getParent(), "pipe.mp4");
        // waitFor makes sure the FIFO exists before the service's ffmpeg opens it. Opening it for
        // reading then blocks until a writer appears.
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        File out = new File(app.getExternalCacheDir(), "clip.mp3");
        // Collection starts before the service is created, so a result sent as soon as the job
        // ends still lands in got.
        List<Intent> got = listen();
        HvidFFmpegService service = Robolectric.buildService(HvidFFmpegService.class, new Intent(app, HvidFFmpegService.class)
                .putExtra("intent_dia_title", "Convert to MP3").putExtra("intent_title", "Convert to MP3 | clip.mp3")
                .putExtra("intent_output", out.getPath()).putExtra("intent_duration", 2000L)
                .putExtra("intent_cmd", new String[]{"-loglevel", "error", "-f", "mpegts", "-i", pipe.getPath(), "-c:a", "libmp3lame", "-vn", "-y", out.getPath()}))
                .create().startCommand(0, 1).get();
        Notification running = shadowOf(service).getLastForegroundNotification();
        // The notification's content intent is what a tap would fire, so the screen below gets
        // exactly the extras the service put there.
        Intent open = shadowOf(running.contentIntent).getSavedIntent();
        HvidFFmpegServiceActvity screen = Robolectric.buildActivity(HvidFFmpegServiceActvity.class, open).setup().get();
        // ffmpeg is still blocked on the empty pipe, so the screen must still be in its progress
        // state.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hvid_ffmpeg_progress_cont).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hvid_ffmpeg_success_cont).getVisibility());

        // Both ends use MPEG-TS because an MP4 file cannot be streamed through a pipe. waitFor
        // returns once this writer exits and closes the FIFO, which gives the reader end-of-input.
        new ProcessBuilder("/usr/bin/ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-c", "copy", "-f", "mpegts", "-y",
                pipe.getPath()).start().waitFor();
        assertEquals("intent_success", awaitResult(got).getStringExtra("intent_which"));
        // The layouts are checked only after awaitResult, so the screen has had the finished
        // result before the views are read.
        assertEquals(View.GONE, screen.findViewById(R.id.hvid_ffmpeg_progress_cont).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hvid_ffmpeg_success_cont).getVisibility());

        screen.completed_click(screen.findViewById(R.id.hvid_ffmpeg_success_share));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and stream are read
        // from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // Reading the content URI through the resolver and matching its byte count to the output
        // file shows that the URI resolves to that file.
        assertEquals(out.length(), app.getContentResolver().openInputStream(shared).readAllBytes().length);
        assertTrue(screen.isFinishing());

        // Abort on a progress screen asks the service to cancel.
        HvidFFmpegServiceActvity again = Robolectric.buildActivity(HvidFFmpegServiceActvity.class, open).setup().get();
        again.finish_act(again.findViewById(R.id.hvid_ffmpeg_act_abort));
        // Only the extra on the started service intent is checked here. The service is not run
        // with it.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("intent_abort", false));
    }
}
