/*
 * Tests home's Wi-Fi transfer button and RemoteDia, faking Wi-Fi state, permissions and the wake
 * lock with Robolectric shadows. Setup builds home from stubs/local, grants the media permissions
 * and clears queued activities and services, so each test sees only the intents it causes.
 * Teardown also stops any HttpMyService server and clears IoUtils.instance, because statics
 * outlive a test. Home tells RemoteDia what to show through intent_which: remote_transfer for the
 * steps, or intent_perm plus a type for a permission screen that finishes with RESULT_OK once its
 * need is met. The last test follows the wake-lock switch through its dialogs, the stored pref and
 * the service.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.io.File;
import local.FolderServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWifiInfo;

/** Home's Wi-Fi transfer button: RemoteDia's steps, its permission modes, and the remote panel's wake-lock switch. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDiaTest {
    /**
     * The three media-read permissions, granted in setup and denied in one test.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();
    private FolderServer server;
    private MainActivity home;

    @Before
    public void start() throws Exception {
        server = new FolderServer(new File("stubs/local"), 0);
        home = HomeFlowTest.homeWithConfig(server);
        shadowOf(app).grantPermissions(MEDIA);
        // Clearing after home is built means getNextStartedActivity returns only intents caused by
        // the test.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
    }

    @After
    public void stop() {
        server.stop();
        // HttpMyService.server is static, so a server started in one test is stopped and nulled
        // before the next one.
        if (HttpMyService.server != null) {
            HttpMyService.server.stopServer();
            HttpMyService.server = null;
        }
        IoUtils.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wi-Fi connected (ssid null: a name that cannot be read) or not connected at all. */
    private void wifi(boolean connected, String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Registers a TYPE_WIFI network whose detailed state and state are both CONNECTED or both
        // DISCONNECTED, with availability true.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // With ssid null, setSSID is skipped and the WifiInfo keeps its default name.
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private Intent clickDesktop() {
        home.findViewById(R.id.btn_desktop).performClick();
        idle();
        // Returns null if the click started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsNameTheWifiNetworkOrAskForOne() {
        // Not connected: no ssid extra. The steps say "or to a Wi-Fi network" and show the warning
        // and the hotspot option.
        wifi(false, null);
        Intent open = clickDesktop();
        assertEquals("remote_transfer", open.getStringExtra("intent_which"));
        assertNull(open.getStringExtra("remote_wifi_ssid"));
        RemoteDia dia = Robolectric.buildActivity(RemoteDia.class, open).setup().get();
        assertTrue(text(dia.getWindow().getDecorView(), R.id.remote_transfer_desc1).endsWith("or to a Wi-Fi network"));
        assertEquals(View.VISIBLE, dia.findViewById(R.id.remote_transfer_warn).getVisibility());
        assertEquals(View.VISIBLE, dia.findViewById(R.id.remote_nearby_hotspot).getVisibility());
        assertTrue(text(dia.getWindow().getDecorView(), R.id.remote_transfer_desc2).contains("GENERATE QR CODE"));

        wifi(true, "Home Net");
        open = clickDesktop();
        // Connected with a readable name: the name travels as remote_wifi_ssid, appears in the
        // first step, and the warning and hotspot views give way to the nearby-Wi-Fi one.
        assertEquals("Home Net", open.getStringExtra("remote_wifi_ssid"));
        dia = Robolectric.buildActivity(RemoteDia.class, open).setup().get();
        assertTrue(text(dia.getWindow().getDecorView(), R.id.remote_transfer_desc1).contains("Home Net"));
        assertEquals(View.GONE, dia.findViewById(R.id.remote_transfer_warn).getVisibility());
        assertEquals(View.GONE, dia.findViewById(R.id.remote_nearby_hotspot).getVisibility());
        assertEquals(View.VISIBLE, dia.findViewById(R.id.remote_nearby_wifi).getVisibility());
    }

    /** Opens the permission screen home asked for; it stays until the permission is there, then returns OK. */
    private RemoteDia permissionScreen(String type) {
        // Home starts the screen for a result. Clearing the queue afterwards leaves only
        // activities started later.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).clearNextStartedActivities();
        assertEquals("intent_perm", ask.getStringExtra("intent_which"));
        assertEquals(type, ask.getStringExtra("intent_perm_type"));
        RemoteDia dia = Robolectric.buildActivity(RemoteDia.class, ask).setup().get();
        idle();
        assertFalse(dia.isFinishing());
        // A click while the need is still unmet leaves the screen open.
        dia.findViewById(R.id.perm_btn).performClick();
        assertFalse(dia.isFinishing());
        return dia;
    }

    private void grantedMovesOn(RemoteDia dia, Intent ask) {
        dia.findViewById(R.id.perm_btn).performClick();
        assertTrue(dia.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dia).getResultCode());
        // Feeds RESULT_OK back to home under the original request, and idle lets home act on it.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void unreadableNetworkNameOrMissingMediaAccessAsksFirstAndGrantingMovesOn() {
        wifi(true, null);
        // The asking screen opens only while home has the window focus, as on a device.
        ((ShadowViewRootImpl) Shadow.extract(home.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        idle();
        home.findViewById(R.id.btn_desktop).performClick();
        idle();
        // Connected with an unreadable name, home asks with type intent_perm_ssid.
        RemoteDia dia = permissionScreen("intent_perm_ssid");
        Intent ask = dia.getIntent();
        wifi(true, "Office");
        grantedMovesOn(dia, ask);
        // Once the name reads as Office, home goes on to the transfer steps with it.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("remote_transfer", open.getStringExtra("intent_which"));
        assertEquals("Office", open.getStringExtra("remote_wifi_ssid"));

        shadowOf(app).denyPermissions(MEDIA);
        home.findViewById(R.id.btn_desktop).performClick();
        // With media denied, home shows a Permissions Required alert and starts nothing until the
        // stored request runs.
        assertEquals("Permissions Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Home's onResume posts the stored request once the system's permission prompt returns.
        home.pendingAction.run();
        // The stored request opens the permission screen for media.
        dia = permissionScreen("intent_perm_media");
        ask = dia.getIntent();
        shadowOf(app).grantPermissions(MEDIA);
        grantedMovesOn(dia, ask);
        assertEquals("Office", shadowOf(home).getNextStartedActivity().getStringExtra("remote_wifi_ssid"));
    }

    @Test
    public void nearbyModeAsksForNotificationsNearbyWifiThenWifiOn() {
        wifi(false, null);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(false);
        // The nearby screen checks one need per click and moves on only when it is met:
        // notifications, then nearby Wi-Fi, then Wi-Fi being switched on.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.NEARBY_WIFI_DEVICES);
        Intent ask = new Intent(app, RemoteDia.class).putExtra("intent_which", "intent_perm")
                .putExtra("intent_perm_type", "intent_perm_nearby");
        // Built directly from an intent rather than reached through home.
        RemoteDia dia = Robolectric.buildActivity(RemoteDia.class, ask).setup().get();
        assertEquals("Notification Permission Required", title());
        assertFalse(dia.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        dia.findViewById(R.id.perm_btn).performClick();
        // The expected title begins with a space, exactly as the string stands.
        assertEquals(" Wi-Fi Nearby Permission", title());
        assertFalse(dia.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        dia.findViewById(R.id.perm_btn).performClick();
        // Both permissions are granted but Wi-Fi is still off, so a message stays and the screen
        // does not finish.
        assertEquals("Message", title());
        assertFalse(dia.isFinishing());

        wm.setWifiEnabled(true);
        dia.findViewById(R.id.perm_btn).performClick();
        // With Wi-Fi enabled, the next click finishes the screen with RESULT_OK.
        assertTrue(dia.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dia).getResultCode());
    }

    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void wakeLockSwitchStoresThePrefAndTheServiceFollowsIt() {
        Intent remote = new Intent(app, HttpMyService.class).putExtra("intent_action", "intent_action_remote");
        // Starting with intent_action_remote as start id 1 takes the wake lock, which the switch
        // shows as on.
        ServiceController<HttpMyService> service = Robolectric.buildService(HttpMyService.class, remote).create().startCommand(0, 1);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue("on by default", lock.isHeld());
        CompoundButton sw = home.findViewById(R.id.wake_lock);
        assertTrue(sw.isChecked());

        sw.setPressed(true);
        sw.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel puts the switch back to checked and leaves the stored pref on.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue("a cancelled dialog puts the switch back", sw.isChecked());
        assertTrue(IoUtils.isWakeLockOn(home));

        sw.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn Off", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Turn Off stores the pref as off, unchecks the switch and starts HttpMyService with
        // intent_wake_lock. Delivering that intent to the same service as start id 2 releases the
        // lock.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(IoUtils.isWakeLockOn(home));
        assertFalse(sw.isChecked());
        Intent apply = shadowOf(app).getNextStartedService();
        assertEquals("intent_wake_lock", apply.getStringExtra("intent_action"));
        service.withIntent(apply).startCommand(0, 2);
        assertFalse(lock.isHeld());

        sw.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn On", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Turn On sends the same kind of intent as start id 3. The check reads the latest wake
        // lock, so a newly taken lock also passes.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertTrue(IoUtils.isWakeLockOn(home));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
