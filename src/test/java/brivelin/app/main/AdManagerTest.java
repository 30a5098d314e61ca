/*
 * Runs MainActivity under Robolectric against a local FolderServer that serves a temporary copy of
 * the init config with an "ads" object merged in. It then checks what AdManager, AppOpenAdManager
 * and PurchaseFlow do with that config. Each test calls start, which writes the config, points
 * MainActivity.initConfigUrl at the server, launches the home screen and polls until configLoaded
 * holds. The managers are static singletons and AppHelper.pendingUrl is static too, so reset
 * clears them before and after each test. Time-gated behaviour is observed through preference keys
 * such as _sp_fullscreen_interval and _pops_up_removal.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.purchase.PurchaseFlow;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import local.FolderServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ads from the config's "ads" object (banner slot, spaced interstitials, reward popup, app-open ad), no_ads, promotion. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Gives each test its own folder for the served config; JUnit deletes it after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by start and stopped in tearDown; it stays null in a test that fails before start runs.
     */
    private FolderServer server;
    private Application application;

    /** The served init config plus an "ads" object; extra's keys are added (those under "ads" to it). */
    public static JSONObject config(String extra) throws Exception {
        // The relative path resolves against the working directory, so the tests must run from the
        // module root.
        JSONObject c = new JSONObject(new String(Files.readAllBytes(new File("stubs/local/app_init4.json").toPath())));
        // These defaults are what the tests assert against: fullscreen_interval "300000" becomes
        // fullscreenIntervalMs 300000, and the home slot shows the rect_banner_id r1.
        c.put("ads", new JSONObject("{banner_up:'admob',inter_backup:'admob',adsize_on_rv:'banner',"
                + "rotating_banner:['admob'],rotating_inter:['admob'],fullscreen_interval:'300000',"
                + "admob:{banner_id:'b1',inter_id:'i1',rect_banner_id:'r1'},admob_open_ads:'o1',"
                + "pops_up_removal:{ui_text:'No ads for an hour?',ui_btn:'Watch',ui_show_after:0,ui_show_at:1,reward_removed_msg:'Ads are off for an hour',"
                + "fullscreen_interval:'600000',reward_ads:'admob',reward_id:'rw1',reward_duration:'3600000'},"
                + "product_ids:['remove_ads'],product_id:'remove_ads',product_type:'inapp',allow_purchase:true}"));
        JSONObject more = new JSONObject(extra);
        for (java.util.Iterator<String> k = more.keys(); k.hasNext(); ) {
            String key = k.next();
            // Keys under "ads" are merged one by one, so a test can override a single ad setting
            // and keep the rest. The merge is one level deep: pops_up_removal:{} replaces the
            // whole removal object with an empty one.
            if (key.equals("ads")) {
                JSONObject ads = more.getJSONObject(key);
                for (java.util.Iterator<String> a = ads.keys(); a.hasNext(); ) {
                    String name = a.next();
                    c.getJSONObject("ads").put(name, ads.get(name));
                }
            } else {
                // Any other top-level key replaces the config's value outright.
                c.put(key, more.get(key));
            }
        }
        return c;
    }

    /**
     * Without this, a manager built in an earlier test would survive with its old config and
     * counters, and the next MainActivity would reuse it. Billing test purchases are nulled for
     * both product types.
     */
    public static void reset() {
        AdManager.instance = null;
        AppOpenAdManager.instance = null;
        PurchaseFlow.instance = null;
        AppHelper.pendingUrl = null;
        v4.BillingClient.setTestPurchases("inapp", null);
        v4.BillingClient.setTestPurchases("subs", null);
        v4.BillingClient.setTestProductDetails(null);
    }

    /** The config's js_fab is set last (a package-name mismatch sets pendingUrl earlier). */
    public static boolean configLoaded() {
        // Returns false both while pendingUrl is null and while it equals "javascript:{}", so
        // waitFor keeps polling in both cases.
        return AppHelper.pendingUrl != null && !AppHelper.pendingUrl.equals("javascript:{}");
    }

    /**
     * Polls at most 200 times with 25 ms sleeps, which is about 5 s. It never fails on timeout; it
     * just returns, and the caller's next assertion reports the problem.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling the main looper after each sleep runs the callbacks that background loads
            // posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        reset();
        application = RuntimeEnvironment.getApplication();
        // MainActivity starts with the notification permission already held.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        reset();
    }

    private ActivityController<MainActivity> start(String extra) throws Exception {
        File dir = tmp.newFolder();
        // Each call writes to a new folder and starts a new server on port 0, so any free port is
        // used. The server field is overwritten, so a second start needs the earlier server
        // stopped first.
        Files.write(new File(dir, "app_init4.json").toPath(), config(extra).toString().getBytes("UTF-8"));
        server = new FolderServer(dir, 0);
        MainActivity.initConfigUrl = server.url("app_init4.json");
        // Uses the package's launcher intent, so MainActivity gets the same intent as a launch
        // from the home screen.
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        waitFor(AdManagerTest::configLoaded);
        return c;
    }

    private static String pref(Activity a, String key) {
        // A null default means null only when the key was never written.
        return app.work.AppHelper.stringPreference(a, key, null);
    }

    @Test
    public void bannerSlotShowsABlankAdAndInterstitialsAreSpaced() throws Exception {
        MainActivity home = start("{}").get();
        AdManager ads = AdManager.instance;
        assertNotNull(ads);
        // The config string "300000" arrives here as a long.
        assertEquals(300000L, ads.fullscreenIntervalMs);
        // the first banner and interstitial load come one second after the config
        waitFor(() -> ads.admobSlot.interstitialAd != null);
        View slot = home.findViewById(R.id.ads_container_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        ViewGroup banner = slot.findViewById(R.id.ads_container);
        // The home slot takes the rect placement, so its unit id is r1 and not the banner_id b1.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals("r1", ((AdView) banner.getChildAt(0)).getAdUnitId());

        // opening the download list shows the loaded interstitial and stores its time
        Robolectric.buildActivity(DlqwertActivityQw.class).setup();
        // The test waits on the stored show time rather than on shownCount, since the preference
        // is what later showings are spaced by.
        waitFor(() -> pref(home, "_sp_fullscreen_interval") != null);
        assertEquals(1, ads.shownCount);
        // the next one loads but is held back inside fullscreen_interval
        waitFor(() -> ads.admobSlot.interstitialAd != null);
        // This second opening comes well within 300000 ms of the stored time, so shownCount stays
        // at 1 and the loaded ad stays unused.
        Robolectric.buildActivity(DlqwertActivityQw.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ads.shownCount);
        assertNotNull(ads.admobSlot.interstitialAd);
    }

    @Test
    public void rewardedAdRemovesPopupsForAWhile() throws Exception {
        MainActivity home = start("{}").get();
        AdManager ads = AdManager.instance;
        // The removal offer needs a loaded rewarded ad.
        waitFor(() -> ads.admobSlot.rewardedAd != null);
        // the next banner slot (ui_show_at 1) offers the removal once a rewarded ad is loaded
        ActivityController<DlqwertActivityQw> list = Robolectric.buildActivity(DlqwertActivityQw.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View remove = list.get().findViewById(R.id.pops_up_remove);
        // The offer takes the banner's place: the removal view is visible and ads_container is
        // gone.
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(View.GONE, list.get().findViewById(R.id.ads_container).getVisibility());
        // No removal time has been stored before the button is clicked.
        assertNull(pref(home, "_pops_up_removal"));

        remove.findViewById(R.id.pops_up_remove_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the reward's action tells the user (reward_removed_msg) and the removal time is kept
        assertEquals("Ads are off for an hour", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(pref(home, "_pops_up_removal"));
        assertTrue(ads.popupRemoval.isPopupRemoved(home));
        // while removed, no interstitial shows
        int shown = ads.shownCount;
        app.work.AppHelper.stringPreference(home, "_sp_fullscreen_interval", "_remove");
        waitFor(() -> ads.admobSlot.interstitialAd != null);
        // showInterstitial is called directly with an ad loaded; an unchanged shownCount shows
        // that the removal blocks it.
        ads.showInterstitial(list.get());
        assertEquals(shown, ads.shownCount);
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() throws Exception {
        ActivityController<MainActivity> c = start("{}");
        AppOpenAdManager open = AppOpenAdManager.instance;
        assertNotNull(open);
        assertEquals("o1", open.adUnitId);
        waitFor(() -> open.appOpenAd != null);
        // Zero means the app-open ad has not been shown at the first launch.
        assertEquals(0L, open.lastShownTime);

        // Stopping, advancing the clock one second and then resuming mimics the app leaving and
        // returning to the foreground.
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        c.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.lastShownTime > 0);
        // After the looper idles, the shown ad has already been closed.
        assertFalse(open.isShowingAd);
        // the shown ad is dropped and the next one loaded
        waitFor(() -> open.appOpenAd != null);
        assertNotNull(open.appOpenAd);
    }

    @Test
    public void aCountryInNoAdsGetsNoAds() throws Exception {
        // the device locale is en-US
        start("{no_ads:['in','us'],no_ads_which:'locale'}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.instance);
        assertNull(PurchaseFlow.instance);
        assertNull(AppOpenAdManager.instance);
    }

    @Test
    public void bannersRotateAndTheSureshotInterstitialShowsOnce() throws Exception {
        // Adds an fb provider next to admob. The empty pops_up_removal replaces the whole default
        // removal object because of the one-level merge in config.
        MainActivity home = start("{ads:{rotating_banner:['fb','admob'],rotating_inter:['fb'],fullscreen_sureshot:'fb',"
                + "fb:{banner_id:'fbb',inter_id:'fbi',rect_banner_id:'fbr'},pops_up_removal:{}}}").get();
        AdManager ads = AdManager.instance;
        // Waits until the fb interstitial is loaded and no load is in progress, so the sureshot
        // has something to show.
        waitFor(() -> ads.facebookSlot.interstitial != null && !ads.facebookSlot.loading);
        // rotating_banner fb, admob: the home slot (rect) gets the fb rect placement, the next slot admob
        ViewGroup banner = home.findViewById(R.id.ads_container);
        // The first slot takes the first rotation entry, fb, in its rect placement fbr.
        assertEquals("fbr", ((com.facebook.ads.AdView) banner.getChildAt(0)).getPlacementId());
        DlqwertActivityQw list = Robolectric.buildActivity(DlqwertActivityQw.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The next slot takes the next rotation entry, admob.
        assertTrue(((ViewGroup) list.findViewById(R.id.ads_container)).getChildAt(0) instanceof AdView);
        // the sureshot (fb) shows at once and only once
        assertEquals(1, ads.shownCount);
        // The sureshot provider is cleared once shown, which keeps it from showing again; its show
        // time is still stored.
        assertNull(ads.sureshotProvider);
        assertNotNull(pref(home, "_sp_fullscreen_interval"));
    }

    @Test
    public void appPromotionOpensItsLinkOnceAndIsNotShownAgain() throws Exception {
        // id 3 is the value later stored as promotion_sid; app_icon is left empty.
        String promo = "{app_promotion:{id:3,app_url:'https://promo.example/app',app_title:'Try this',app_desc:'An app',app_icon:''}}";
        MainActivity home = start(promo).get();
        View view = home.findViewById(R.id.app_promotion);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Try this", ((android.widget.TextView) view.findViewById(R.id.app_promotion_title)).getText().toString());
        view.performClick();
        assertEquals("https://promo.example/app", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, view.getVisibility());
        // The stored id is what hides this promotion on later launches.
        assertEquals(3, app.work.AppHelper.intPreference(home, "promotion_sid", -1));
        server.stop();
        // Without this, configLoaded would be true straight away from the previous load, and start
        // would return before the new config was read.
        AppHelper.pendingUrl = null;
        MainActivity again = start(promo).get();
        // The same id 3 stays hidden on the second launch.
        assertEquals(View.GONE, again.findViewById(R.id.app_promotion).getVisibility());
    }
}
