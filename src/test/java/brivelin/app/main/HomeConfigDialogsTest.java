/*
 * Checks the dialogs that keys in the init config make the home screen show. Each test writes the
 * stub config with extra top-level keys into a temporary folder served by a FolderServer. The home
 * helper then opens MainActivity on it through HomeFlowTest.homeWithConfig. A PNG written in serve
 * is the picture each dialog loads from the server, and waitForBitmap polls until it appears.
 * Several tests open a second home screen in the same test to show that an id already handled or a
 * matching ver_name shows nothing. They rely on preferences that persist across activities within
 * a test.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import local.FolderServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs the init config asks the home screen for: greetings, sponsored ads, rate on exit, the download tutorial. */
@RunWith(RobolectricTestRunner.class)
public class HomeConfigDialogsTest {
    File dir;
    FolderServer server;

    @Before
    public void serve() throws Exception {
        // One folder and server per test; the server is stopped in stop.
        dir = Files.createTempDirectory("config").toFile();
        server = new FolderServer(dir, 0);
        // An 8 by 6 PNG gives the dialogs a real image to decode.
        Bitmap png = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "logo.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Serves stubs/local/app_init4.json with extra's keys added from dir, and opens the home screen on it. */
    static MainActivity home(FolderServer server, File dir, JSONObject extra) throws Exception {
        // Unlike AdManagerTest.config, extra's keys replace top-level values whole; nested objects
        // are not merged.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/local/app_init4.json"))));
        for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, extra.get(key));
        }
        Files.write(new File(dir, "app_init4.json").toPath(), config.toString().getBytes());
        return HomeFlowTest.homeWithConfig(server);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForBitmap(ImageView view) throws InterruptedException {
        // Polls up to 400 times with 25 ms sleeps, about 10 s, then asserts, so a picture that
        // never loads fails the test here.
        for (int i = 0; i < 400 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Builds the shape the rate, greetings and tutorial dialogs read: an id, texts, a target url,
     * button labels and an image url.
     */
    private JSONObject dialog(int id, String title) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("text", title + " text")
                .put("url", server.url("page.html")).put("cancel", "Later").put("ok", "Go").put("img", server.url("logo.png"));
    }

    @Test
    public void backShowsTheRateDialogWhoseOkOpensTheLinkAndLeaves() throws Exception {
        MainActivity home = home(server, dir, new JSONObject().put("rate_exit", dialog(7, "Rate us")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With rate_exit set, back shows the dialog instead of leaving.
        home.onBackPressed();
        idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate us", ((TextView) rate.findViewById(R.id.fb_cust_title)).getText().toString());
        assertEquals("Rate us text", ((TextView) rate.findViewById(R.id.fb_cust_text)).getText().toString());
        assertEquals("Later", rate.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        waitForBitmap(rate.findViewById(R.id.fb_cust_img));
        // The activity stays open while the dialog is up.
        assertFalse(home.isFinishing());
        ((CheckBox) rate.findViewById(R.id.fb_cust_checkbox)).setChecked(true);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url("page.html"), view.getDataString());
        assertTrue(home.isFinishing());
        assertEquals(7, app.work.AppHelper.intPreference(home, "sp_ratings_id", -1));

        // Ticked once, the same id is not offered again: back just leaves.
        MainActivity again = home(server, dir, new JSONObject().put("rate_exit", dialog(7, "Rate us")));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void greetingsShowAtStartUnlessMadeForThisVersion() throws Exception {
        // With ver_name "1.0", the greeting shows at start.
        home(server, dir, new JSONObject().put("greetings", dialog(3, "Hello").put("ver_name", "1.0")));
        AlertDialog hello = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hello.isShowing());
        assertEquals("Hello", ((TextView) hello.findViewById(R.id.fb_cust_title)).getText().toString());
        assertEquals("Go", hello.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        hello.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(hello.isShowing());

        ShadowDialog.reset();
        // With ver_name "8.1.8" and a new id 4, nothing shows.
        home(server, dir, new JSONObject().put("greetings", dialog(4, "Hello").put("ver_name", "8.1.8")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sponsoredDialogShowsTheOfferAndOkOpensItsLinkOnce() throws Exception {
        // sid 2 identifies the offer; the second home screen below uses the same sid and shows
        // nothing.
        JSONObject ad = new JSONObject().put("sid", 2).put("title_txt", "Sponsored").put("content", "Try this")
                .put("img", server.url("logo.png")).put("title", "App").put("desc", "An app").put("ok", "Install")
                .put("ok_url", server.url("app.html"));
        MainActivity home = home(server, dir, new JSONObject().put("sponsored_ads", ad));
        AlertDialog dia = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sponsored", ((TextView) dia.findViewById(R.id.sponsored_ads_title_txt)).getText().toString());
        assertEquals("An app", ((TextView) dia.findViewById(R.id.sponsored_ads_desc)).getText().toString());
        // The offer's image is fetched from the local server.
        waitForBitmap(dia.findViewById(R.id.sponsored_ads_img));
        TextView ok = dia.findViewById(R.id.sponsored_ads_btn_ok);
        assertEquals("Install", ok.getText().toString());
        ok.performClick();
        idle();
        assertFalse(dia.isShowing());
        assertEquals(server.url("app.html"), shadowOf(home).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        home(server, dir, new JSONObject().put("sponsored_ads", ad));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadTutorialShowsTheConfigsPictureOrPlaysItsClip() throws Exception {
        JSONObject tut = new JSONObject().put("title", "How to").put("msg", "Copy the link").put("url", server.url("logo.png"));
        MainActivity home = home(server, dir, new JSONObject().put("tutorial_download", tut));
        home.findViewById(R.id.show_tutorial_download).performClick();
        idle();
        AlertDialog dia = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("How to", ((TextView) dia.findViewById(R.id.dl_tutorial_title)).getText().toString());
        assertEquals("Copy the link", ((TextView) dia.findViewById(R.id.dl_tutorial_msg)).getText().toString());
        waitForBitmap(dia.findViewById(R.id.dl_tutorial_img));

        // The test needs ffmpeg installed at /usr/bin/ffmpeg. This call writes a two-second, 64 by
        // 48, 10 fps test clip into the served folder.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10",
                new File(dir, "how.mp4").getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // tut.put changes tut in place and returns it, so only the url differs from the first run.
        home = home(server, dir, new JSONObject().put("tutorial_download", tut.put("url", server.url("how.mp4"))));
        home.findViewById(R.id.show_tutorial_download).performClick();
        idle();
        dia = (AlertDialog) ShadowDialog.getLatestDialog();
        PlayerView view = dia.findViewById(R.id.dl_tutorial_exo);
        assertEquals(View.VISIBLE, view.getVisibility());
        r1.g0_2 player = (r1.g0_2) view.getPlayer();
        // Polls up to 200 times with 20 ms sleeps until K() returns 3.
        for (int i = 0; i < 200 && player.K() != 3; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("streams the clip", player.j());
        assertEquals(2000, player.I(), 100);
        dia.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dia.isShowing());
        // Closing the dialog detaches the player from the view.
        assertNull(view.getPlayer());
        assertEquals(1, player.K());
    }
}
