/*
 * Checks the powered_by and browse_extra items of the home config, each given as a JSON string
 * inside the config object. Before each test a fresh temporary folder holding an 8x6 PNG is served
 * by FolderServer, and HomeConfigDialogsTest.home builds home from the config. A powered_by with a
 * url opens that link, while one without a url shows a card dialog whose button opens app_id. The
 * browse_extra logo opens the in-app browser. Items that do not parse as JSON objects leave both
 * views GONE.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import local.FolderServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The config's powered_by line and browse_extra logo on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PoweredByTest {
    File dir;
    FolderServer server;

    @Before
    public void serve() throws Exception {
        // A new temporary folder per test, so no file carries over between tests.
        dir = Files.createTempDirectory("config").toFile();
        server = new FolderServer(dir, 0);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "logo.png"))) {
            // An 8x6 PNG is enough for waitForBitmap to see a loaded image.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void poweredByOpensItsLinkAndBrowseExtraShowsItsLogoAndOpensTheBrowser() throws Exception {
        JSONObject config = new JSONObject()
                .put("powered_by", new JSONObject().put("title", "Powered by <b>Us</b>").put("url", server.url("about.html")).toString())
                .put("browse_extra", new JSONObject().put("app_logo", server.url("logo.png")).put("url", server.url("extra.html")).toString());
        MainActivity home = HomeConfigDialogsTest.home(server, dir, config);
        TextView powered = home.findViewById(R.id.powered_by);
        assertEquals(View.VISIBLE, powered.getVisibility());
        // The title's HTML is rendered, so the tags drop out of the plain text.
        assertEquals("Powered by Us", powered.getText().toString());
        powered.performClick();
        // The click starts ACTION_VIEW on the item's url.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url("about.html"), view.getDataString());

        ImageView extra = home.findViewById(R.id.browse_extra);
        assertEquals(View.VISIBLE, extra.getVisibility());
        HomeConfigDialogsTest.waitForBitmap(extra);
        extra.performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        // browse_extra opens WvqwertActivityQw with its url in intent_uri_str.
        assertEquals(WvqwertActivityQw.class.getName(), browse.getComponent().getClassName());
        assertEquals(server.url("extra.html"), browse.getStringExtra("intent_uri_str"));
    }

    @Test
    public void poweredByWithoutLinkShowsItsCardWhoseButtonOpensTheApp() throws Exception {
        JSONObject info = new JSONObject().put("title", "Made by Us").put("desc", "Our <i>apps</i>")
                .put("app_logo", server.url("logo.png")).put("app_id", server.url("app.html"));
        // This powered_by has no url key, so a click shows the card instead of opening a link.
        MainActivity home = HomeConfigDialogsTest.home(server, dir, new JSONObject().put("powered_by", info.toString()));
        home.findViewById(R.id.powered_by).performClick();
        HomeConfigDialogsTest.idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("Made by Us", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("Our apps", ((TextView) card.findViewById(R.id.desc)).getText().toString());
        HomeConfigDialogsTest.waitForBitmap(card.findViewById(R.id.app_logo));
        // The app_id button starts an activity with that value as its data and closes the card.
        card.findViewById(R.id.app_id).performClick();
        assertEquals(server.url("app.html"), shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(card.isShowing());
    }

    @Test
    public void unreadableItemsLeaveBothHidden() throws Exception {
        // "{not json" does not parse, and "[1]" is an array rather than an object, so both views
        // stay GONE.
        MainActivity home = HomeConfigDialogsTest.home(server, dir, new JSONObject().put("powered_by", "{not json").put("browse_extra", "[1]"));
        assertEquals(View.GONE, home.findViewById(R.id.powered_by).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.browse_extra).getVisibility());
    }
}
