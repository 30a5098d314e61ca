/*
 * Launches MainActivity against a config served from a temporary folder and exercises the
 * remove-ads dialog and the start-up purchase check through BillingClient's test hooks. Each test
 * seeds product details or purchases, launches and waits for the config to load. It then checks
 * the "sp_ads_remove" preference, the stored ad-unit id and whether AdManager.instance exists.
 * Config variants are written to the served file before launch. Setup and teardown reset
 * AdManagerTest's static state and stop the server so tests don't see each other's config,
 * purchases or ad manager.
 */
package app.purchase;

import static brivelin.app.main.AdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import brivelin.app.main.AdManager;
import brivelin.app.main.AdManagerTest;
import brivelin.app.main.AppHelper;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import billing.ProductInfo;
import com.android.billingclient.api.Purchase;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import local.FolderServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import v4.BillingClient;

/** Remove-ads purchase and restore against the config's product_ids; the stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private FolderServer server;
    private Application application;
    private File dir;

    @Before
    public void setUp() throws Exception {
        AdManagerTest.reset();
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        dir = tmp.newFolder();
        // config("{}") is the base config with nothing overridden.
        Files.write(new File(dir, "app_init4.json").toPath(), AdManagerTest.config("{}").toString().getBytes("UTF-8"));
        server = new FolderServer(dir, 0);
        MainActivity.initConfigUrl = server.url("app_init4.json");
    }

    @After
    public void tearDown() {
        server.stop();
        AdManagerTest.reset();
    }

    private MainActivity launch() throws Exception {
        // Clearing pendingUrl lets each launch start from the same state, including the second
        // launch within a test.
        AppHelper.pendingUrl = null;
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Waits until the config has loaded, then idles to run the UI work it posted.
        waitFor(AdManagerTest::configLoaded);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String pref(String key) {
        // A null default means an absent key reads as null.
        return app.work.AppHelper.stringPreference(application, key, null);
    }

    /** Taps "Remove Ads" in the menu and waits for the remove-ads dialog. */
    private Dialog openRemoveAdsDialog(MainActivity home) throws Exception {
        shadowOf(home).clickMenuItem(R.id.main_act_remove_ads);
        // The remove-ads dialog is recognised by its restore button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ads_restore_purchase) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String latestDialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.cxwbv_cust_text);
        // Returns "" when the latest dialog has no such text view.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void removeAdsPurchaseEndsUnpaid() throws Exception {
        BillingClient.setTestProductDetails(Collections.singletonList(new ProductInfo(
                "{productId:'remove_ads',type:'inapp',title:'Remove ads',oneTimePurchaseOfferDetails:{formattedPrice:'1.00'}}")));
        MainActivity home = launch();
        Dialog dialog = openRemoveAdsDialog(home);
        dialog.findViewById(R.id.ads_new_purchase).performClick();
        // Waits for the error dialog that ends the purchase flow.
        waitFor(() -> latestDialogText().startsWith("Error Code"));
        // the flow opens and ends without a purchase: ads stay on
        assertEquals("Error Code: 1", latestDialogText());
        // No removal is stored, and the ad manager still exists.
        assertNull(pref("sp_ads_remove"));
        assertNotNull(AdManager.instance);
    }

    @Test
    public void startUpRestoreFindsNothingAndAdsComeBack() throws Exception {
        // a removal stored earlier is checked at start-up; the store has no purchase
        app.work.AppHelper.stringPreference(application, "sp_ads_remove", "ph_ads_removed_ok");
        launch();
        waitFor(() -> AdManager.instance != null);
        // The store has no purchase, so the stored removal is cleared and ads are set up again
        // with the config's open-ad id "o1".
        assertNull(pref("sp_ads_remove"));
        assertNotNull(AdManager.instance);
        assertEquals("o1", pref("ADMOB_OPEN_ADS_ADS_ID"));
    }

    @Test
    public void restoreWithATestPurchaseRemovesAds() throws Exception {
        // An unacknowledged remove_ads purchase for the restore button to find.
        BillingClient.setTestPurchases("inapp", Collections.singletonList(
                new Purchase("{productId:'remove_ads',purchaseToken:'tok',acknowledged:false}", "sig")));
        MainActivity home = launch();
        assertNotNull(AdManager.instance);
        Dialog dialog = openRemoveAdsDialog(home);
        dialog.findViewById(R.id.ads_restore_purchase).performClick();
        waitFor(() -> "ph_ads_removed_ok".equals(pref("sp_ads_remove")));
        assertEquals("ph_ads_removed_ok", pref("sp_ads_remove"));
        // Once ads are removed, the stored ad-unit id is cleared as well.
        assertNull(pref("ADMOB_OPEN_ADS_ADS_ID"));

        // on the next start ads are not set up; the start-up check finds the purchase and keeps it
        launch();
        // On the second launch no ad manager is created.
        assertNull(AdManager.instance);
        assertEquals("ph_ads_removed_ok", pref("sp_ads_remove"));
    }

    @Test
    public void onlyAProductOfProductIdsRestoresAndAnExpiredOneIsNoticed() throws Exception {
        Files.write(new File(dir, "app_init4.json").toPath(), AdManagerTest.config(
                "{ads:{expiry_id:'old_plan',expiry_notice:'Your old plan has ended.'}}").toString().getBytes("UTF-8"));
        // old_plan matches the config's expiry_id, so instead of restoring, start-up drops the
        // stored removal and shows the expiry notice.
        BillingClient.setTestPurchases("subs", Collections.singletonList(new Purchase("{productId:'old_plan'}", "sig")));
        app.work.AppHelper.stringPreference(application, "sp_ads_remove", "ph_ads_removed_ok");
        launch();
        waitFor(() -> AdManager.instance != null);
        assertEquals("Your old plan has ended.", latestDialogText());
        assertNull(pref("sp_ads_remove"));
    }

    @Test
    public void withoutAllowPurchaseOnlyRestoreIsOfferedAndManageOpensPlay() throws Exception {
        Files.write(new File(dir, "app_init4.json").toPath(),
                AdManagerTest.config("{ads:{allow_purchase:false}}").toString().getBytes("UTF-8"));
        MainActivity home = launch();
        Dialog dialog = openRemoveAdsDialog(home);
        // With allow_purchase false, the buy button is hidden and the title offers only restoring.
        assertEquals(View.GONE, dialog.findViewById(R.id.ads_new_purchase).getVisibility());
        assertEquals("Restore Purchase", ((TextView) dialog.findViewById(R.id.ads_remove_title)).getText().toString());
        dialog.findViewById(R.id.cancel_subs).performClick();
        // The manage button opens the Play Store's subscriptions page.
        assertEquals("http://play.google.com/store/account/subscriptions", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
