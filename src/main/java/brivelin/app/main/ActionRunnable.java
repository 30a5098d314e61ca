/*
 * Runs one of several deferred actions, chosen by the integer kind and carried by a single
 * Runnable type. The target, arg and data fields hold objects for that kind, and run() casts them
 * back. Depending on the kind, billing product details become an ads-free offer message, an HTTP
 * result is applied as remote configuration or passed into a web page, a permission prompt
 * activity is opened, or a local HTTP request is answered by streaming a file. The
 * remote-configuration branch writes many static fields on other classes, so code that reads those
 * fields sees their defaults until that branch has run.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.g80;

import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v4.ClientResult;
import billing.OneTimeOffer;
import billing.PricingPhase;
import billing.ProductInfo;
import billing.SubscriptionOffer;
import app.callbacks.SignalCallback;
import app.convert.BatteryCountdownView;
import app.download.DownloadDialog;
import app.download.DownloadQueue;
import app.host.ServiceResponse;
import http.HttpResult;
import media.FilePathResolver;
import app.purchase.PurchaseFlow;
import stream.StreamRequest;
import app.speed.SlowSpeedSettings;
import app.util2.ColorUtils;
import app.util.FileUtils;
import app.util2.FileOpener;
import util.HttpRequest;
import web.HttpHeaders;
import app.webview.WvqwertWebClient;

/**
 * Each instance performs exactly one action, fixed at construction. Kinds 0 to 4 have their own
 * branches in run(), and every other value falls to the permission-prompt default branch.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the run() branch. The View constructor sets 5, which reaches the default branch.
     */
    public final int kind;
    /**
     * Kind-specific object: a ClientResult, an activity, a fragment or an HttpRequest, depending
     * on kind.
     */
    public final Object target;
    public final Object arg;
    public final Object data;

    /**
     * Builds a permission-prompt action (kind 5). The msg string becomes the intent_perm_type
     * extra in the default branch, and the view is kept in arg.
     */
    public ActionRunnable(View view, MainActivity ctx, String msg) {
        this.kind = 5;
        this.target = ctx;
        this.arg = view;
        this.data = msg;
    }

    /**
     * Its parameter order (data, target, arg, kind) differs from the field order, so callers must
     * place each object where run() will cast it for that kind.
     */
    public ActionRunnable(Object data, Object target, Object arg, int kind) {
        this.kind = kind;
        this.data = data;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each case trusts the casts it makes. A wrong object type for the chosen kind throws
        // ClassCastException here, not at construction.
        switch (this.kind) {
            case 0: {
                ClientResult result = (ClientResult) this.target;
                // Only response code 0 tries to build an offer. Any other code falls through to
                // the error display after this block.
                if (result.responseCode == 0) {
                    List<ProductInfo> details = (List<ProductInfo>) this.arg;
                    // Only the first product in the list is used. An empty list also ends in the
                    // error display.
                    if (details.size() > 0) {
                        final ProductInfo details1 = details.get(0);
                        final SignalCallback listener = (SignalCallback) this.data;
                        final MainActivity ctx = (MainActivity) listener.owner;

                        int idCounter = DownloadQueue.idCounter;
                        int accent = ColorUtils.getColor(ctx, R.color.colorAccent);
                        // toHexString gives eight hex digits for an opaque ARGB colour, and
                        // substring(2) drops the alpha pair, e.g. 0xFF3F51B5 becomes "ff3f51b5"
                        // and then "#3f51b5", usable in the font tag.
                        String colorHex = "#" + Integer.toHexString(accent).substring(2);
                        String msgStr = null;

                        // Subscriptions take their price from the first pricing phase of the first
                        // offer and append "/month". All other product types use the one-time
                        // offer price.
                        if (details1.productType.equals("subs")) {
                            List<SubscriptionOffer> phaseList = details1.subscriptionOffers;
                            if (phaseList != null && phaseList.size() > 0) {
                                SubscriptionOffer phase = phaseList.get(0);
                                List<PricingPhase> offers = (List<PricingPhase>) phase.pricingPhases.items;
                                if (offers.size() > 0) {
                                    String price = offers.get(0).formattedPrice;
                                    msgStr = "Subscribe to our monthly ads-free pack, and enjoy an uninterrupted ads-free experience, only at <font color='" + colorHex + "'>" + price + "/month.</font>";
                                }
                            }
                        } else {
                            OneTimeOffer offer = details1.oneTimeOffer();
                            if (offer != null) {
                                msgStr = com.google.android.gms.internal.play_billing.d2_2.p("Enjoy an uninterrupted ads-free experience, for a one-time payment of <font color='", colorHex, "'>") + offer.formattedPrice + ".</font>";
                            }
                        }

                        // The message is posted through the root view so the text update runs on
                        // that view's thread. The return skips the error handling below.
                        if (msgStr != null) {
                            View rootView = (View) listener.request;
                            rootView.post(new RequestTask(this, 0, msgStr));
                            return;
                        }
                    }
                }

                // Reached for a nonzero response code, an empty product list, or a product with no
                // usable offer or price. It hides the root view and shows a red error text in its
                // place.
                SignalCallback listener2 = (SignalCallback) this.data;
                View rootView2 = (View) listener2.request;
                rootView2.setVisibility(View.GONE);
                CharSequence errorText = FileUtils.fromHtmlCompat("<font color='red'>There was an error. Please retry after sometimes.</font>");
                ((TextView) listener2.result).setText(errorText);
                TextView textView = (TextView) listener2.result;
                textView.setVisibility(View.VISIBLE);
                break;
            }

            // Loads the URL string in arg into the activity's main web view.
            case 1: {
                WvqwertActivityQw activityQw = (WvqwertActivityQw) this.target;
                String urlStr = (String) this.arg;
                activityQw.mainWebView.loadUrl(urlStr);
                break;
            }

            // Passes the string in arg to the fragment's thumbnail loader.
            case 2: {
                DownloadFragment fragment = (DownloadFragment) this.target;
                fragment.loadThumbnail((String) this.arg);
                break;
            }

            // Handles a finished HTTP task: it dismisses the task's callback first, then either
            // shows the error or applies the body according to the callback tag.
            case 3: {
                final HttpTask task = (HttpTask) this.data;
                task.callback.dismiss();

                Activity fCtx = (Activity) this.target;
                HttpResult httpResult = (HttpResult) this.arg;

                // Nothing is applied when the activity is reported gone. The task's token message
                // further down is still handled either way.
                if (!(fCtx instanceof Activity) || !app.work.AppHelper.isActivityGone(fCtx)) {
                    String errorStr = (String) httpResult.error;
                    if (errorStr != null) {
                        app.work.AppHelper.showAlertDialog(fCtx, "Error", errorStr);
                    } else {
                        String action = (String) httpResult.callback;
                        // Only the two tags below do anything. Any other tag skips straight to the
                        // token message.
                        switch (action) {
                            case "http_cb_main":
                                // The static hasPendingInit flag lets the main configuration apply
                                // once per process. It is set before parsing, so a body that fails
                                // to parse is not applied again by a later callback either.
                                if ((fCtx instanceof MainActivity) && !MainActivity.hasPendingInit) {
                                    MainActivity actMain = (MainActivity) fCtx;
                                    MainActivity.hasPendingInit = true;
                                    final String body = (String) httpResult.body;

                                    try {
                                        JSONObject obj = new JSONObject(body);

                                        // optString without a fallback yields an empty string for
                                        // a missing key. Keys that pass the current static value
                                        // as fallback keep that value when absent.
                                        WvqwertActivityQw.moreQualitiesScript = obj.optString("img_show_more_qualities");
                                        BatteryCountdownView.batteryWarning = obj.optString("battery_optimization", BatteryCountdownView.batteryWarning);
                                        AppHelper.retryDelayMs = obj.optLong("receive_paused", 10000L);
                                        app.work.AppHelper.cachedString = obj.optString("tutorial_desktop");

                                        // An empty string means no image. Each non-empty one is
                                        // loaded on the UI thread by a LoadImageTask, with index 0
                                        // or 1 telling the two slots apart.
                                        final String imgOpt = obj.optString("powered_by", "");
                                        if (!imgOpt.isEmpty()) {
                                            actMain.runOnUiThread(new LoadImageTask(actMain, imgOpt, 0));
                                        }
                                        final String imgBrw = obj.optString("browse_extra", "");
                                        if (!imgBrw.isEmpty()) {
                                            actMain.runOnUiThread(new LoadImageTask(actMain, imgBrw, 1));
                                        }

                                        WvqwertActivityQw.autoReloadDelayMs = obj.optLong("restart_timer", 0L);
                                        AppHelper.remoteConfig = obj.optJSONObject("advanced_download");
                                        app.work.AppHelper.cachedJson = obj.optJSONObject("tutorial_download");
                                        obj.optJSONObject("tutorial_download_fb");
                                        WvqwertActivityQw.pageLoadScript = obj.optString("js_fragment_closed", null);
                                        WvqwertActivityQw.scrollThreshold = obj.optInt("wv_fullscreen_scroll_timer", WvqwertActivityQw.scrollThreshold);
                                        WvqwertActivityQw.mediaPlaybackGesture = obj.optBoolean("fb_media_playback_gesture", WvqwertActivityQw.mediaPlaybackGesture);
                                        WvqwertActivityQw.defaultFbUrl = obj.optString("fb_default_uri", WvqwertActivityQw.defaultFbUrl);
                                        WvqwertActivityQw.defaultIgUrl = obj.optString("ig_default_uri", WvqwertActivityQw.defaultIgUrl);
                                        WvqwertActivityQw.gamesTabUrl = obj.optString("games_url", null);
                                        // Numeric and boolean keys fall back to fixed defaults
                                        // when absent (96, 250, true), replacing any earlier
                                        // value.
                                        FilePathResolver.mp3Size = obj.optInt("ffmpeg_mp3_size", 96);
                                        DownloadDialog.dismissDelay = obj.optInt("max_file_name", 250);
                                        AppHelper.sizeToggleEnabled = obj.optBoolean("show_file_size_main", true);

                                        // The value arrives as a string and is parsed as a long. A
                                        // malformed number is only logged, and maxSeekSpan keeps
                                        // its previous value.
                                        String seekParamStr = obj.optString("seek_param_sync", null);
                                        if (seekParamStr != null) {
                                            try {
                                                ExoSeekTouchListener.maxSeekSpan = Long.parseLong(seekParamStr);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        FileOpener.refreshScript = obj.optString("js_reload", null);
                                        FileOpener.onloadScript = obj.optString("js_onload", null);
                                        FileOpener.userAgent = obj.optString("user_agent", null);
                                        WvqwertWebClient.pageFlag = obj.optBoolean("temp_js_enable", true);
                                        // A missing temp_user_agent key falls back to the desktop
                                        // browser user-agent string on the next line.
                                        WvqwertWebClient.sharedScript = obj.optString("temp_user_agent",
                                                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36");
                                        WvqwertWebClient.pagesLoaded = obj.optBoolean("temp_block_image", true);
                                        WvqwertWebClient.injectedScript = obj.optString("temp_js_onload", null);

                                        // The host list is replaced only when the array is
                                        // present. A JSONException from getString jumps to the
                                        // outer catch and skips every later key.
                                        JSONArray blockArr = obj.optJSONArray("temp_block_arr");
                                        if (blockArr != null) {
                                            WvqwertWebClient.blockedHosts = new ArrayList<>();
                                            int size = blockArr.length();
                                            for (int i = 0; i < size; i++) {
                                                String item = blockArr.getString(i);
                                                WvqwertWebClient.blockedHosts.add(item);
                                            }
                                        }

                                        // When present, the value is parsed as a long and passed
                                        // to showInAppReview together with the activity.
                                        String reviewStr = obj.optString("inapp_review", null);
                                        if (reviewStr != null) {
                                            long reviewMinutes;
                                            reviewMinutes = Long.parseLong(reviewStr);
                                            AppHelper.showInAppReview(actMain, reviewMinutes);
                                        }

                                        // Shown when the id is missing (-1) or greater than the
                                        // value intPreference returns for promotion_sid. For
                                        // example, with 3 stored, id 4 shows and id 3 does not.
                                        JSONObject promoObj = obj.optJSONObject("app_promotion");
                                        if (promoObj != null) {
                                            int promoId;
                                            promoId = promoObj.optInt("id", -1);
                                            int savedId = app.work.AppHelper.intPreference(actMain, "promotion_sid", -1);
                                            if (promoId == -1 || promoId > savedId) {
                                                AppHelper.showAppPromotion(actMain, promoObj, promoId);
                                            }
                                        }

                                        JSONObject sponsoredObj = obj.optJSONObject("sponsored_ads");
                                        if (sponsoredObj != null) {
                                            int sponId;
                                            sponId = sponsoredObj.optInt("sid", -1);
                                            int savedId = app.work.AppHelper.intPreference(actMain, "sponsored_sid", -1);
                                            if (sponId == -1 || sponId > savedId) {
                                                AppHelper.showSponsoredAdsDialog(actMain, sponsoredObj);
                                            }
                                        }

                                        // The ads object survives only if the device country is
                                        // not listed in no_ads. Setting adObj to null below turns
                                        // off every ad setup path further down.
                                        JSONObject adObj = obj.optJSONObject("ads");
                                        JSONArray noArr = obj.optJSONArray("no_ads");
                                        // ads are dropped when the user's country is listed in "no_ads"
                                        if (noArr != null) {
                                            String countryCode = null;
                                            String noType = obj.optString("no_ads_which", null);
                                            // With no no_ads_which key, the country comes from the
                                            // SIM, then the network, then the first configured
                                            // locale. Each source is trimmed, and an empty result
                                            // moves to the next source.
                                            if (noType == null) {
                                                TelephonyManager tm = (TelephonyManager) actMain.getSystemService("phone");
                                                String iso = tm != null ? tm.getSimCountryIso() : null;
                                                if (iso != null) iso = iso.trim();
                                                countryCode = (iso != null && !iso.isEmpty()) ? iso : null;
                                                if (countryCode == null) {
                                                    TelephonyManager tm2 = (TelephonyManager) actMain.getSystemService("phone");
                                                    String netIso = tm2 != null ? tm2.getNetworkCountryIso() : null;
                                                    if (netIso != null) netIso = netIso.trim();
                                                    countryCode = (netIso != null && !netIso.isEmpty()) ? netIso : null;
                                                    if (countryCode == null) {
                                                        int sdkInt = Build.VERSION.SDK_INT;
                                                        Configuration config = actMain.getResources().getConfiguration();
                                                        // From API 24 the first entry of the locale list is
                                                        // used. Older versions read the single deprecated
                                                        // locale field.
                                                        String iso2 = sdkInt >= 24 ? config.getLocales().get(0).getCountry() : config.locale.getCountry();
                                                        countryCode = iso2.trim();
                                                    }
                                                }
                                            } else {
                                                // With a named source, only that source is
                                                // consulted. An unrecognised name leaves countryCode
                                                // null, no entry can match, and ads stay enabled.
                                                byte foundCountry = -1;
                                                // The switch on hashCode, with an equals check in
                                                // each case, maps the three accepted names to 0, 1
                                                // and 2. Any other string stays at -1.
                                                switch (noType.hashCode()) {
                                                    case -1097462182:
                                                        if (noType.equals("locale")) {
                                                            foundCountry = 0;
                                                        }
                                                        break;
                                                    case 113879:
                                                        if (noType.equals("sim")) {
                                                            foundCountry = 1;
                                                        }
                                                        break;
                                                    case 1843485230:
                                                        if (noType.equals("network")) {
                                                            foundCountry = 2;
                                                        }
                                                        break;
                                                }
                                                switch (foundCountry) {
                                                    case 0: {
                                                        int sdkInt = Build.VERSION.SDK_INT;
                                                        Configuration config = actMain.getResources().getConfiguration();
                                                        String iso3 = sdkInt >= 24 ? config.getLocales().get(0).getCountry() : config.locale.getCountry();
                                                        iso3 = iso3.trim();
                                                        countryCode = (iso3 != null) ? iso3 : null;
                                                        break;
                                                    }
                                                    case 1: {
                                                        TelephonyManager tm3 = (TelephonyManager) actMain.getSystemService("phone");
                                                        String iso4 = tm3 != null ? tm3.getSimCountryIso() : null;
                                                        if (iso4 != null) iso4 = iso4.trim();
                                                        // Unlike the fallback chain, a named source accepts
                                                        // an empty trimmed value. An empty code only matches
                                                        // an empty entry in no_ads.
                                                        countryCode = (iso4 != null) ? iso4 : null;
                                                        break;
                                                    }
                                                    case 2: {
                                                        TelephonyManager tm4 = (TelephonyManager) actMain.getSystemService("phone");
                                                        String netIso2 = tm4 != null ? tm4.getNetworkCountryIso() : null;
                                                        if (netIso2 != null) netIso2 = netIso2.trim();
                                                        countryCode = (netIso2 != null) ? netIso2 : null;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (countryCode != null) {
                                                // The first match ends the scan. equalsIgnoreCase
                                                // makes "US" match "us", and a null entry never
                                                // matches.
                                                for (int i2 = 0; i2 < noArr.length(); i2++) {
                                                    String blocked = noArr.optString(i2, null);
                                                    if (countryCode.equalsIgnoreCase(blocked)) {
                                                        adObj = null;
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        // With no ads configured, the purchase flow and both ad
                                        // manager singletons are cleared, and intPreference's
                                        // string counterpart is called with "_remove" for the
                                        // open-ads id key.
                                        if (adObj == null) {
                                            PurchaseFlow.instance = null;
                                            AdManager.instance = null;
                                            app.work.AppHelper.stringPreference(actMain, "ADMOB_OPEN_ADS_ADS_ID", "_remove");
                                            AppOpenAdManager.instance = null;
                                        }

                                        if (adObj != null) {
                                            adObj.optInt("reward_milestone", 40);
                                            Long.parseLong(adObj.optString("reward_duration", String.valueOf(1800000)));
                                            // A purchase flow is created whenever an ads object
                                            // exists, before the removal check, so the remove-ads
                                            // menu can be updated from it.
                                            PurchaseFlow.instance = new PurchaseFlow(adObj);
                                            AppHelper.updateRemoveAdsMenu(actMain);
                                            String adsRemoved = app.work.AppHelper.stringPreference(actMain, "sp_ads_remove", null);
                                            // When the stored sp_ads_remove value is the marker
                                            // string, ad singletons are cleared and, if
                                            // purchase_check is true (the default), the purchase
                                            // is started again in a non-interactive mode.
                                            if ("ph_ads_removed_ok".equals(adsRemoved)) {
                                                app.work.AppHelper.stringPreference(actMain, "ADMOB_OPEN_ADS_ADS_ID", "_remove");
                                                AppOpenAdManager.instance = null;
                                                AdManager.instance = null;
                                                boolean checkOnStart = adObj.optBoolean("purchase_check", true);
                                                if (checkOnStart) {
                                                    PurchaseFlow.startPurchase(actMain, adObj, false, false, false);
                                                }
                                                // Nulling adObj here makes the block below skip open
                                                // and banner ad setup for users who removed ads.
                                                adObj = null;
                                            }
                                        }

                                        if (adObj != null) {
                                            AppHelper.setupOpenAd(actMain, adObj);
                                            AppHelper.setupBannerAd(actMain, adObj);
                                        }

                                        // Rating-on-exit info is stored in AppHelper.dialogInfo,
                                        // not shown here. It is kept when the id is below 1 or
                                        // greater than the value stored for sp_ratings_id.
                                        JSONObject rateExitObj = obj.optJSONObject("rate_exit");
                                        if (rateExitObj != null) {
                                            int rateId;
                                            rateId = rateExitObj.optInt("id", -1);
                                            int savedId = app.work.AppHelper.intPreference(actMain, "sp_ratings_id", -1);
                                            if (rateId < 1 || rateId > savedId) {
                                                DownloadItem item = AppHelper.parseDialogInfo(rateExitObj, rateId, 1);
                                                AppHelper.dialogInfo = item;
                                            }
                                        }

                                        JSONObject fileVideoObj = obj.optJSONObject("file_video");
                                        // Needs a positive id above the stored sp_file_video_id.
                                        // The mime list keeps non-null entries only, and the
                                        // resulting item waits in AppHelper.promptInfo.
                                        if (fileVideoObj != null) {
                                            int videoId;
                                            videoId = fileVideoObj.optInt("id", -1);
                                            int savedId = app.work.AppHelper.intPreference(actMain, "sp_file_video_id", -1);
                                            if (videoId > 0 && videoId > savedId) {
                                                DownloadItem videoItem = AppHelper.parseDialogInfo(fileVideoObj, videoId, 3);
                                                obj.optBoolean("dl_show", false);
                                                JSONArray mimeArr = fileVideoObj.optJSONArray("mime");
                                                if (mimeArr != null) {
                                                    videoItem.parts = new ArrayList<>();
                                                    int size = mimeArr.length();
                                                    for (int i3 = 0; i3 < size; i3++) {
                                                        String mime = mimeArr.optString(i3, null);
                                                        if (mime != null) {
                                                            videoItem.parts.add(mime);
                                                        }
                                                    }
                                                }
                                                AppHelper.promptInfo = videoItem;
                                            }
                                        }

                                        JSONObject greetObj = obj.optJSONObject("greetings");
                                        if (greetObj != null) {
                                            int greetId = greetObj.optInt("id", -1);
                                            String greetVer = greetObj.optString("ver_name");
                                            // When ver_name equals this literal, the id is forced
                                            // to 0. That fails both tests below, so no greetings
                                            // dialog is shown.
                                            if (greetVer.equals("8.1.8")) {
                                                greetId = 0;
                                            }
                                            int savedId = app.work.AppHelper.intPreference(actMain, "sp_greetings_id", -1);
                                            // -2 always shows the dialog. Otherwise the id must be
                                            // positive and above the stored value, e.g. stored 5
                                            // and id 6 shows it.
                                            if (greetId == -2 || (greetId > 0 && greetId > savedId)) {
                                                DownloadItem greetItem = AppHelper.parseDialogInfo(greetObj, greetId, 2);
                                                boolean showAd = greetObj.optBoolean("ads");
                                                greetItem.selected = showAd;
                                                app.work.AppHelper.showGreetingsDialog(actMain, greetItem);
                                            }
                                        }

                                        // The mismatched item has no id gate. Whenever the object
                                        // exists, it replaces AppHelper.alertInfo.
                                        JSONObject mismatchObj = obj.optJSONObject("mismatched");
                                        if (mismatchObj != null) {
                                            int mismatchId = mismatchObj.optInt("id", -1);
                                            DownloadItem mismatchItem = AppHelper.parseDialogInfo(mismatchObj, mismatchId, 4);
                                            AppHelper.alertInfo = mismatchItem;
                                        }

                                        JSONObject dlObj = obj.optJSONObject("dl_settings");
                                        if (dlObj != null) {
                                            FileOpener.format = dlObj.optString("dl_by_get", null);
                                            int rsetId = dlObj.optInt("reset", -1);
                                            int savedId = app.work.AppHelper.intPreference(actMain, "sp_reset_id", -1);
                                            // A reset runs only for a positive reset id above the
                                            // value stored under sp_reset_id. The two slow-speed
                                            // keys are handled before sp_reset_id is given the new
                                            // id.
                                            if (rsetId > 0 && rsetId > savedId) {
                                                app.work.AppHelper.intPreference(actMain, "sp_slow_speed_threads", -918383);
                                                app.work.AppHelper.intPreference(actMain, "sp_slow_speed_chunks", -918383);
                                                app.work.AppHelper.intPreference(actMain, "sp_reset_id", rsetId);
                                            }
                                            JSONObject headersObj = dlObj.optJSONObject("headers");
                                            if (headersObj != null) {
                                                // Headers are replaced as a whole map, not merged.
                                                // Values are read with getString, so a JSONException
                                                // here aborts the rest of the configuration.
                                                FileOpener.headers = new HashMap<>();
                                                Iterator<String> headerKeys = headersObj.keys();
                                                while (headerKeys.hasNext()) {
                                                    String key = headerKeys.next();
                                                    String val = headersObj.getString(key);
                                                    FileOpener.headers.put(key, val);
                                                }
                                            }
                                            // Buffer and partial-mismatch sizes fall back to fixed
                                            // defaults when absent.
                                            FileOpener.bufferSize = dlObj.optInt("buffer_size", 102400);
                                            FileOpener.overlapSize = dlObj.optInt("partial_mismatched_compare_size", 4);
                                            FileOpener.rewindBytes = dlObj.optInt("partial_mismatched_truncate_size", 102400);
                                            String dynamicThr = dlObj.optString("dyn_thr", null);
                                            String dynamicCh = dlObj.optString("dyn_ch", null);
                                            g80 speedConfig = new g80(dynamicThr, dynamicCh);
                                            AppHelper.slowSpeedConfig = speedConfig;
                                            boolean forceSet = dlObj.optBoolean("force_set", false);
                                            // force_set skips the stored-threads check. Otherwise
                                            // new defaults are installed only when intPreference
                                            // gives -1 for sp_slow_speed_threads.
                                            boolean hasSavedThreads = forceSet ? false : (app.work.AppHelper.intPreference(actMain, "sp_slow_speed_threads", -1) != -1);
                                            if (!hasSavedThreads) {
                                                int defaultThr = dlObj.optInt("threads_default", 1);
                                                int partialRange = dlObj.optInt("partial_download_range", -1);
                                                SlowSpeedSettings downloadTask = new SlowSpeedSettings(defaultThr, partialRange, forceSet);
                                                AppHelper.slowSpeedSettings = downloadTask;
                                            }
                                        }

                                        JSONObject dlBtnObj = obj.optJSONObject("dl_btn");
                                        if (dlBtnObj != null) {
                                            // getString throws when btn1 or btn2 is missing. That
                                            // sends control to the catch and leaves the script
                                            // fields below unassigned.
                                            g80 btnConfig = new g80(dlBtnObj.getString("btn1"), dlBtnObj.getString("btn2"));
                                            AppHelper.remoteDlConfig = btnConfig;
                                        }

                                        // js_parser becomes the script template that the
                                        // http_cb_web branch fills in with each later response.
                                        AppHelper.lastLink = obj.optString("js_parser", null);
                                        AppHelper.pendingUrl = obj.optString("js_fab", null);
                                        AppHelper.pendingName = obj.optString("js_init", null);
                                        AppHelper.sessionToken = obj.optString("js_video_check", null);
                                        FilePathResolver.extraArgs = obj.optString("ffmpeg_extra", null);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        app.work.AppHelper.getInstance().logError("JSONPARSE", e.getMessage());
                                    }
                                }
                                break;

                            // Needs a js_parser template from the main configuration and a web
                            // view activity with a live web view. Otherwise the body is dropped.
                            case "http_cb_web":
                                String lastLink = AppHelper.lastLink;
                                if (lastLink != null && (fCtx instanceof WvqwertActivityQw)) {
                                    WvqwertActivityQw activityQw = (WvqwertActivityQw) fCtx;
                                    if (activityQw.mainWebView != null) {
                                        // The body is stored under a random key so the page can
                                        // fetch it through the JavaScript bridge, instead of
                                        // inlining a possibly large string into the script.
                                        String randomKey = String.valueOf(Math.random());
                                        String body2 = (String) httpResult.body;
                                        JsBridge.DATA_HOLDER.put(randomKey, body2);
                                        String requestId = (String) httpResult.requestId;
                                        // For request id r7 and key 0.42, the placeholder becomes
                                        // {req_id:"r7",res_id:"0.42"}.
                                        String jsonReplacement = "{req_id:\"" + requestId + "\",res_id:\"" + randomKey + "\"}";
                                        // Pattern.quote makes the | characters in the placeholder
                                        // match literally instead of acting as regex alternation.
                                        // Only the first occurrence is replaced.
                                        String script = lastLink.replaceFirst(Pattern.quote("<|lee_replace|>"), jsonReplacement);
                                        String jsCall = "javascript:" + script;
                                        activityQw.mainWebView.loadUrl(jsCall);
                                    }
                                }
                                break;
                        }
                    }
                }

                // A non-null task token is shown as a message dialog after every HTTP result. When
                // the result carries an error, a generic error text replaces it, and the real
                // error only goes to the debug log.
                String msg = task.token;
                if (msg != null) {
                    String errMsg = (String) httpResult.error;
                    if (errMsg != null) {
                        Log.d("Error====>", errMsg);
                    }
                    String finalMsg = (String) httpResult.error != null ? "Error: Some error occured..." : msg;
                    app.work.AppHelper.showAlertDialog(fCtx, "Message", finalMsg);
                }
                break;
            }

            case 4:
                // Answers a request to the local HTTP server. See serveFile.
                serveFile();
                break;

            default: {
                // Clears any earlier pending action, then opens the prompt only if the root layout
                // has window focus. Without focus the permission request is dropped and
                // pendingAction stays null.
                MainActivity act1 = (MainActivity) this.target;
                act1.pendingAction = null;
                if (act1.rootLayout.hasWindowFocus()) {
                    // The pending action wraps this runnable, so the same request can be handled
                    // after the prompt activity returns its result.
                    act1.pendingAction = new TaskRunnable(1, this);
                    String perm = (String) this.data;
                    int defaultFlag = RemoteDia.defaultFlag;
                    Intent intent1 = new Intent(act1, RemoteDia.class);
                    intent1.putExtra("intent_which", "intent_perm");
                    intent1.putExtra("intent_perm_type", perm);
                    // The request code lets the activity's result handler recognise this prompt's
                    // result.
                    act1.startActivityForResult(intent1, 1823);
                }
                break;
            }
        }
    }

    /**
     * Handles one local HTTP request in order: stopped server, test ping, optional transfer
     * handling, optional SRT-to-WebVTT conversion, then a full, ranged or HEAD file response. A
     * file with no positive length gets 404.
     */
    private void serveFile() {
        RequestHandler requestHandler = (RequestHandler) data;
        HttpResponder router = requestHandler.router;
        Context context = requestHandler.context;
        HttpRequest request = (HttpRequest) this.target;
        Uri initialUri = (Uri) this.arg;

        // Once the router is stopped, every request gets 400 before its query is inspected.
        if (router.stopped) {
            HttpResponder.sendResponse(request, 400, "Error: Server stopped[main]", "text/plain");
            return;
        }

        // connection test
        boolean isTest = initialUri.getBooleanQueryParameter("test", false);
        if (isTest) {
            // Echoes the caller's host so a client can check that it reaches this server.
            String resp = "[TEST OK]: " + request.getRemoteAddress().getHostString();
            HttpResponder.sendResponse(request, 200, resp, null);
            return;
        }

        // transfer request
        String transferParam = initialUri.getQueryParameter("transfer");
        // A transfer request can be answered fully by the handler: an error with its own status, a
        // plain 200 message, or a finished flag that ends here. Otherwise it may swap in a
        // redirect URI for the file lookup below.
        if (transferParam != null) {
            ServiceResponse serviceResp = RemoteRequestHandler.handleRequest(context, initialUri, transferParam, request);
            String errMsg = (String) serviceResp.error;
            if (errMsg != null) {
                int statusCode = serviceResp.statusCode;
                HttpResponder.sendResponse(request, statusCode, errMsg, "text/plain");
                return;
            }
            String respMsg = (String) serviceResp.message;
            if (respMsg != null) {
                HttpResponder.sendResponse(request, 200, respMsg, "text/plain");
                return;
            }
            Uri payload = (Uri) serviceResp.redirectUri;
            Uri finalUri = initialUri;
            if (payload != null) {
                finalUri = payload;
            }
            boolean finished = serviceResp.finished;
            if (finished) {
                return;
            }
            initialUri = finalUri;
        }

        // Everything after this point describes the file only through the a00 fields, which the
        // SRT branch can overwrite so the converted copy is served instead.
        a00 info = new a00(context, initialUri);
        String fileExt = (String) info.d;

        // SRT subtitles are served as a WebVTT copy kept in the cache dir
        if (fileExt != null && fileExt.equals(".srt")) {
            String uriStr = (String) info.b;
            String relPath = Uri.parse(uriStr).getPath();
            String extension = (String) info.d;
            // The cached copy keeps the source file's name. A copy that already exists is reused
            // without conversion.
            File outFile = new File(context.getCacheDir(), new File(relPath).getName());

            if (!outFile.exists()) {
                // lastIndexOf throws when the path has no dot. Only paths whose info.d equals
                // ".srt" reach here.
                String baseName = relPath.substring(0, relPath.lastIndexOf("."));
                String srtPath = com.google.android.gms.internal.play_billing.d2_2.l(baseName, extension);

                OutputStreamWriter writer = null;
                BufferedReader reader = null;
                try {
                    writer = new OutputStreamWriter(new FileOutputStream(outFile));
                    reader = new BufferedReader(new FileReader(srtPath));
                    // The WebVTT header comes first. Each later line is written with a leading
                    // newline, so the file never ends with an extra blank line.
                    writer.write("WEBVTT\n");

                    boolean started = false;
                    boolean timingLine = false;
                    String prev = "";
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // a positive number after an empty line is a cue index; the next line holds its timings
                        boolean cueIndex = false;
                        try {
                            // Lines before the first positive number are skipped, which drops any
                            // leading text before the first cue. A non-numeric line only logs the
                            // parse failure.
                            if (Integer.parseInt(line) > 0) {
                                started = true;
                                cueIndex = prev.trim().isEmpty();
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }

                        if (started) {
                            if (timingLine) {
                                // Only the line right after a cue index is changed, e.g.
                                // "00:00:01,500 --> 00:00:03,000" becomes "00:00:01.500 -->
                                // 00:00:03.000". Commas in subtitle text stay.
                                line = line.replaceAll(",", ".");
                            }
                            writer.write("\n" + line);
                        }
                        prev = line;
                        // The flag carries over one iteration, so the line after the index is the
                        // one treated as the timing line.
                        timingLine = cueIndex;
                    }

                    outFile = new File(outFile.getAbsolutePath());
                    // The converted copy is removed when the JVM exits, so a cached copy lasts
                    // only for the process.
                    outFile.deleteOnExit();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    // On a read or write failure the null file makes the block below keep the
                    // original info, so the raw SRT is served.
                    outFile = null;
                } finally {
                    try {
                        if (writer != null) {
                            writer.flush();
                            writer.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (outFile != null) {
                // Points name, length and location at the converted copy, so its MIME type and
                // length describe the WebVTT file.
                info.a = outFile.getName();
                long len = outFile.length();
                info.c = len;
                Uri fileUri = Uri.fromFile(outFile);
                String fUri = fileUri.toString();
                info.b = fUri;
            }
        }

        long fileSize = info.c;
        int errorCode = 404;
        String errorMsg = "Error: Unknown file[main]";
        // The value from info.c must be positive. Zero or negative falls to the 404 at the end.
        if (fileSize > 0) {
            try {
                String durationParam = initialUri.getQueryParameter("duration");
                String downloadType = initialUri.getQueryParameter("download");
                HttpHeaders responseHeaders = request.getResponseHeaders();
                String mime = (String) info.a;
                String mimeType = FileUtils.getMimeTypeForName(mime);
                // Unknown names are served as a generic binary type.
                if (mimeType == null) {
                    mimeType = "application/octet-stream";
                }
                long startOffset = -1L;
                String method = request.getMethod();
                // HEAD gets the full-file headers with status 200 and no body, and nothing is
                // streamed.
                if ("HEAD".equalsIgnoreCase(method)) {
                    HttpResponder.setCorsHeaders(responseHeaders, mimeType, info.c);
                    request.sendResponseHeaders(200, 0L);
                    return;
                }

                String rangeHeader = request.getRequestHeaders().getFirst("Range");
                if (rangeHeader != null) {
                    // ByteRange parses the Range header against the total size. A -1 bound or a
                    // length below 1 gets 416 with no body.
                    ByteRange range = new ByteRange(rangeHeader, fileSize);
                    long start = range.firstByte;
                    long end = range.lastByte;
                    long chunkLen = range.length;
                    if (start == -1L || end == -1L || chunkLen < 1) {
                        HttpResponder.setCorsHeaders(responseHeaders, mimeType, info.c);
                        request.sendResponseHeaders(416, 0L);
                        return;
                    }
                    // startOffset stays -1 for a full response. Here it takes the range's start,
                    // so streaming begins at that byte.
                    startOffset = range.start;
                    HttpResponder.setCorsHeaders(responseHeaders, mimeType, chunkLen);
                    // With firstByte 0 and lastByte 1023 on a 5000-byte file, the header reads
                    // "bytes 0-1023/5000".
                    responseHeaders.add("Content-Range", "bytes " + start + "-" + end + "/" + info.c);
                    // A download parameter adds a Content-Disposition header, using the name query
                    // parameter or, when absent, the value in info.a.
                    if (downloadType != null) {
                        String fileName = initialUri.getQueryParameter("name");
                        if (fileName == null) {
                            fileName = (String) info.a;
                        }
                        HttpResponder.setContentDisposition(request.getResponseHeaders(), downloadType, fileName);
                    }
                    if (durationParam != null) {
                        // The duration is URI-encoded so any value stays legal as a header value.
                        String enc = Uri.encode(durationParam);
                        responseHeaders.add("duration", enc);
                    }
                    request.sendResponseHeaders(206, chunkLen);
                    // From here on fileSize holds the ranged length, so the stream below copies
                    // only the requested chunk.
                    fileSize = chunkLen;
                } else {
                    HttpResponder.setCorsHeaders(responseHeaders, mimeType, fileSize);
                    if (downloadType != null) {
                        String fileName = initialUri.getQueryParameter("name");
                        if (fileName == null) {
                            fileName = (String) info.a;
                        }
                        HttpResponder.setContentDisposition(request.getResponseHeaders(), downloadType, fileName);
                    }
                    if (durationParam != null) {
                        String enc = Uri.encode(durationParam);
                        responseHeaders.add("duration", enc);
                    }
                    request.sendResponseHeaders(200, fileSize);
                }
                // Streams from the response body, starting at startOffset (or -1 for a full file)
                // and copying fileSize bytes.
                StreamRequest streamReq = new StreamRequest(request.getResponseBody(), (String) info.b, startOffset, fileSize);
                HttpResponder.streamFile(context, streamReq);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                HttpResponder.sendResponse(request, 400, "Error: Request ended", "text/plain");
            }
        }

        // Reached only when the file length is not positive. It reports the unknown file with 404.
        HttpResponder.sendResponse(request, errorCode, errorMsg, "text/plain");
    }
}
