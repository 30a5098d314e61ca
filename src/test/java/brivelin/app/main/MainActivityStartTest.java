/*
 * Starts MainActivity from the launcher intent that the package manager derives from the manifest,
 * with MainActivity.initConfigUrl pointed at a FolderServer over stubs/local. The init config
 * arrives asynchronously, so waitFor alternates short sleeps with main-looper idles until a
 * condition holds. Static fields on AppHelper (lastLink, pendingUrl) carry the config result into
 * the assertions. The POST_NOTIFICATIONS grant decides whether MainActivity.isReadyToProceed lets
 * the app go on.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.nio.file.Files;
import local.FolderServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: application and launcher activity from the manifest, the init config and the gate. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private FolderServer server;

    @Before
    public void serveConfig() throws Exception {
        // Port 0 gives each test a free port; the server is stopped again in stop().
        server = new FolderServer(new File("stubs/local"), 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Building from the launcher intent fails the cast if the manifest's launcher is not
        // MainActivity.
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 seconds in all. It returns without failing
     * when the condition never holds, so the caller's own assertions report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeComesUpAndTheServedConfigOpensTheGate() throws Exception {
        // A static set before launch, so the activity fetches the config from this server.
        MainActivity.initConfigUrl = server.url("app_init4.json");
        grantNotifications();
        MainActivity home = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_act_layout).getVisibility());

        waitFor(() -> AppHelper.lastLink != null);
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/local/app_init4.json").toPath())));
        // The pending URL must equal js_fab from the same file the server serves.
        assertEquals(config.getString("js_fab"), AppHelper.pendingUrl);
        assertTrue(MainActivity.isReadyToProceed(home));
    }

    @Test
    public void withoutPermissionTheGateStaysShutAndAConfigErrorLoadsNothing() throws Exception {
        // No file of that name is in the served folder, so the config fetch fails.
        MainActivity.initConfigUrl = server.url("missing.json");
        MainActivity home = launch();
        // Without the notification permission the gate stays shut.
        assertFalse(MainActivity.isReadyToProceed(home));

        grantNotifications();
        // After the grant, a second launch is followed by a wait for an alert titled Error.
        // lastLink stays null because no config was read.
        launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(AppHelper.lastLink);
    }

    private static void grantNotifications() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }
}
