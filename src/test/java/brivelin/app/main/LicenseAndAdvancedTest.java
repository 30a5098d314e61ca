/*
 * Exercises two screens under Robolectric: the settings' licence list, where each row loads a text
 * file from the APK assets into the settings WebView, and the download-options dialog that
 * JsBridge raises. That dialog's config-driven buttons either open a tutorial dialog or send the
 * video back to the page as a javascript: URL. The main looper is paused, so every click is
 * followed by idle() before its effects are checked. The second test serves a PNG from a temporary
 * folder through FolderServer and stops the server in a finally block.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import local.FolderServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings' licence list (each row opens its text from assets) and the quality dialog's config buttons. */
@RunWith(RobolectricTestRunner.class)
public class LicenseAndAdvancedTest {

    /**
     * Runs every task already queued on the main looper. Clicks, fragment transactions and dialog
     * shows post work there, so an assertion made before this call would still see the old state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachLicenceRowOpensItsOwnTextAndBackClosesIt() throws Exception {
        InstafbAppSettingsActivityQw settings = Robolectric.buildActivity(InstafbAppSettingsActivityQw.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.app_settings_rv);
        // Child 4 of the settings list opens the licence list. The index depends on the order of
        // rows in the settings adapter, and only rows that setup() has laid out exist as children.
        rows.getChildAt(4).performClick();
        idle();
        // The licence rows are taken as all children of the glide row's parent. Each child is cast
        // to TextView, so a view of another type in that parent would make the cast fail.
        ViewGroup list = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.licence_glide).getParent());
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            row.performClick();
            idle();
            assertEquals(row.getText().toString(),
                    ((TextView) settings.findViewById(R.id.app_settings_frag_title)).getText().toString());
            String url = shadowOf((WebView) settings.findViewById(R.id.app_settings_frag_webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("file:///android_asset/") && url.endsWith("_license.txt"));
            try (InputStream text = settings.getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(url, text.readAllBytes().length > 0);
            }
            // Set.add returns false on a repeat, so two rows that load the same URL fail here,
            // with that URL in the message.
            assertTrue("two rows open " + url, opened.add(url));
            // Back while a licence is shown returns to the list rather than leaving the screen, so
            // the next row can still be clicked.
            settings.onBackPressed();
            idle();
        }
        // Six distinct URLs means exactly six licence rows, each with its own file.
        assertEquals(6, opened.size());
        // Back from the list itself closes the licences and the fragment area folds away.
        settings.onBackPressed();
        idle();
        // A layout height of 0 is how the fragment area folds. isFinishing staying false shows
        // that the settings screen consumed this second back press instead of closing.
        assertEquals(0, settings.fragmentContainer.getLayoutParams().height);
        assertFalse(settings.isFinishing());
    }

    /**
     * Minimal download-options payload: a title and a single entry in other_qualities. The test
     * only reads fields from it and never requests its URL.
     */
    private static JSONObject options() throws Exception {
        return new JSONObject().put("title", "Clip").put("other_qualities", new JSONArray()
                .put(new JSONObject().put("url", "http://127.0.0.1:1/a.mp4").put("name", "a.mp4").put("quality", "360p")));
    }

    private static AlertDialog showOptions(JsBridge bridge, JSONObject info) throws Exception {
        // Calls the bridge the way the page would: interface_id picks the handler and data_obj
        // carries the payload. It returns the newest dialog, so it relies on that handler showing
        // one.
        bridge.interface_callback(new JSONObject().put("interface_id", "interface_download_options").put("data_obj", info).toString());
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void configButtonsOpenTheAdvancedTutorialAndHandTheVideoToThePage() throws Exception {
        File dir = Files.createTempDirectory("advanced").toFile();
        FolderServer server = new FolderServer(dir, 0);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "how.png"))) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            // HomeConfigDialogsTest.home brings up home with this config. advanced_download
            // supplies both button labels plus the tutorial's title, message and image URL, the
            // image being the PNG served above.
            HomeConfigDialogsTest.home(server, dir, new JSONObject().put("advanced_download", new JSONObject()
                    .put("btn_name_advanced", "Advanced").put("btn_name_more", "More qualities")
                    .put("title", "Advanced mode").put("msg", "Play the video first").put("url", server.url("how.png"))));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvqwertActivityQw.class)
                    .putExtra("intent_uri_str", server.url("page.html")).putExtra("intent_fb_dl", true);
            WvqwertActivityQw browser = Robolectric.buildActivity(WvqwertActivityQw.class, intent).setup().get();
            // The bridge is fetched from the WebView's registered JavaScript interfaces, so calls
            // reach the instance the activity itself installed.
            JsBridge bridge = (JsBridge) shadowOf(browser.mainWebView).getJavascriptInterface(JsBridge.INTERFACE);

            AlertDialog dialog = showOptions(bridge, options());
            Button advanced = dialog.findViewById(R.id.dl_options_advanced);
            Button more = dialog.findViewById(R.id.dl_options_more_qualities);
            assertEquals(View.VISIBLE, advanced.getVisibility());
            assertEquals("Advanced", advanced.getText().toString());
            assertEquals("More qualities", more.getText().toString());

            advanced.performClick();
            idle();
            AlertDialog tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Advanced mode", ((TextView) tutorial.findViewById(R.id.dl_tutorial_title)).getText().toString());
            assertEquals("Play the video first", ((TextView) tutorial.findViewById(R.id.dl_tutorial_msg)).getText().toString());
            // Waits until the tutorial image has loaded the served PNG. Dismissing the tutorial
            // afterwards must leave the options dialog still showing.
            HomeConfigDialogsTest.waitForBitmap(tutorial.findViewById(R.id.dl_tutorial_img));
            tutorial.dismiss();
            assertTrue(dialog.isShowing());

            more.performClick();
            idle();
            // More qualities closes the options dialog and hands the video to the page by loading
            // a javascript: URL into the WebView.
            assertFalse(dialog.isShowing());
            String js = shadowOf(browser.mainWebView).getLastLoadedUrl();
            assertTrue(js, js.startsWith("javascript:") && js.contains("\"task_id\":\"dl_btn2\""));
            // The JSON object is cut from the first '{' to the last '}' of that URL. Its data_id
            // keys the stored options, and getData(dataId, true) must return the same title, Clip.
            String dataId = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)).getString("data_id");
            assertEquals("Clip", new JSONObject(bridge.getData(dataId, true)).getString("title"));

            // The page's advanced mode already is the advanced download: no buttons then.
            dialog = showOptions(bridge, options().put("is_advanced_mode", true));
            // With is_advanced_mode true, both config buttons are GONE even though the config
            // still names them.
            assertEquals(View.GONE, dialog.findViewById(R.id.dl_options_advanced).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.dl_options_more_qualities).getVisibility());
        } finally {
            // Stopping in finally releases the port even when an assertion above fails.
            server.stop();
        }
    }
}
