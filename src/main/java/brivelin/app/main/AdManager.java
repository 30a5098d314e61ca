/*
 * Chooses, loads and shows banner and interstitial ads from two providers, "admob" and "fb", as
 * set by a JSON object given to the constructor. Banners go into the container held by a
 * RewardCallback. loadNextBanner rotates through bannerRotation, loadBanner builds the provider's
 * view and stores it in callback.action, and replaceBanner destroys that view and loads
 * bannerProvider in its place. showInterstitial handles popup removal, a one-off sureshot provider
 * and a minimum interval, and its other paths end in preloadInterstitial when nothing was shown.
 * tryShowInterstitial retries once with interBackupProvider.
 */
package brivelin.app.main;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.sg0;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdManager {
    /**
     * Starts from "admob"-only defaults, then overrides them from the JSON keys. A provider slot
     * is created only when its object ("admob" or "fb") is present, so a provider without one is
     * skipped by the load and show methods, which null-check the slot.
     */
    public AdManager(Activity activity, JSONObject jobj) {
        super();
        bannerProvider = "admob";
        interBackupProvider = "admob";
        bannerRotation = new String[]{ "admob" };
        interRotation = new String[]{ "admob" };
        shownCount = 0;
        interIndex = 0;
        bannerIndex = 0;
        fullscreenIntervalMs = 300000L;
        bannerProvider = jobj.optString("banner_up", "admob");
        interBackupProvider = jobj.optString("inter_backup", "admob");
        bannerSizeOnRv = jobj.optString("adsize_on_rv", "banner");
        JSONArray bannerArr = jobj.optJSONArray("rotating_banner");
        JSONArray interArr = jobj.optJSONArray("rotating_inter");
        if (bannerArr != null)
            bannerRotation = toStringArray(bannerArr);

        if (interArr != null)
            interRotation = toStringArray(interArr);

        String interval = jobj.optString("fullscreen_interval");
        String sureshot = jobj.optString("fullscreen_sureshot");
        // An empty fullscreen_sureshot means no sureshot. Otherwise that provider is tried first
        // by the next showInterstitial, bypassing the interval check.
        sureshotProvider = sureshot.isEmpty() ? null: sureshot;
        // fullscreen_interval is required. optString returns an empty string for a missing key,
        // and Long.parseLong then throws NumberFormatException, so the constructor fails. A
        // successful parse replaces the 300000 default.
        fullscreenIntervalMs = Long.parseLong(interval);

        JSONObject fb = jobj.optJSONObject("admob");

        if (fb != null) {
            String banner = fb.optString("banner_id");
            String inter = fb.optString("inter_id");
            String rect = fb.optString("rect_banner_id");
            admobSlot = new AdManager2(activity);
            admobSlot.bannerAdUnitId = banner;
            // Empty rect and interstitial ids are not copied, leaving those fields as AdManager2
            // sets them. The banner id is copied even when empty.
            if (!rect.isEmpty()) admobSlot.rectBannerAdUnitId = rect;
            if (!inter.isEmpty()) admobSlot.interstitialAdUnitId = inter;
        }

        fb = jobj.optJSONObject("fb");

        if (fb != null) {
            String banner = fb.optString("banner_id");
            String inter = fb.optString("inter_id");
            String rect = fb.optString("rect_banner_id");
            facebookSlot = new AdHolder(activity);
            facebookSlot.bannerPlacementId = banner;
            if (!rect.isEmpty())
                facebookSlot.rectPlacementId = rect;

            if (!inter.isEmpty())
                facebookSlot.interstitialPlacementId = inter;
        }

        // Without a pops_up_removal object popupRemoval stays null, and the removal checks in
        // replaceBanner, loadNextBanner and showInterstitial are skipped.
        JSONObject ns = jobj.optJSONObject("pops_up_removal");

        if (ns != null) {
            popupRemoval = new AdConfig(ns);
        }
    }

    /**
     * Uses optString per index, so the result has the same length and order as the JSON array.
     */
    public static String[] toStringArray(JSONArray jArray) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < jArray.length(); ++i) {
            list.add(jArray.optString(i));
        }
        return list.toArray(new String[0]);
    }

    /**
     * The current banner view is destroyed and callback.action cleared first, so no stale view is
     * kept even when no replacement follows. The replacement is bannerProvider unless that is the
     * provider named in from: with banner_up "admob", from "fb" loads an admob banner, while from
     * "admob" loads nothing.
     */
    public void replaceBanner(Activity activity, RewardCallback callback, String from) {
        View adView = (View) callback.action;

        if (adView instanceof com.facebook.ads.AdView) {
            com.facebook.ads.AdView v = (com.facebook.ads.AdView) adView;
            v.destroy();
        } else if (adView instanceof AdView) {
            AdView av = (AdView) adView;
            av.destroy();
        }
        callback.action = null;

        // When popupRemoval takes over the slot, no banner is loaded.
        if (popupRemoval != null && popupRemoval.tryShowAd(activity, this, callback)) {
            Log.d("====no backup==rem==", "===yes");
            return;
        }
        if (bannerProvider == null) return;
        if (bannerProvider.equals(from)) return;

        loadBanner(activity, callback, bannerProvider);
    }

    /**
     * Wraps bannerIndex before use, so a rotation of admob then fb loads admob, fb, admob on
     * successive calls. An empty rotating_banner array makes the index access throw
     * ArrayIndexOutOfBoundsException.
     */
    public final void loadNextBanner(Activity activity, RewardCallback callback) {
        if(popupRemoval != null && popupRemoval.tryShowAd(activity, this, callback))
            return;
        if(bannerIndex >= bannerRotation.length)
            bannerIndex = 0;

        loadBanner(activity, callback, bannerRotation[bannerIndex++]);
    }

    /**
     * callback.callback names the requested size and callback.view is the layout holding
     * R.id.ads_container. The new ad view is stored in callback.action before the activity check,
     * so it exists for destroyAd even when the activity is gone and nothing is loaded.
     */
    public final void loadBanner(Activity activity, RewardCallback callback, String provider) {
        com.facebook.ads.AdSize fbAdSize;
        View container;
        if (provider.equals("admob")) {
            if (admobSlot == null) return;
            // A rect request with no rect unit id returns without touching callback.action.
            if (callback.callback.equals("rect") && admobSlot.rectBannerAdUnitId == null) return;
            int size;
            // This rewrites callback.callback itself, so a banner request reaches the branches
            // below as "adaptive". In that mode size stays 0 and no minimum dimensions are set on
            // the container.
            if (callback.callback.equals("banner"))
                callback.callback = "adaptive";
            AdView av1 = new AdView(activity);
            av1.setTag(callback.callback);
            callback.action = av1;
            if (!app.work.AppHelper.isActivityGone(activity)) {
                container = (View) callback.view;
                AdView av = (AdView) callback.action;
                container.setVisibility(View.VISIBLE);
                ViewGroup bannerCont = container.findViewById(R.id.ads_container);
                bannerCont.removeAllViews();
                String mode = (String) av.getTag();
                String adId = admobSlot.bannerAdUnitId;
                size = 0;
                int height = 50;

                // A rect reserves 300 by 250 dp in the container before the ad arrives.
                if (mode.equals("rect")) {
                    adId = admobSlot.rectBannerAdUnitId;
                    size = app.work.AppHelper.dpToPixels(300);
                    height = 250;
                    bannerCont.setMinimumHeight(app.work.AppHelper.dpToPixels(height));
                    bannerCont.setMinimumWidth(size);
                } else if (mode.equals("banner")) {
                    size = app.work.AppHelper.dpToPixels(320);
                    bannerCont.setMinimumHeight(app.work.AppHelper.dpToPixels(height));
                    bannerCont.setMinimumWidth(size);
                }

                av.setAdUnitId(adId);
                AdLoadListener al = new AdLoadListener(this, activity, callback, mode);
                av.setAdListener(al);
                bannerCont.addView(av);
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.AdSize admobSize = AdSize.BANNER;
                if (((String) av.getTag()).equals("rect")) {
                    admobSize = AdSize.MEDIUM_RECTANGLE;
                } else if (((String) av.getTag()).equals("adaptive")) {
                    DisplayMetrics dm = new DisplayMetrics();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    display.getMetrics(dm);
                    float density = dm.density;
                    // The adaptive width is the screen width in dp. For example, 1080 pixels at
                    // density 2.625 gives 411, which is passed to the anchored adaptive size for
                    // the current orientation.
                    int adWidth = (int) (dm.widthPixels / density);
                    admobSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                }

                av.setAdSize(admobSize);
                av.loadAd(adRequest);
            }
        } else if (provider.equals("fb")) {
            if (facebookSlot == null) return;
            if (callback.callback.equals("rect") && facebookSlot.rectPlacementId == null) return;
            View adv;
            String placementId;
            // Any size other than "rect" is served as the 50 dp high banner with the banner
            // placement id.
            if (callback.callback.equals("rect")) {
                fbAdSize = com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
                placementId = facebookSlot.rectPlacementId;
            } else {

                fbAdSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                placementId = facebookSlot.bannerPlacementId;
            }
            adv = new com.facebook.ads.AdView(activity, placementId, fbAdSize);
            adv.setTag((String) callback.callback);
            callback.action = adv;
            if (!app.work.AppHelper.isActivityGone(activity)) {
                container = (View) callback.view;
                com.facebook.ads.AdView adView = (com.facebook.ads.AdView) callback.action;
                container.setVisibility(View.VISIBLE);
                RelativeLayout cont = container.findViewById(R.id.ads_container);
                cont.removeAllViews();
                String m1 = (String) adView.getTag();
                int width;
                int height;
                if (m1.equals("rect")) {
                    width = app.work.AppHelper.dpToPixels(300);
                    height = 250;
                } else {

                    width = app.work.AppHelper.dpToPixels(320);
                    height = 50;
                }

                // Width was already converted to pixels above; height is converted here, giving
                // 300 by 250 dp for rect and otherwise 320 by 50 dp.
                cont.setMinimumHeight(app.work.AppHelper.dpToPixels(height));
                cont.setMinimumWidth(width);
                cont.addView(adView);
                FbAdListener al=new FbAdListener(this, activity,callback,(String)adView.getTag());
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(al).build());
            }
        }
    }

    /**
     * Precedence: popup removal blocks everything. Next, a pending sureshot is tried regardless of
     * the interval. Last comes the interval-gated rotation.
     */
    public final void showInterstitial(Activity activity) {
        if (popupRemoval != null && popupRemoval.isPopupRemoved(activity))
            return;

        if (sureshotProvider != null) {
            if (tryShowInterstitial(activity, sureshotProvider)) {
                ++shownCount;
                // Cleared only on success, so a failed sureshot is tried again on the next call.
                sureshotProvider = null;
            } else {
                preloadInterstitial(activity);
            }
            return;
        }

        // The preference holds a millisecond timestamp as a string. With an interval of 300000 and
        // a stored time 200000 ms ago, diff is not above the interval and the rotation is skipped.
        // A missing preference allows showing.
        String timeStr = app.work.AppHelper.stringPreference(activity, "_sp_fullscreen_interval", null);

        boolean canShow = true;
        if(timeStr != null) {
            long lastShownMs = Long.parseLong(timeStr);
            long nowMs = System.currentTimeMillis();
            long diff = nowMs - lastShownMs;
            if(diff <= fullscreenIntervalMs) {
                canShow = false;
            }
        }

        if (canShow) {
            if (interIndex >= interRotation.length) interIndex = 0;
            // interIndex advances whether or not the show succeeds, so the next call starts at the
            // following provider. An empty rotating_inter array makes the access throw.
            if (tryShowInterstitial(activity, interRotation[interIndex++])) {
                ++shownCount;
                return;
            }
        }
        preloadInterstitial(activity);
    }

    /**
     * Starts a load for each configured provider that has no usable ad and no load in progress. It
     * sets the loading flag first so repeated calls do not start duplicate loads, and schedules a
     * 15-second TimerTask on a Timer of its own.
     */
    public final void preloadInterstitial(Activity activity) {
        if (admobSlot != null) {
            // A cached admob ad is dropped when lastShownTime is 0 or isFresh rejects it, so the
            // check below starts a new load.
            if (admobSlot.lastShownTime == 0 || !AppOpenAdManager.isFresh(admobSlot.lastShownTime)) {
                admobSlot.interstitialAd = null;
            }
        }

        if (admobSlot != null && admobSlot.interstitialAdUnitId != null &&
                admobSlot.interstitialAd == null && !admobSlot.interstitialLoading) {
            admobSlot.interstitialLoading = true;
            final Timer t1 = new Timer();
            TimerTask tt = new ResetFlagTask(admobSlot, 0);
            t1.schedule(tt, 15000);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, admobSlot.interstitialAdUnitId, adRequest,
                    new sg0(admobSlot, t1, activity, 1));
        }

        if (facebookSlot != null &&
                facebookSlot.interstitialPlacementId != null &&
                !facebookSlot.loading &&
                (facebookSlot.interstitial == null ||
                        facebookSlot.interstitial.isAdInvalidated())) {
            facebookSlot.loading = true;
            final Timer timer = new Timer();
            TimerTask task = new DownloadProgressTask(0, facebookSlot);
            timer.schedule(task, 15000L);

            // The old instance is destroyed before its replacement is created and stored in
            // facebookSlot.interstitial.
            if (facebookSlot.interstitial != null) {
                facebookSlot.interstitial.destroy();
            }

            com.facebook.ads.InterstitialAd interstitialAd1 = new com.facebook.ads.InterstitialAd(activity, facebookSlot.interstitialPlacementId);
            facebookSlot.interstitial = interstitialAd1;
            FbInterstitialListener mInterstitialAdListener=new FbInterstitialListener(facebookSlot,this,activity,timer);
            interstitialAd1.loadAd(interstitialAd1.buildLoadAdConfig().withAdListener(mInterstitialAdListener).build());
        }
    }

    /**
     * Returns whether an ad was shown. If the requested provider cannot show, the backup is tried.
     * The recursive call passes the backup as provider, so its own backup check fails and
     * recursion stops at one level.
     */
    public final boolean tryShowInterstitial(Activity activity, String provider) {
        boolean shown = false;
        if (provider.equals("admob")) {
            if (admobSlot != null && admobSlot.interstitialAd != null && AppOpenAdManager.isFresh(admobSlot.lastShownTime)) {
                admobSlot.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, activity));
                admobSlot.interstitialAd.show(activity);
                // The shown ad is released so it is not shown again and the next preload starts a
                // new one.
                admobSlot.interstitialAd = null;
                shown = true;
            }
        } else if (provider.equals("fb")) {
            if (facebookSlot != null &&
                    facebookSlot.interstitial != null &&
                    !facebookSlot.interstitial.isAdInvalidated()) {
                // The activity is kept on the slot only when it is a NewExoAct.
                if (activity instanceof NewExoAct)
                    facebookSlot.exoActivity = (NewExoAct) activity;
                facebookSlot.interstitial.show();
                shown = true;
            }
        }

        if (!shown && interBackupProvider != null && !interBackupProvider.equals(provider)) {
            shown = tryShowInterstitial(activity, interBackupProvider);
        }
        return shown;
    }

    /**
     * instanceof is false for null, so a callback without a view is ignored. Unlike replaceBanner,
     * this leaves callback.action set.
     */
    public static void destroyAd(RewardCallback callback) {
        View adView = (View) callback.action;

        if (adView instanceof AdView) {
            ((AdView) adView).destroy();
        } else if (adView instanceof com.facebook.ads.AdView) {
            ((com.facebook.ads.AdView) adView).destroy();
        }
    }

    /**
     * Only the "admob" AdView is paused; resumeAd below has the same rule, and an "fb" view is
     * left as it is.
     */
    public static void pauseAd(RewardCallback callback) {
        View adView = (View) callback.action;
        if (adView instanceof AdView) {
            ((AdView) adView).pause();
        }
    }

    public static void resumeAd(RewardCallback callback) {
        View adView = (View) callback.action;
        if (adView instanceof AdView) {
            ((AdView) adView).resume();
        }
    }


    public int shownCount;
    public String bannerProvider;
    public String interBackupProvider;
    public String bannerSizeOnRv;
    public AdHolder facebookSlot;
    public AdManager2 admobSlot;
    public AdConfig popupRemoval;
    /**
     * Provider names cycled by loadNextBanner and showInterstitial. bannerIndex and interIndex
     * point at the next entry and are wrapped to 0 before use.
     */
    public String[] bannerRotation;
    public String[] interRotation;
    public int bannerIndex;
    public int interIndex;
    public String sureshotProvider;
    public static AdManager instance;
    /**
     * Minimum gap in milliseconds between rotation interstitials, compared with differences of
     * System.currentTimeMillis.
     */
    public long fullscreenIntervalMs;
}
