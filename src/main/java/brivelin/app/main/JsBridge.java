/*
 * Exposes methods, each marked @JavascriptInterface, that JavaScript in the WvqwertActivityQw
 * WebView can call. The WebView calls them on a background thread. Methods that act on the screen
 * therefore wrap their arguments in a task object tagged with an integer kind (JsBridgeTask,
 * WebViewTask, DialogTaskRunnable, UiUpdateTask and others) and hand it to runOnUiThread, where
 * that task works against this bridge. Getters return activity fields, FileOpener user-agent
 * strings, clipboard text or preferences directly. Several methods first return early when
 * AppHelper.isActivityGone reports the activity gone.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import app.Dialog2;
import app.util2.FileOpener;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import options.OptionHolder;
import remote.DispatchTask;

import java.util.HashMap;

public final class JsBridge {
    public final WvqwertActivityQw activity;
    public Dialog2 callback;
    public static final String INTERFACE = "MYFBJS";
    public static final String JS_REPLACEMENT = "<|lee_replace|>";
    /**
     * This map is static, so its values last for the process and are shared by every bridge and
     * page. setData ignores a null key or value, and getData can remove an entry as it reads it.
     */
    public static HashMap<String, String> DATA_HOLDER = new HashMap<>();

    public JsBridge(WvqwertActivityQw activity) {
        this.activity = activity;
    }

    /**
     * Cannot be called from JavaScript. Unless activity.t().C() exceeds 1, it makes the fragment
     * container fill its parent (height -1 is MATCH_PARENT), hides the FAB, and gives the bottom
     * navigation a negative bottom margin of one action-bar size, shifting it down by that height.
     */
    public static final void DL_BTN_CLICK(WvqwertActivityQw activity) {
        if (activity.t().C() > 1) {
            return;
        }
        activity.fragmentContainer.getLayoutParams().height = -1;
        activity.fabButton.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams navParams = (RelativeLayout.LayoutParams) activity.bottomNav.getLayoutParams();
        navParams.bottomMargin = -activity.getResources().getDimensionPixelSize(R.dimen.cxwbv_actionBarSize);
    }

    /**
     * Returns early when the activity is gone; otherwise a JsBridgeTask of kind 4 receives the
     * message on the UI thread.
     */
    @android.webkit.JavascriptInterface
    public final void alert(String message) {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new JsBridgeTask(this, message, 4));
    }


    @android.webkit.JavascriptInterface
    public final void alert_customized(final String title, final String message) {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new DialogTaskRunnable(this, title, message, 0));
    }


    /**
     * Unlike alert, this method makes no isActivityGone check before posting.
     */
    @android.webkit.JavascriptInterface
    public final void change_fb_bg(String message) {
        JsBridgeTask job = new JsBridgeTask(this, message, 6);
        this.activity.runOnUiThread(job);
    }


    @android.webkit.JavascriptInterface
    public final void cp_dia(boolean ref) {
        OptionHolder job = new OptionHolder(5, this, ref);
        this.activity.runOnUiThread(job);
    }



    /**
     * All seven arguments arrive as strings, useDb included, and are passed unchanged to a
     * DownloadStartTask on the UI thread.
     */
    @android.webkit.JavascriptInterface
    public final void download(String url, String saveAs, String callback, String id, String filePath, String cacheKey, String useDb) {
        DownloadStartTask job = new DownloadStartTask(this, url, saveAs, callback, id, filePath, cacheKey, useDb);
        this.activity.runOnUiThread(job);
    }


    @android.webkit.JavascriptInterface
    public final void erase_and_load(String url) {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new JsBridgeTask(this, url, 7));
    }

    @android.webkit.JavascriptInterface
    public final void ffmpegCmd(String ffmpegCmd) {
    }

    /**
     * Returns null for an unknown key. The entry is removed only when it exists and clearIt is
     * true, so getData(k, true) returns the value once.
     */
    @android.webkit.JavascriptInterface
    public final String getData(String key, boolean clearIt) {
        String value = DATA_HOLDER.get(key);
        boolean canClear = value != null && clearIt;
        if (canClear)
            DATA_HOLDER.remove(key);
        return value;
    }


    /**
     * Reads only the first clip item: its text if present, otherwise its URI as a string, trimmed
     * in either case. Returns null when the clipboard holds no clip or the item has neither text
     * nor URI.
     */
    @android.webkit.JavascriptInterface
    public final String get_clip_data() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null) {
            return null;
        }
        ClipData.Item item = clip.getItemAt(0);
        CharSequence itemText = item.getText();
        String text;
        if (itemText != null) {
            text = itemText.toString();
        } else {
            Uri uri = item.getUri();
            if (uri == null)
                return null;
            text = uri.toString();
        }

        return text.trim();
    }

    /**
     * lastUrl and currentUrl are read straight from the activity's fields on the calling thread.
     */
    @android.webkit.JavascriptInterface
    public final String get_loaded_uri() {
        return this.activity.lastUrl;
    }

    @android.webkit.JavascriptInterface
    public final String get_ori_ua() {
        return FileOpener.originalUa;
    }

    @android.webkit.JavascriptInterface
    public final String get_original_uri() {
        return this.activity.currentUrl;
    }

    @android.webkit.JavascriptInterface
    public final String get_ua() {
        return FileOpener.userAgent;
    }


    /**
     * WebViewTask kinds used by this bridge: 0 here, 5 in hide_fb_login, 1 in show_loader, 2 in
     * hide_loader, 4 in restart_dia and 3 in stop_loading_temp.
     */
    @android.webkit.JavascriptInterface
    public final void hide_ads_fullscreen() {
        WebViewTask job = new WebViewTask(this, 0);
        this.activity.runOnUiThread(job);
    }


    @android.webkit.JavascriptInterface
    public final void hide_fb_login() {
        WebViewTask job = new WebViewTask(this, 5);
        this.activity.runOnUiThread(job);
    }

    @android.webkit.JavascriptInterface
    public final void hide_loader() {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new WebViewTask(this, 2));
    }


    @android.webkit.JavascriptInterface
    public final void interface_callback(String text) {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new JsBridgeTask(this, text, 5));
    }


    @android.webkit.JavascriptInterface
    public final void launch_app(String st1, String st2) {
        DialogTaskRunnable job = new DialogTaskRunnable(this, st1, st2, 1);
        this.activity.runOnUiThread(job);
    }


    /**
     * Clears isReloadPending at once on the calling thread, before the DispatchTask of kind 11,
     * which carries the URL and the flag, is posted.
     */
    @android.webkit.JavascriptInterface
    public final void load_on_temp(String varUrl, int appandIt) {
        final WvqwertActivityQw activity = this.activity;
        activity.isReloadPending = false;
        activity.runOnUiThread(new DispatchTask(this, varUrl, appandIt, 11,0));
    }

    @android.webkit.JavascriptInterface
    public final void load_on_temp_js(String url) {
        JsBridgeTask job = new JsBridgeTask(this, url, 2);
        this.activity.runOnUiThread(job);
    }

    /**
     * The one-argument form posts JsBridgeTask kind 1 instead of the DispatchTask used by the
     * two-argument form.
     */
    @android.webkit.JavascriptInterface
    public final void load_on_temp(String url) {
        JsBridgeTask job = new JsBridgeTask(this, url, 1);
        this.activity.runOnUiThread(job);
    }


    @android.webkit.JavascriptInterface
    public final void modify_ads_fullscreen(String num) {
        JsBridgeTask job = new JsBridgeTask(this, num, 0);
        this.activity.runOnUiThread(job);
    }


    /**
     * Only stores the four flags on the activity, on the calling thread; no task is posted.
     */
    @android.webkit.JavascriptInterface
    public final void restart_app(boolean scrolling,
                                  boolean clearDiskCache,
                                  boolean fullScreen,
                                  boolean hideNav) {
        final WvqwertActivityQw activity = this.activity;
        activity.isScrolling = scrolling;
        activity.clearDiskCache = clearDiskCache;
        activity.isFullscreen = fullScreen;
        activity.isNavHidden = hideNav;
    }

    @android.webkit.JavascriptInterface
    public final void restart_dia() {
        WebViewTask job = new WebViewTask(this, 4);
        this.activity.runOnUiThread(job);
    }


    /**
     * Stores the title and message texts on the activity without posting a task.
     */
    @android.webkit.JavascriptInterface
    public final void restart_str(String titleVal, String reinstallVal) {
        final WvqwertActivityQw activity = this.activity;
        activity.fbNotWorkingTitle = titleVal;
        activity.fbNotWorkingMessage = reinstallVal;
    }


    /**
     * A null key or value is dropped silently; an existing key is overwritten.
     */
    @android.webkit.JavascriptInterface
    public final void setData(String keyWrd, String valuestr) {
        if (keyWrd == null || valuestr == null)
            return;

        DATA_HOLDER.put(keyWrd, valuestr);
    }

    @android.webkit.JavascriptInterface
    public final void setWebviewUa(String str) {
        JsBridgeTask job = new JsBridgeTask(this, str, 3);
        this.activity.runOnUiThread(job);
    }


    /**
     * The ad sizes and unit id arrive as strings and go to UiUpdateTask kind 1; show_fb_login uses
     * kind 0 of the same task.
     */
    @android.webkit.JavascriptInterface
    public final void show_ads_fullscreen(String ads_small_val, String ads_large_val, String fs_ad_unit_id) {
        UiUpdateTask job = new UiUpdateTask(this, ads_small_val, ads_large_val, fs_ad_unit_id, 1);
        this.activity.runOnUiThread(job);
    }


    @android.webkit.JavascriptInterface
    public final void show_fb_login(String app_name_new, String app_name, String label) {
        UiUpdateTask job = new UiUpdateTask(this, app_name_new, app_name, label, 0);
        this.activity.runOnUiThread(job);
    }

    @android.webkit.JavascriptInterface
    public final void show_loader() {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new WebViewTask(this, 1));
    }


    /**
     * All six strings are passed to a ShowDialogTaskRunnable after the activity-gone check.
     */
    @android.webkit.JavascriptInterface
    public final void show_tutorial(String title, String text, String positiveButtonText, String negativeButtonText, String type, String id) {
        final Activity activity = this.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        activity.runOnUiThread(new ShowDialogTaskRunnable(this, title, text, positiveButtonText, negativeButtonText, type, id));
    }


    /**
     * def_val must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException otherwise; for example, "0" gives a default of 0.
     */
    @android.webkit.JavascriptInterface
    public final int sp_int(String keyWord, String def_val) {
        return app.work.AppHelper.intPreference((Context) activity, keyWord,  Integer.parseInt(def_val));
    }

    @android.webkit.JavascriptInterface
    public final String sp_str(String keyWord, String def_val) {
        return app.work.AppHelper.stringPreference(activity, keyWord, def_val);
    }

    @android.webkit.JavascriptInterface
    public final void stop_loading_temp() {
        WebViewTask job = new WebViewTask(this, 3);
        this.activity.runOnUiThread(job);
    }
}
