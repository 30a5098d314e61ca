/*
 * Walks from the home screen into the in-app browser and through its controls. A FolderServer over
 * a temporary folder serves a copied config and a page with one video. MainActivity.initConfigUrl
 * points home at that config, and the test waits for AppHelper.pendingUrl to be set before typing
 * a link. The browser is built from the intent home started. Each control is then checked through
 * the ShadowWebView's last load or reload count, the address views, or the next started activity.
 */
package brivelin.app.lee.wvqwert;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import app.download.Downloads;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.main.AppHelper;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import java.io.File;
import java.nio.file.Files;
import local.FolderServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WvqwertActivityQwTest {

    /** Home's Go opens the browser on the typed link; address bar, FAB (config js_fab), refresh, list button. */
    @Test
    public void browse() throws Exception {
        File dir = Files.createTempDirectory("srv").toFile();
        Files.copy(new File("stubs/local/app_init4.json").toPath(), new File(dir, "app_init4.json").toPath());
        Files.write(new File(dir, "page.html").toPath(), "<html><body><video src='clip.mp4'></video></body></html>".getBytes());
        FolderServer server = new FolderServer(dir, 0);
        MainActivity.initConfigUrl = server.url("app_init4.json");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The field is cleared before home starts, so the wait below only ends once this launch
        // has set it.
        AppHelper.pendingUrl = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pendingUrl is later loaded by the FAB as a javascript: URL, so it holds script text
        // rather than a page address.
        Downloads.await(() -> AppHelper.pendingUrl != null);
        ((EditText) home.urlInputHolder.input).setText(server.url("page.html"));
        home.findViewById(R.id.download_input_go).performClick();
        Intent open;
        // Home may start other activities first, so started intents are skipped until the
        // browser's one is found.
        do {
            open = shadowOf(home).getNextStartedActivity();
        } while (!WvqwertActivityQw.class.getName().equals(open.getComponent().getClassName()));
        WvqwertActivityQw web = Robolectric.buildActivity(WvqwertActivityQw.class, open).setup().get();
        Downloads.idle();
        ShadowWebView page = shadowOf(web.mainWebView);
        assertEquals(server.url("page.html"), page.getLastLoadedUrl());
        assertEquals(server.url("page.html"), web.addressBarText.getText().toString());
        // The page must have the MYFBJS JavaScript interface registered as soon as it is opened.
        assertNotNull(page.getJavascriptInterface("MYFBJS"));

        web.addressBarText.performClick();
        assertEquals(View.VISIBLE, web.addressEditText.getVisibility());
        assertEquals(server.url("page.html"), web.addressEditText.getText().toString());
        // Clearing empties the edit field before the new address is typed.
        web.clear_add_bar(web.clearButton);
        assertEquals("", web.addressEditText.getText().toString());
        web.addressEditText.setText("127.0.0.1:1/other.html");
        web.addressEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://127.0.0.1:1/other.html", page.getLastLoadedUrl());
        // Submitting hides the edit field and puts the new address into the bar text.
        assertEquals(View.GONE, web.addressEditText.getVisibility());
        assertEquals("https://127.0.0.1:1/other.html", web.addressBarText.getText().toString());

        web.findViewById(R.id.cxwbv_fab).performClick();
        assertEquals("javascript:" + AppHelper.pendingUrl, page.getLastLoadedUrl());
        // refresh and dl_stat_btn are called with a null view, so neither handler reads its
        // argument here.
        web.refresh(null);
        assertEquals(1, page.getReloadInvocations());
        web.dl_stat_btn(null);
        // The list button opens the download list screen.
        assertEquals(DlqwertActivityQw.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}
