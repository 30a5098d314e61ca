/*
 * Drives the browser activity through its JsBridge with two flows that share one browser instance.
 * First, an interface_fab callback carrying a video object pushes a video screen onto the
 * browser's fragment stack, and fragment_back pops it. Then restart_str, restart_app and
 * restart_dia set up and show the restart prompt. Its positive button changes the body text,
 * finishes the browser and starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK.
 */
package brivelin.app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import java.io.File;
import java.time.Duration;
import local.FolderServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The browser: a page-pushed video screen and its back button; the restart prompt. */
@RunWith(RobolectricTestRunner.class)
public class BrowserRestartAndBackTest {
    @Test
    public void browserRestartAndBack() throws Exception {
        FolderServer server = new FolderServer(new File("stubs/local"), 0);
        HomeFlowTest.homeWithConfig(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvqwertActivityQw.class);
        intent.putExtra("intent_uri_str", server.url("page.html"));
        WvqwertActivityQw browser = Robolectric.buildActivity(WvqwertActivityQw.class, intent).setup().get();
        JsBridge bridge = (JsBridge) shadowOf(browser.mainWebView).getJavascriptInterface(JsBridge.INTERFACE);
        // One video entry with an "sd" source whose url is a.mp4 on the local server.
        JSONObject v = new JSONObject().put("title", "t").put("duration", "0:02")
                .put("sd", new JSONObject().put("url", server.url("a.mp4")).put("name", "t").put("quality", "SD"));
        // The callback takes a JSON string with interface_id and a data_arr array; interface_fab
        // opens the video screen.
        bridge.interface_callback(new JSONObject().put("interface_id", "interface_fab").put("data_arr", new JSONArray().put(v)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, browser.getFragmentStack().getEntryCount());
        // act_dls_title exists only inside the pushed fragment, so it marks the video screen as
        // showing.
        assertNotNull(browser.findViewById(R.id.fragment).findViewById(R.id.act_dls_title));
        browser.fragment_back(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, browser.getFragmentStack().getEntryCount());
        assertNull(browser.findViewById(R.id.act_dls_title));

        // Sets the title and body that restart_dia puts into the dialog below.
        bridge.restart_str("T1", "B1");
        bridge.restart_app(true, false, false, false);
        bridge.restart_dia();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("T1", ((TextView) d.findViewById(R.id.restart_title)).getText().toString());
        assertEquals("B1", ((TextView) d.findViewById(R.id.restart_body)).getText().toString());
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Restarting app...", ((TextView) d.findViewById(R.id.restart_body)).getText().toString());
        // Polls up to 100 times, sleeping 20 ms and advancing the clock 100 ms each time, until
        // the restart finishes the browser.
        for (int i = 0; i < 100 && !browser.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(browser.isFinishing());
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK means the restart starts MainActivity in a fresh task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        server.stop();
    }
}
