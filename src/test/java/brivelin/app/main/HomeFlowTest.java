/*
 * Checks the home screen's paste-a-link flows and its menu under Robolectric. homeWithConfig
 * points MainActivity at a FolderServer serving the stub folder and waits until
 * AppHelper.remoteDlConfig is set. The other test classes call it too. Before each test, LINK is
 * put on the clipboard, and the paste dialog and the home input bar fill their fields from it.
 * Started intents are read through next, which idles the looper first, and activities named in
 * them are built by hand.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import java.io.File;
import local.FolderServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Paste a link (dialog and home input bar) and the home menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    /**
     * Placed on the clipboard before each test; every paste in the tests expects exactly this
     * text.
     */
    private static final String LINK = "https://video.example/watch?v=1";
    private FolderServer server;
    private MainActivity home;

    @Before
    public void start() throws Exception {
        server = new FolderServer(new File("stubs/local"), 0);
        home = homeWithConfig(server);
        Application app = RuntimeEnvironment.getApplication();
        // Drops intents started during setup, so next returns only the intents that the test's own
        // clicks start.
        shadowOf(app).clearNextStartedActivities();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", LINK));
    }

    /** The home screen with the init config served by server loaded (the config is parsed on MainActivity only). */
    static MainActivity homeWithConfig(FolderServer server) throws InterruptedException {
        // MainActivity reads this static field when it is created, so it must be set before the
        // activity is built.
        MainActivity.initConfigUrl = server.url("app_init4.json");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pendingUrl can be set before the fetch ends; dl_btn (remoteDlConfig) only by the parse.
        for (int i = 0; i < 200 && AppHelper.remoteDlConfig == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(AppHelper.remoteDlConfig);
        return home;
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent next() {
        // Idling first runs any work that a click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pasteDialogOpensTheBrowserWithTheCopiedLink() {
        home.findViewById(R.id.btn_paste).performClick();
        Intent open = next();
        assertEquals(InstafbFbDlDia.class.getName(), open.getComponent().getClassName());

        // Robolectric records started activities but does not launch them, so the dialog activity
        // is built from its intent.
        InstafbFbDlDia dia = Robolectric.buildActivity(InstafbFbDlDia.class, open).setup().get();
        // With the field still empty, go shows an error dialog and starts nothing.
        dia.findViewById(R.id.copy_link_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No video URL given to download",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cxwbv_cust_text)).getText().toString());
        assertNull(shadowOf(dia).getNextStartedActivity());
        EditText edit = dia.findViewById(R.id.copy_link_edit);
        // A click on the empty field pastes the clipboard and shows the reset button; reset clears
        // the field and hides the button again.
        edit.performClick();
        assertEquals(LINK, edit.getText().toString());
        View reset = dia.findViewById(R.id.copy_link_reset);
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, reset.getVisibility());

        edit.performClick();
        dia.findViewById(R.id.copy_link_go).performClick();
        Intent browse = shadowOf(dia).getNextStartedActivity();
        assertEquals(WvqwertActivityQw.class.getName(), browse.getComponent().getClassName());
        assertEquals(LINK, browse.getStringExtra("intent_uri_str"));
        // The paste dialog also sets intent_fb_dl and finishes itself.
        assertTrue(browse.getBooleanExtra("intent_fb_dl", false));
        assertTrue(dia.isFinishing());
    }

    @Test
    public void homeInputBarPastesAndGoesToTheBrowser() {
        EditText input = home.findViewById(R.id.download_input_text);
        View reset = home.findViewById(R.id.download_input_reset);
        input.performClick();
        assertEquals(LINK, input.getText().toString());
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, reset.getVisibility());
        // An empty bar opens the browser on its default page.
        home.findViewById(R.id.download_input_go).performClick();
        // The browser is started with no intent_uri_str extra.
        assertNull(next().getStringExtra("intent_uri_str"));

        input.performClick();
        home.findViewById(R.id.download_input_go).performClick();
        Intent browse = next();
        assertEquals(WvqwertActivityQw.class.getName(), browse.getComponent().getClassName());
        assertEquals(LINK, browse.getStringExtra("intent_uri_str"));
    }

    @Test
    public void homeMenuItemsOpenTheirScreens() {
        shadowOf(home).clickMenuItem(R.id.main_act_settings);
        assertEquals(InstafbAppSettingsActivityQw.class.getName(), next().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.main_act_dl_stat);
        assertEquals("brivelin.app.lee.dlqwert.DlqwertActivityQw", next().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.main_act_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must contain the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("brivelin.app.lee"));
        shadowOf(home).clickMenuItem(R.id.main_act_folder);
        Intent folder = next();
        assertEquals("brivelin.app.lee.fileqwert.FileqwertFolderActivityQw", folder.getComponent().getClassName());
        // The folder screen receives the same directory that getSaveDirectory returns.
        assertEquals(MainActivity.getSaveDirectory(home), folder.getStringExtra("dir_path"));
    }
}
