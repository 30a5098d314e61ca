/*
 * Checks that MainActivity's start-up config request, made through HttpTask, reports a failure in
 * an "Error" dialog that takes the loading dialog's place. startWithConfig sets the static
 * MainActivity.initConfigUrl before building the activity, then pumps the main looper until a
 * newer dialog appears and returns that dialog's message. The test runs one failing fetch and one
 * malformed URL, then checks that no init is left pending.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import local.FolderServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** HttpTask, the blocking request behind the init config: a failed request ends in an error dialog. */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

    /** Starts MainActivity on the given config URL and returns the message of the dialog that follows the loading one. */
    private static String startWithConfig(String url) throws Exception {
        // Clears dialogs from an earlier call so that index 0 is this start's loading dialog.
        ShadowDialog.reset();
        MainActivity.initConfigUrl = url;
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        // Up to 200 rounds of 20 ms, about 4 s, sleeping so the request can finish and idling so
        // its result reaches the dialogs.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse("the loading dialog is dismissed", loading.isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        return shadowOf(error).getMessage().toString();
    }

    @Test
    public void failedConfigRequestShowsItsError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        File empty = Files.createTempDirectory("config").toFile();
        // An empty folder has no missing.json, so the fetch fails and the dialog names an
        // IOException.
        FolderServer server = new FolderServer(empty, 0);
        try {
            assertEquals("IOException on Http[@HTTP_CALL]", startWithConfig(server.url("missing.json")));
        } finally {
            server.stop();
        }
        // A URL without a scheme fails before any connection is made, as MalformedURLException.
        assertEquals("MalformedURLException on Http[@HTTP_CALL]", startWithConfig("no-scheme/app_init4.json"));
        assertFalse(MainActivity.hasPendingInit);
    }
}
