/*
 * Before each test, ffmpeg writes a 2-second clip into a fresh temporary folder that FolderServer
 * serves. The tests then build the home screen through HomeConfigDialogsTest.home with a
 * tutorial_desktop entry. The first test opens TutorialVideo from the intent the tutorial button
 * starts, waits for its player, checks the length, closes it and reopens the same intent. The
 * second test shows that a url key in the entry makes the button start ACTION_VIEW on that link
 * instead.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import local.FolderServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial clip the config names (tutorial_desktop), opened from the home screen and streamed from the server. */
@RunWith(RobolectricTestRunner.class)
public class TutorialVideoTest {
    File dir;
    FolderServer server;

    @Before
    public void serve() throws Exception {
        dir = Files.createTempDirectory("config").toFile();
        server = new FolderServer(dir, 0);
        // Writes a lavfi test pattern of 64x48 pixels at 10 fps plus a sine tone. With -shortest
        // the output ends at 2 s, and -y overwrites any existing file.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", new File(dir, "tut.mp4").getPath()).inheritIO().start();
        // The process must exit with code 0. If /usr/bin/ffmpeg is missing, start() already throws
        // an IOException.
        assertEquals(0, ffmpeg.waitFor());
    }

    @After
    public void stop() {
        // Runs after each test, including failed ones, so each test's server is stopped.
        server.stop();
    }

    @Test
    public void tutorialButtonStreamsTheConfigsClip() throws Exception {
        // The tutorial entry goes into the config as a JSON string, not as a nested object.
        String tut = new JSONObject().put("title", "Connect to PC").put("video", server.url("tut.mp4")).toString();
        MainActivity home = HomeConfigDialogsTest.home(server, dir, new JSONObject().put("tutorial_desktop", tut));
        home.findViewById(R.id.show_tutorial_download_fb).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TutorialVideo.class.getName(), open.getComponent().getClassName());

        TutorialVideo video = Robolectric.buildActivity(TutorialVideo.class, open).setup().get();
        assertEquals("Connect to PC", ((TextView) video.findViewById(R.id.title)).getText().toString());
        // Polls up to 200 times, sleeping 20 ms and advancing the main looper by 20 ms each time,
        // about 4 s in all, until K() returns 3.
        for (int i = 0; i < 200 && video.player.K() != 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("ready and playing", video.player.j());
        // The tolerance is 100, so any value from 1900 to 2100 passes against the 2-second clip.
        assertEquals(2000, video.player.I(), 100);
        video.findViewById(R.id.back).performClick();
        assertTrue(video.isFinishing());
        // The token is used once: the same intent again finds no clip and closes.
        assertTrue(Robolectric.buildActivity(TutorialVideo.class, open).create().get().isFinishing());
    }

    @Test
    public void tutorialWithALinkOpensTheLinkInstead() throws Exception {
        // The entry has both url and video, and the url wins: no TutorialVideo is started.
        String tut = new JSONObject().put("url", server.url("tutorial.html")).put("video", server.url("tut.mp4")).toString();
        MainActivity home = HomeConfigDialogsTest.home(server, dir, new JSONObject().put("tutorial_desktop", tut));
        home.findViewById(R.id.show_tutorial_download_fb).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.url("tutorial.html"), open.getDataString());
    }
}
