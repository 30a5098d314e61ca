/*
 * Checks the page-driven "please wait" screen through the JsBridge registered on the browser's
 * WebView. A home screen loads the config first; then the browser opens page.html from the local
 * server. show_ads_fullscreen shows the wait page with its title, pauses the WebView and hides the
 * fab. After the given delay in milliseconds, it loads the given script into the WebView.
 * modify_ads_fullscreen changes the title only while the wait page is open.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import java.io.File;
import java.time.Duration;
import local.FolderServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's show_ads_fullscreen(...): the "please wait" page over the browser, then the page's script. */
@RunWith(RobolectricTestRunner.class)
public class AdsFullscreenFragmentTest {

    @Test
    public void pageAsksForTheWaitPageWhichRunsItsScriptAfterTheDelay() throws Exception {
        // Serves the stub folder on any free port; the browser page and the config both come from
        // it.
        FolderServer server = new FolderServer(new File("stubs/local"), 0);
        HomeFlowTest.homeWithConfig(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvqwertActivityQw.class);
        intent.putExtra("intent_uri_str", server.url("page.html"));
        WvqwertActivityQw browser = Robolectric.buildActivity(WvqwertActivityQw.class, intent).setup().get();
        // The bridge object is taken from the WebView shadow, so calls on it act exactly as the
        // page's script would.
        JsBridge bridge = (JsBridge) shadowOf(browser.mainWebView).getJavascriptInterface(JsBridge.INTERFACE);

        // The delay is passed as the string "1500", in milliseconds.
        bridge.show_ads_fullscreen("Preparing your video", "javascript:window.go()", "1500");
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = browser.findViewById(R.id.ads_fullscreen_title);
        assertEquals("Preparing your video", title.getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.ads_fullscreen_pb).getVisibility());
        assertTrue(shadowOf(browser.mainWebView).wasOnPauseCalled());
        assertEquals(View.GONE, browser.fabButton.getVisibility());
        // After a plain idle, the clock has not moved, so the script has not been loaded yet.
        assertTrue(!"javascript:window.go()".equals(shadowOf(browser.mainWebView).getLastLoadedUrl()));

        // Advancing the clock by exactly the delay runs the posted script load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("javascript:window.go()", shadowOf(browser.mainWebView).getLastLoadedUrl());

        bridge.modify_ads_fullscreen("Almost ready");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Almost ready", title.getText().toString());
        // A closed wait page no longer takes the page's title updates.
        bridge.hide_ads_fullscreen();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.modify_ads_fullscreen("Stale");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Almost ready", title.getText().toString());
        server.stop();
    }
}
