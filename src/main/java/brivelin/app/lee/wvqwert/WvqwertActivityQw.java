/*
 * Hosts the browser screen: a main WebView for browsing, a hidden temporary WebView, an address
 * bar that switches between a read-only label and an edit field, a bottom navigation bar and a
 * fragment stack shown over the page. onCreate reads the launch intent to pick the start URL,
 * wires both WebViews from static settings on this class and on helper classes, and may start a
 * one-shot timer. Fragment pops, address-bar editing and WebView history all share the
 * back-navigation path, and showNavBarAnimated is the common step that restores the page once the
 * fragment stack empties. onDestroy releases the timer, listeners and both WebViews.
 */
package brivelin.app.lee.wvqwert;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y_2;

import actions.DialogActionListener;

import anim.ViewUpdateListener;

import app.webview.AdCallback;
import app.webview.ActivityRunnable;
import app.webview.DownloadStartListener;
import app.webview.FbLoginHelper;
import app.webview.LinkLongClickListener;
import app.webview.TempJsInterface;
import app.webview.WvqwertChromeClient;
import app.webview.WvqwertWebClient;

import app.ClickListener;
import app.BaseToolbarActivity;
import app.DialogBuilder;

import app.callbacks.FragmentStack;

import app.files.DelegateAdapter;
import app.files.NavSelectionListener;

import app.insets.ViewElevation;

import app.tasks.DispatchRunnable;

import app.util2.FileOpener;
import app.util2.FileUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brivelin.app.main.AppHelper;
import brivelin.app.main.IoUtils;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.DownloadProgressTask;
import brivelin.app.main.InstafbAppSettingsActivityQw;
import brivelin.app.main.JsBridge;
import brivelin.app.main.R;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;

import java.util.Timer;


import scroll.ScrollHandler;

import setup.ActivitySetupHelper;

public class WvqwertActivityQw extends BaseToolbarActivity
{
    public static String pendingUrl;
    /**
     * When above zero, onCreate schedules a single DownloadProgressTask after this many
     * milliseconds; zero or negative schedules nothing.
     */
    public static long autoReloadDelayMs;
    /**
     * Injected as a javascript: URL into the main page each time showNavBarAnimated runs; null
     * skips injection.
     */
    public static String pageLoadScript;
    /**
     * Non-null makes onCreate select the games tab and post an extra ActivityRunnable; null
     * selects the folder tab.
     */
    public static String gamesTabUrl;

    /**
     * Only a value above 50 makes onCreate create a ScrollHandler, so the default of 1000 enables
     * it.
     */
    public static int scrollThreshold = 1000;
    /**
     * Start page used when the intent carries no intent_uri_str and intent_is_ig is false.
     */
    public static String defaultFbUrl = "https://m.facebook.com/watch";
    /**
     * Start page used when the intent carries no intent_uri_str and intent_is_ig is true.
     */
    public static String defaultIgUrl = "https://www.instagram.com/reels";
    public static boolean enableTouchFeedback = true;
    /**
     * Passed straight to setMediaPlaybackRequiresUserGesture on the main WebView.
     */
    public static boolean mediaPlaybackGesture = true;
    public static String moreQualitiesScript;

    public boolean clearDiskCache = true;
    public String fbNotWorkingTitle = "Facebook Website Not Working?";
    public String fbNotWorkingMessage = "If Facebook website is not working properly (like refresh not working, button clicking not working, etc), click the [RESTART APP] button to restart the app.";
    /**
     * Owned by this activity; onDestroy cancels it and sets it to null.
     */
    public Timer reloadTimer;

    public String downloadUrl;
    /**
     * Updated only by loadPage, not by navigation inside the page.
     */
    public String currentUrl;
    public boolean isPaused;
    public boolean isScrolling;
    public boolean openedFromInstagram;
    public boolean isFullscreen;
    public boolean isNavHidden;
    public FloatingActionButton fabButton;
    public BottomNavigationView bottomNav;
    public RelativeLayout webActContainer;
    public FrameLayout fragmentContainer;
    public TextView addressBarText;
    public CustomEditText addressEditText;
    public ImageButton clearButton;
    public ImageView navLockIcon;
    public ProgressBar loadingBar;
    public WebView mainWebView, tempWebView;
    public y_2 navBarViews;
    public FbLoginHelper fbLoginHelper;
    public ScrollHandler scrollListener;

    public boolean isReloadPending;
    public String lastUrl;

    /**
     * onDestroy removes this from the main WebView's callbacks, so any code that schedules it must
     * post it on mainWebView.
     */
    public final ActivityRunnable hideNavBarTask = new ActivityRunnable(this, 0);

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an activity; a
     * missing package shows a message dialog instead of throwing.
     */
    public static void launchApp(Context context, String packageName, String appName)
    {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null)
        {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
        else
        {
            FileUtils.showMessageDialog(context, "Message", "Sorry, " + appName + " app is not installed.");
        }
    }

    /**
     * Pops every fragment entry first so the page is not hidden. With two entries it pops twice
     * and calls showNavBarAnimated once; with none it skips the restore.
     */
    public final void loadPage(String url)
    {
        FragmentStack fragmentStack = getFragmentStack();
        int count = fragmentStack.getEntryCount();
        for (int i = 0; i < count; i++)
        {
            fragmentStack.popBackStack();
        }
        if (count > 0)
        {
            showNavBarAnimated();
        }
        // Shows the progress bar at 5 before the load starts, so feedback appears immediately.
        loadingBar.setProgress(5);
        loadingBar.setVisibility(View.VISIBLE);
        currentUrl = url;
        mainWebView.loadUrl(url);
    }

    /**
     * Edit mode counts as shown if either the edit field or its clear button is visible.
     */
    public final boolean isAddressBarShown()
    {
        return addressEditText.getVisibility() == View.VISIBLE || clearButton.getVisibility() == View.VISIBLE;
    }

    /**
     * A null url falls back to the WebView's current URL, and a null view skips hiding the
     * keyboard, as onBackPressed does.
     */
    public final void exitAddressEdit(View view, String url)
    {
        if (url == null)
        {
            url = mainWebView.getUrl();
        }
        if (view != null)
        {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        y_2 navBar = navBarViews;
        if (navBar != null)
        {
            ((View) navBar.a).setVisibility(View.VISIBLE);
            ((View) navBar.b).setVisibility(View.VISIBLE);
            ((View) navBar.c).setVisibility(View.VISIBLE);
            ((ImageButton) navBar.d).setImageDrawable((Drawable) navBar.e);
        }
        // Focus is cleared before the edit field is hidden so it does not keep input focus while
        // gone.
        addressEditText.clearFocus();
        addressBarText.setText(url);
        addressEditText.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        addressBarText.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes the fragment-shown state: onResume skips resuming the WebView while fragments are
     * stacked, so it is resumed here, and the fragment container's height is collapsed to 0.
     */
    public final void showNavBarAnimated()
    {
        if (mainWebView != null)
        {
            mainWebView.onResume();
        }
        fragmentContainer.getLayoutParams().height = 0;
        fabButton.setVisibility(View.VISIBLE);
        // slide the bottom navigation back in from below
        int[] offsets = {-getResources().getDimensionPixelSize(R.dimen.cxwbv_actionBarSize), 0};
        ValueAnimator animator = ValueAnimator.ofInt(offsets);
        animator.setDuration(500L);
        animator.addUpdateListener(new ViewUpdateListener(2, bottomNav));
        animator.start();
        if (pageLoadScript != null)
        {
            mainWebView.loadUrl("javascript:" + pageLoadScript);
        }
    }

    /**
     * Click handler for the address label; a null or whitespace-only URL leaves edit mode off.
     */
    public void addres_bar_click(View view)
    {
        String url = mainWebView.getUrl();
        if (url == null)
        {
            return;
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty())
        {
            return;
        }
        y_2 navBar = navBarViews;
        if (navBar != null)
        {
            ((View) navBar.a).setVisibility(View.GONE);
            ((View) navBar.b).setVisibility(View.GONE);
            ((View) navBar.c).setVisibility(View.GONE);
            ((ImageButton) navBar.d).setImageDrawable((Drawable) navBar.f);
        }
        addressEditText.setText(trimmed);
        // Hides the clicked label so only the edit field shows.
        view.setVisibility(View.GONE);
        addressEditText.setVisibility(View.VISIBLE);
        // Selects the whole URL so typing replaces it.
        addressEditText.setSelection(0, trimmed.length());
        addressEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
        {
            inputManager.showSoftInput(addressEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Pops one fragment, and restores the page only when that pop emptied the stack (count was 1).
     */
    public void fragment_back(View view)
    {
        FragmentStack fragmentStack = getFragmentStack();
        int count = fragmentStack.getEntryCount();
        if (count > 0)
        {
            fragmentStack.popBackStack();
            if (count == 1)
            {
                showNavBarAnimated();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wvqwert_webview_act1_qw);
        // Storage roots are initialised only when not already set up, so repeated launches skip
        // it.
        if (app.util.FileUtils.isStorageUninitialized())
        {
            app.util.FileUtils.initStorageRoots(this);
        }
        final Intent intent = getIntent();

        if (intent.getBooleanExtra("intent_fb_not_installed", false))
        {
            String title = "HOW TO DOWNLOAD";
            String message = "Hello, looks like Facebook app is not intalled yet in your phone. But dont worry, you can still download videos without it. \n\n" + "Just browse any videos you want download, and then on the video page, click on the DOWNLOAD BUTTON at the bottom right.";

            FileUtils.showMessageDialog(this, title, message);
        }

        if (intent.getBooleanExtra("intent_fb_dl", false))
        {
            // A download launch copies AppHelper.sessionToken into downloadUrl before anything
            // loads.
            downloadUrl = AppHelper.sessionToken;
        }

        openedFromInstagram = intent.getBooleanExtra("intent_is_ig", false);
        String url = (String) intent.getStringExtra("intent_uri_str");
        // The intent URL wins; otherwise the intent_is_ig flag picks one of the two default pages.
        if (url == null)
        {
            if (openedFromInstagram) url = defaultIgUrl;
            else url = defaultFbUrl;
        }

        fragmentContainer = findViewById(R.id.fragment);
        webActContainer = findViewById(R.id.cxwbv_web_act);
        navLockIcon = findViewById(R.id.cxwbv_nav_bar_lock);
        addressBarText = findViewById(R.id.cxwbv_nav_bar_address_bar);
        addressEditText = findViewById(R.id.cxwbv_nav_bar_edittext);
        loadingBar = findViewById(R.id.cxwbv_progress);
        clearButton = findViewById(R.id.cxwbv_nav_bar_clear);
        mainWebView = findViewById(R.id.cxwbv_webview);
        bottomNav = findViewById(R.id.cxwbv_navigation);
        fabButton = findViewById(R.id.cxwbv_fab);
        navBarViews = new y_2(this);
        fbLoginHelper = new FbLoginHelper(findViewById(R.id.fb_login), this);

        // A large elevation stacks the fragment container above lower-elevation siblings.
        ViewElevation.setElevation(fragmentContainer, 1000.0F);

        // Schedules the one-shot task only when a positive delay is configured.
        if (autoReloadDelayMs > 0)
        {
            DownloadProgressTask timerTask = new DownloadProgressTask(4, this);

            int retry = 0;

            // try up to three times to start the timer
            while (true)
            {
                Timer tmp = new Timer();
                try
                {
                    tmp.schedule(timerTask, autoReloadDelayMs);
                }
                catch (IllegalStateException exc)
                {
                    IoUtils.cancelTimer(tmp);
                    if ((retry += 1) < 3) continue;
                    tmp = null;
                }
                reloadTimer = tmp;
                break;
            }
        }

        addressEditText.setOnKeyImeListener(new DelegateAdapter(26, this));

        // temp webview setup
        tempWebView = findViewById(R.id.cxwbv_temp_webview);
        // Page scripts in the temporary WebView reach TempJsInterface through the global name
        // TEMPJS.
        tempWebView.addJavascriptInterface(new TempJsInterface(this), "TEMPJS");

        // setAcceptThirdPartyCookies only exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(tempWebView, true);

        WebSettings tempSettings = tempWebView.getSettings();
        // The temporary view takes its user agent, JavaScript switch and image blocking from
        // static WvqwertWebClient fields; a null user agent keeps the WebView default.
        String tempUserAgent = WvqwertWebClient.sharedScript;
        if (tempUserAgent != null) tempSettings.setUserAgentString(tempUserAgent);
        tempSettings.setJavaScriptEnabled(WvqwertWebClient.pageFlag);
        if (WvqwertWebClient.pagesLoaded)
        {
            tempSettings.setLoadsImagesAutomatically(false);
            tempSettings.setBlockNetworkImage(true);
        }
        tempSettings.setDomStorageEnabled(true);
        tempSettings.setDatabaseEnabled(true);
        tempWebView.setWebViewClient(new WvqwertWebClient(this, 0));

        addressBarText.setText(url);

        new ActivitySetupHelper(this);

        fabButton.setOnTouchListener(new AdCallback(this));
        fabButton.setOnLongClickListener(new LinkLongClickListener(this, 1));

        // main webview setup
        // add Javascript interface
        mainWebView.addJavascriptInterface(new JsBridge(this), "MYFBJS");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(mainWebView, true);
        WebSettings mainSettings = mainWebView.getSettings();
        // The built-in user agent is recorded every time, but FileOpener.userAgent is filled only
        // when still null, so a static value set earlier persists across activity instances.
        String defaultMainUserAgent = FileOpener.defaultUserAgent = mainSettings.getUserAgentString();
        if (FileOpener.userAgent == null) FileOpener.userAgent = defaultMainUserAgent;
        mainSettings.setUserAgentString(FileOpener.userAgent);
        // wv settings (fb)
        mainSettings.setMediaPlaybackRequiresUserGesture(mediaPlaybackGesture);
        mainSettings.setJavaScriptEnabled(true);
        mainSettings.setUseWideViewPort(true);
        mainSettings.setLoadWithOverviewMode(true);
        mainSettings.setDomStorageEnabled(true);
        mainSettings.setDatabaseEnabled(true);

        // Without a ScrollHandler, onDestroy has no scroll listener to remove.
        if (scrollThreshold > 50)
        {
            scrollListener = new ScrollHandler(this);
        }
        // Client 1 goes to the main view and client 0 to the temporary one, so one
        // WvqwertWebClient class serves both views by mode.
        WvqwertChromeClient webChromeClient = new WvqwertChromeClient(this);
        mainWebView.setWebChromeClient(webChromeClient);
        mainWebView.setWebViewClient(new WvqwertWebClient(this, 1));
        mainWebView.setDownloadListener(new DownloadStartListener(this));

        // Posting defers the start-URL work to the main view's message queue, so it runs after
        // onCreate returns.
        mainWebView.post(new DispatchRunnable(this, 18, url));
        tempWebView.post(new ActivityRunnable(this, 1));

        // The selected item is set before the listener is attached, so this initial choice does
        // not reach NavSelectionListener.
        bottomNav.setSelectedItemId(gamesTabUrl != null ? R.id.games_tab : R.id.cxwbv_bnav_folder);
        bottomNav.setOnItemSelectedListener(new NavSelectionListener(23, this));
        if (gamesTabUrl != null) bottomNav.post(new ActivityRunnable(this, 2));

        addressBarText.setOnClickListener(new ClickListener(17, this));
        mainWebView.setOnLongClickListener(new LinkLongClickListener(this, 0));

        // The main WebView requests focus last, so it ends up holding focus.
        tempWebView.requestFocus();
        mainWebView.requestFocus();
    }

    @Override
    public final void onDestroy()
    {
        // The timer is cancelled first so its task cannot fire while the views are being torn
        // down.
        Timer timer = reloadTimer;
        if (timer != null)
        {
            IoUtils.cancelTimer(timer);
            reloadTimer = null;
        }
        if (mainWebView != null)
        {
            // Loading about:blank stops the current page before teardown.
            mainWebView.loadUrl("about:blank");
            mainWebView.removeCallbacks(hideNavBarTask);
            ScrollHandler handler = scrollListener;
            if (handler != null)
            {
                ((WvqwertActivityQw) handler.activity).mainWebView.getViewTreeObserver()
                        .removeOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) handler.scrollChangedListener);
            }
            // Each WebView is detached from its parent before destroy is called.
            webActContainer.removeView(mainWebView);
            mainWebView.destroy();
        }
        if (tempWebView != null)
        {
            tempWebView.loadUrl("about:blank");
            webActContainer.removeView(tempWebView);
            tempWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the main WebView's back/forward history from the Bundle filled in
        // onSaveInstanceState.
        mainWebView.restoreState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the main WebView's history into the Bundle so onRestoreInstanceState can restore
        // it.
        mainWebView.saveState(outState);
    }

    @Override
    public final void onPause()
    {
        // Pauses the main WebView before the base class pause runs.
        if (mainWebView != null) mainWebView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // While fragments cover the page the WebView stays paused; showNavBarAnimated resumes it
        // when the stack empties.
        if (getFragmentStack().getEntryCount() > 0) return;

        if (mainWebView != null) mainWebView.onResume();
    }

    public void clear_add_bar(View view)
    {
        // Hides the clear button itself and empties the edit field.
        view.setVisibility(View.GONE);
        addressEditText.setText(null);
    }

    public void dl_stat_btn(View view)
    {
        startActivity(new Intent(this, DlqwertActivityQw.class));
    }

    /**
     * Needs a pending script in AppHelper and a live WebView; AppHelper.pendingName, if set, runs
     * before AppHelper.pendingUrl. Otherwise a dialog asks the user to reopen the browser.
     */
    public void fab_btn(View view)
    {
        if (AppHelper.pendingUrl != null)
        {
            if (mainWebView != null)
            {
                String preScript = AppHelper.pendingName;
                if (preScript != null)
                {
                    mainWebView.loadUrl("javascript:".concat(preScript));
                }
                mainWebView.loadUrl("javascript:" + AppHelper.pendingUrl);
                return;
            }
        }
        FileUtils.showMessageDialog(this, "Message", "Please close the browser and re-open it again");
    }

    public void misc(View view)
    {
        startActivity(new Intent(this, InstafbAppSettingsActivityQw.class));
    }

    @Override
    public final boolean onCreateOptionsMenu
        (Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Only download intents act here; they take a fresh token and load the given URL through
        // loadPage, which also clears any fragments.
        if (intent.getBooleanExtra("intent_fb_dl", false))
        {
            downloadUrl = AppHelper.sessionToken;
            loadPage(intent.getStringExtra("intent_uri_str"));
        }
    }

    public void open_fb(View view)
    {
        // Calls ph_fn_launch_app, a function the loaded page must define; if it is absent the
        // script does nothing.
        mainWebView.loadUrl("javascript:(function(){window.ph_fn_launch_app()}())");
    }

    public void refresh(View view)
    {
        // The optional refresh script runs in the current page before the reload.
        if (FileOpener.refreshScript != null)
        {
            mainWebView.loadUrl("javascript:" + FileOpener.refreshScript);
        }
        loadingBar.setProgress(5);
        loadingBar.setVisibility(View.VISIBLE);
        mainWebView.reload();
    }

    public void webview_close(View view)
    {
        // A first press leaves address editing; only a press outside edit mode closes the
        // activity.
        if (isAddressBarShown())
        {
            exitAddressEdit(view, null);
            return;
        }
        finish();
    }

    @Override
    public final void onBackPressed()
    {
        FragmentStack fragmentStack = this.getFragmentStack();
        int count = fragmentStack.getEntryCount();
        boolean popped = false;

        if (count > 0)
        {
            fragmentStack.popBackStack();
            // The page is restored only when the last fragment is popped.
            if (count == 1) showNavBarAnimated();
            popped = true;
        }

        if (popped) return;
        if (isAddressBarShown())
        {
            exitAddressEdit(null, null);
            return;
        }

        if (mainWebView != null && mainWebView.canGoBack())
        {
            mainWebView.goBack();
            return;
        }

        // Reached only when nothing above consumed the press; the choice is handled by the two
        // dialog listeners.
        View v = LayoutInflater.from(this).inflate(R.layout.wvqwert_custom_dia_qw, null);
        TextView title = (TextView) v.findViewById(R.id.cxwbv_cust_title);
        TextView message = (TextView) v.findViewById(R.id.cxwbv_cust_text);

        title.setText("Confirmation");
        message.setText("Are you sure you want to close the browser window?");

        DialogBuilder dlgBuilder = new DialogBuilder(this).setView(v);
        dlgBuilder.setPositiveButton("Yes", new DialogActionListener(9, this));
        dlgBuilder.setNegativeButton("No", new DialogDismissListener(27));
        dlgBuilder.create().show();
    }
}
