/*
 * Runs the app's main screen. onCreate wires the buttons and toolbar and, when storage permission
 * is already held, calls startRemoteService. That method marks serviceStarted, starts the
 * clipboard service and then calls restartWithInit, which wipes the remote settings cached in
 * static fields across several helper classes and requests the init config again. Most user
 * actions, including every options-menu item, first pass isReadyToProceed, which needs storage
 * permission and a non-null AppHelper.pendingUrl; because restartWithInit nulls that URL, a reset
 * makes these actions refuse until it is set again. pendingAction is posted on resume, removed on
 * pause and run on result code 1823, and onDestroy shuts down the shared executors, releases the
 * ad session and serviceHandle and stops the service.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.HvidFFmpegService;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import app.BaseToolbarActivity;
import app.Dialog2;
import v4.BillingClient;
import app.download.DialogHelper;
import app.download.DownloadDialog;
import notice.MessageBar;
import notice.MessageBarActionListener;
import app.purchase.PurchaseFlow;
import media.FilePathResolver;
import tasks.AsyncFunction;
import app.util2.ColorUtils;
import app.util2.z9_2;
import app.util.FileUtils;
import app.util2.FileOpener;
import app.webview.WvqwertWebClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public class MainActivity extends BaseToolbarActivity {

    /**
     * Cleared by restartWithInit on each reset.
     */
    public static boolean hasPendingInit;
    /** Set by the no-argument PrefsHelper constructor; nothing reads it. */
    public static String decryptedValue;
    /**
     * Set by startRemoteService before it calls restartWithInit; restartWithInit reads it to
     * choose between starting the service and resetting.
     */
    public boolean serviceStarted;

    public ConstraintLayout rootLayout;
    public SearchBarHelper urlInputHolder;
    public FrameLayout fragmentContainer;

    public Dialog2 bannerSlot;
    public MenuItem removeAdsItem;
    public RewardCallback adSession;
    /**
     * Queued on rootLayout while resumed, unqueued on pause, and run or dropped when result code
     * 1823 arrives.
     */
    public Runnable pendingAction;

    public View remoteActiveView;
    public SwitchCompat wakeLockSwitch;
    public BillingClient serviceHandle;
    public static boolean isFlowActive;
    public static String downloadRationale = "needed in order to be able to download the videos into your device, to run the foreground services like video editing, and know about the progress status of the downloads, etc.";
    public static String initConfigUrl = "https://app-config.example/static/app_init4.json";

    /**
     * Starts the clipboard service on the first call; otherwise resets the cached remote settings
     * and reloads the init config.
     */
    public static void restartWithInit(final Context ctx, final String message) {
        // On the first call from this activity, the flag is still false, so control goes to
        // startRemoteService. That method sets the flag and calls back here, and the second pass
        // falls through to the reset below.
        if (ctx instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) ctx;
            if (!mainActivity.serviceStarted) {
                mainActivity.startRemoteService(message);
                return;
            }
        }
        // Reference settings are nulled and numeric ones go back to fixed values, for example
        // bufferSize and rewindBytes to 102400 (100 × 1024), so nothing from the previous config
        // survives the reload.
        hasPendingInit = false;
        FilePathResolver.mp3Size = 96;
        DownloadDialog.dismissDelay = 250;
        AppHelper.sizeToggleEnabled = true;
        AppHelper.remoteConfig = null;
        WvqwertActivityQw.pageLoadScript = null;
        AppHelper.dialogInfo = null;
        AppHelper.pendingName = null;
        AppHelper.slowSpeedConfig = null;
        AppHelper.promptInfo = null;
        FileOpener.refreshScript = null;
        FileOpener.onloadScript = null;
        FileOpener.userAgent = null;
        AppHelper.sessionToken = null;
        FileOpener.overlapSize = 4;
        FileOpener.bufferSize = 102400;
        FileOpener.rewindBytes = 102400;
        AppHelper.slowSpeedSettings = null;
        AppHelper.alertInfo = null;
        AppHelper.pendingUrl = null;
        AppHelper.lastLink = null;
        AppHelper.speedTestDone = false;
        FilePathResolver.extraArgs = null;
        WvqwertWebClient.injectedScript = null;
        WvqwertWebClient.pagesLoaded = false;
        WvqwertWebClient.pageFlag = false;
        WvqwertWebClient.blockedHosts = null;
        WvqwertWebClient.sharedScript = null;
        WvqwertActivityQw.gamesTabUrl = null;
        app.work.AppHelper.cachedJson = null;
        AppHelper.remoteDlConfig = null;
        // The current millisecond clock is appended as the t query parameter, so each request URL
        // differs from the last one.
        AppHelper.startDownloadTask(ctx, initConfigUrl + "?t=" + System.currentTimeMillis(), "http_cb_main", null, message);
    }

    /**
     * Returns false either when storage permission is missing or when no pendingUrl is cached. In
     * the second case it also triggers a reset and reload, and passes a message telling the user
     * to tap again.
     */
    public static boolean isReadyToProceed(final Activity activity) {
        new app.work.AppHelper();
        if (AppHelper.isAndroid11OrNewer()) {
            if (!AppHelper.checkStoragePermissions(activity)) {
                return false;
            }
        } else if (!AppHelper.checkStoragePermission(activity)) {
            return false;
        }
        if (AppHelper.pendingUrl == null) {
            MainActivity.restartWithInit(activity, "Please click the BUTTON again.");
            return false;
        }
        return true;
    }

    /**
     * Opens the folder screen on the current save directory. The edit flag is added only when
     * softKbd is true, and the scroll target only when it is non-null.
     */
    public static void openFolderScreen(final Context ctx, final String scrollTo, boolean softKbd) {
        final Intent intent = new Intent(ctx, FileqwertFolderActivityQw.class);
        final String storage = getSaveDirectory(ctx);
        intent.putExtra("dir_path", storage);
        intent.putExtra("intent_label_info", true);
        if (softKbd) {
            intent.putExtra("intent_edit", true);
        }
        if (scrollTo != null) {
            intent.putExtra("intent_scroll_to", scrollTo);
        }
        ctx.startActivity(intent);
    }

    /**
     * Storage roots are initialised lazily before the saved location is read.
     */
    public static String getSaveDirectory(Context context) {
        if (FileUtils.isStorageUninitialized()) {
            FileUtils.initStorageRoots(context);
        }
        final String saveLoc = app.work.AppHelper.stringPreference(context, "sp_save_loc", null);
        // The saved location is used only if it still exists and is writable. Otherwise the code
        // falls back to a fixed folder under the public Downloads directory.
        if (saveLoc != null && new File(saveLoc).exists() && new File(saveLoc).canWrite()) {
            return saveLoc;
        }
        final File externalStorage = Environment.getExternalStorageDirectory();
        final File videosDirPath = new File(externalStorage, Environment.DIRECTORY_DOWNLOADS);
        File storagePath = new File(videosDirPath, "/HD FB Downloader");
        if (!storagePath.exists()) {
            storagePath.mkdirs();
        }
        String dir = storagePath.getAbsolutePath();
        // Hands the fallback path to the preference helper under the same sp_save_loc key that the
        // first branch reads.
        app.work.AppHelper.stringPreference(context, "sp_save_loc", dir);
        return dir;
    }

    /**
     * A one-shot DownloadProgressTask fires 5000 ms after this call, and the executor task runs
     * after the reset has been requested.
     */
    public final void startRemoteService(final String msg) {
        final Timer timer = new Timer();
        final TimerTask task = new DownloadProgressTask(1, this);
        timer.schedule(task, 5000L);
        FileUtils.initStorageRoots(this);
        // Must be set before restartWithInit below. While it is false, restartWithInit would call
        // back into this method again and again.
        serviceStarted = true;
        final Intent intent = new Intent(this, InstafbClipboardServiceQw.class);
        try {
            // Any exception from starting the service is swallowed, so the reset and the executor
            // task still run.
            ColorUtils.startServiceSafely(this, intent);
        } catch (final Exception ignored) {
            //silently ignore all exceptions
        }
        restartWithInit(this, msg);
        AppHelper.getDefaultExecutor().execute(new ActivityTaskRunnable(this, 1));
    }


    @Override
    public final void onBackPressed() {
        // Example: with two fragments stacked, one is popped and the container keeps its height.
        // With one fragment stacked, it is popped and the container height drops to 0.
        int count = getFragmentStack().size();
        if (count > 0) {
            getFragmentStack().pop();
            if (count == 1) fragmentContainer.getLayoutParams().height = 0;
            return;
        }
        // When AppHelper.dialogInfo is set, pressing back shows that dialog instead of closing the
        // activity.
        DownloadItem i = AppHelper.dialogInfo;
        if (i != null) {
            app.work.AppHelper.showGreetingsDialog(this, i);
            return;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ExecutorService helper = AppHelper.getDefaultExecutor();
        // A saved conversion file is only reloaded when the FFmpeg service holds no pending
        // conversions.
        ArrayList<?> data = HvidFFmpegService.pendingConversions;
        boolean needed = data != null && data.size() > 0;
        if (!needed) {
            // The value stored under sp_conv_file is handed to a LoadImageTask on the default
            // executor.
            String val = AppHelper.prefString(this, "sp_conv_file", null);
            if (val != null) {
                helper = AppHelper.getDefaultExecutor();
                ((ThreadPoolExecutor) helper).execute(new LoadImageTask(this, val, 2));
            }
        }
        remoteActiveView = findViewById(R.id.remote_active);
        wakeLockSwitch = remoteActiveView.findViewById(R.id.wake_lock);

        View pasteButton = findViewById(R.id.btn_paste);
        View folderButton = findViewById(R.id.btn_edit);
        View connectButton = findViewById(R.id.btn_desktop);

        // The integer passed to each listener selects which action that shared listener class
        // performs.
        pasteButton.setOnClickListener(new MainClickListener(this, 0));
        folderButton.setOnClickListener(new ActivityClickListener(this, folderButton, 0));
        connectButton.setOnClickListener(new ActivityClickListener(this, connectButton, 1));

        TextView connectText = connectButton.findViewById(R.id.btn_desktop_text);
        connectText.setText(FileUtils.fromHtmlCompat("<u>Save Files, Connect to Laptop/PC/Others</u>"));

        remoteActiveView.findViewById(R.id.remote_dia_service).setOnClickListener(new MainClickListener(this, 1));

        View filesView = remoteActiveView.findViewById(R.id.files_received);
        filesView.setOnClickListener(new MainClickListener(this, 2));

        TextView filesText = filesView.findViewById(R.id.files_received_text);
        filesText.setText(FileUtils.fromHtmlCompat("<u>Received from Laptop/Computer/Other devices</u>"));

        TextView remoteActiveText = remoteActiveView.findViewById(R.id.remote_active_away);
        remoteActiveText.setText(FileUtils.fromHtmlCompat("<u>App Closing While Away?</u>"));
        remoteActiveText.setOnClickListener(new MainClickListener(this, 3));

        // The switch starts from the current wake-lock state reported by IoUtils.
        wakeLockSwitch.setChecked(IoUtils.isWakeLockOn(this));
        wakeLockSwitch.setOnCheckedChangeListener(new CheckedChangeListener(1, this));

        // The media-access hint is only shown on API 34 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Hint shown when only part of the media is accessible
            AsyncFunction mediaAccessPrompt = new AsyncFunction(this);
            ((TextView) mediaAccessPrompt.hintView).setText(FileUtils.fromHtmlCompat("Can't see all videos/photos? <u><b>Click here</b></u>"));
            ((TextView) mediaAccessPrompt.hintView).setVisibility(View.VISIBLE);
        }


        fragmentContainer = findViewById(R.id.main_act_fragment);
        rootLayout = findViewById(R.id.main_act_layout);
        urlInputHolder = new SearchBarHelper(this);

        /* Add action bar to the window */
        final Toolbar bar = findViewById(R.id.main_act_toolbar);
        setToolbar(bar);
        final z9_2 actionBar = getToolbarActionBar();
        if (actionBar != null) {
            // remove built default title
            actionBar.setTitleText(null);
        }

        new app.work.AppHelper();
        // Android 11 and newer use the plural permission check, older versions the single one.
        // Only a passing check starts the service here; otherwise the service waits for
        // onRequestPermissionsResult.
        if (AppHelper.isAndroid11OrNewer() ? AppHelper.checkStoragePermissions(this) : AppHelper.checkStoragePermission(this)) {
            AppOpenAdManager.suppressed = false;
            startRemoteService(null);
        } else {
            // keep app open ads away while permissions are missing
            AppOpenAdManager.suppressed = true;
        }
        // The static flag makes this Glide call run once per process, not once per activity
        // creation.
        if (!FileqwertFolderActivityQw.glideInitialized) {
            FileqwertFolderActivityQw.glideInitialized = true;
            com.bumptech.glide.Glide.a(this).d();
        }
        // Runs the second ActivityTaskRunnable variant on the main thread one second after
        // creation.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTaskRunnable(this, 2), 1000L);
    }

    @Override
    public final void onDestroy() {
        // A shut-down pool rejects new tasks, so each static reference is cleared rather than left
        // pointing at a dead executor.
        ThreadPoolExecutor e = AppHelper.defaultExecutor;
        if (e != null) {
            e.shutdown();
            AppHelper.defaultExecutor = null;
        }
        e = AppHelper.secondaryExecutor;
        if (e != null) {
            e.shutdown();
            AppHelper.secondaryExecutor = null;
        }
        // The ad session is only destroyed when both the AdManager instance and a session exist,
        // and the session is then dropped.
        if (AdManager.instance != null && adSession != null) {
            AdManager.destroyAd(adSession);
            adSession = null;
        }
        if (serviceHandle != null) serviceHandle.release();
        final Intent intent = new Intent(this, InstafbClipboardServiceQw.class);
        stopService(intent);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as for a cancelled request, skips everything except the super
        // call.
        if (grantResults.length > 0) {
            boolean allGranted = true;
            for (int r : grantResults) {
                boolean isGranted = r == PackageManager.PERMISSION_GRANTED;
                if (!isGranted) {
                    allGranted = false;
                    break;
                }
            }
            // A single denied entry is enough to show the message bar instead of starting the
            // service.
            if (allGranted) {
                startRemoteService(null);
            } else {
                int dur;
                String action;
                // Request codes 82 and 12333 get duration 0, and every other code gets -2.
                if (requestCode == 82 || requestCode == 12333) {
                    // long duration
                    dur = 0;
                    action = "Grant Permission";
                } else {
                    // indefinite duration
                    dur = -2;
                    action = "Grant Permission";
                }
                MessageBar snackBar = MessageBar.make(rootLayout, "Permissions required", dur);
                // The listener is built from the same permissions and request code as the denied
                // request.
                PermissionRequestListener listener = new PermissionRequestListener(this, permissions, requestCode);
                // The action button is taken from the first child of the bar's view, which is cast
                // to SnackbarContentLayout.
                Button actionView = ((SnackbarContentLayout) snackBar.view.getChildAt(0)).getActionView();
                if (!TextUtils.isEmpty(action)) {
                    snackBar.hasAction = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(action);
                    actionView.setOnClickListener(new MessageBarActionListener(snackBar, listener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackBar.hasAction = false;
                }
                snackBar.show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.instance != null && adSession != null) {
            AdManager.resumeAd(adSession);
        }
        // The reset button is shown again whenever the input still holds text and the button is
        // not visible.
        if (urlInputHolder != null && ((ImageButton) urlInputHolder.resetButton).getVisibility() != View.VISIBLE) {
            if (!((EditText) urlInputHolder.input).getText().toString().equals("")) {
                ((ImageButton) urlInputHolder.resetButton).setVisibility(View.VISIBLE);
            }
        }
        if (this.pendingAction != null) {
            // Removing before posting keeps at most one copy of pendingAction queued, and the copy
            // runs 250 ms after resume.
            rootLayout.removeCallbacks(pendingAction);
            rootLayout.postDelayed(pendingAction, 250);
        }
        IoUtils dc = IoUtils.instance;
        // The remote-access panel is visible only while a IoUtils instance exists.
        remoteActiveView.setVisibility(dc == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the download_input_go button forwards the trimmed input, and only when it is non-blank.
     * Any other view, or blank input, opens the web screen with no URL.
     */
    public void browse_fb(View v) {
        if (!isReadyToProceed(this)) return;
        Intent intent = new Intent(this, WvqwertActivityQw.class);
        if (v != null && v.getId() == R.id.download_input_go) {
            String content = ((EditText) urlInputHolder.input).getText().toString().trim();
            if (!content.isEmpty()) {
                intent.putExtra("intent_uri_str", content);
                intent.putExtra("intent_fb_dl", true);
            }
        }
        startActivity(intent);
    }

    /**
     * Works like browse_fb, but always adds intent_is_ig.
     */
    public void browse_ig(View v) {
        if (!isReadyToProceed(this)) return;
        Intent intent = new Intent(this, WvqwertActivityQw.class);
        intent.putExtra("intent_is_ig", true);
        if (v != null && v.getId() == R.id.download_input_go) {
            String content = ((EditText) urlInputHolder.input).getText().toString().trim();
            if (!content.isEmpty()) {
                intent.putExtra("intent_uri_str", content);
                intent.putExtra("intent_fb_dl", true);
            }
        }
        startActivity(intent);
    }

    /**
     * Unlike the other browse actions, this one is not gated by isReadyToProceed. The status
     * folder path depends on the Android version, and the folder screen opens only if that path
     * exists.
     */
    public void browse_whatsapp(View v) {
        Intent intent = new Intent(this, FileqwertFolderActivityQw.class);
        final File externalStorage = Environment.getExternalStorageDirectory();
        final File dir;
        if (AppHelper.isAndroid11OrNewer()) {
            dir = new File(externalStorage, "/android/media/com.whatsapp/whatsapp/media/.statuses");

        } else {
            dir = new File(externalStorage, "/whatsapp/media/.statuses");
        }
        String downloadPath = dir.getAbsolutePath();
        File f = new File(downloadPath);
        if (f.exists()) {
            intent.putExtra("dir_path", downloadPath);
            intent.putExtra("intent_label_info", true);
            intent.putExtra("intent_whatsapp", true);
            this.startActivity(intent);
        } else {
            DialogHelper.showSimpleDialog(this, "Message", "Whatsapp is not installed!");
            return;
        }
    }

    /**
     * show_tutorial_download shows a dialog from the cached JSON. show_tutorial_download_fb opens
     * the cached link when one is set. Any other id does nothing after the readiness check.
     */
    public void download_from_fb(View v) {
        if (!isReadyToProceed(this)) return;
        JSONObject json = null;
        if (v.getId() == R.id.show_tutorial_download) json = app.work.AppHelper.cachedJson;
        if (v.getId() == R.id.show_tutorial_download_fb) {
            String link = app.work.AppHelper.cachedString;
            if (link != null) AppHelper.openPromoLink(this, link);
            return;
        }

        if (json != null) {
            // optString returns an empty string for a missing key, so a partial JSON still
            // produces a dialog.
            app.work.AppHelper.showTutorialDialog(this, null, json.optString("title"), json.optString("msg"), json.optString("url"), null, null);
        }
    }

    public void download_from_fb_back(View v) {
        onBackPressed();
    }

    public void launch_fb(View v) {
        if (!isReadyToProceed(this)) return;
        // getLaunchIntentForPackage returns null for a package that is not installed. The
        // NullPointerException from addFlags is what moves control to the second package, and then
        // to the web screen with intent_fb_not_installed.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (NullPointerException e) {
            Intent intent_ff = getPackageManager().getLaunchIntentForPackage("com.facebook.lite");
            try {
                intent_ff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent_ff);
            } catch (NullPointerException e1) {
                e1.printStackTrace();
                Intent ii = new Intent(this, WvqwertActivityQw.class);
                ii.putExtra("intent_fb_not_installed", true);
                startActivity(ii);
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pendingAction runs only on RESULT_OK, but it is cleared for any result so onResume will
        // not post it again.
        if (requestCode == 1823) {
            if (resultCode == RESULT_OK && pendingAction != null) {
                pendingAction.run();
            }
            pendingAction = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.instafb_act_qw, menu);
        // Keeps the remove-ads item reachable after the menu is built, and then lets the helper
        // update the menu for this activity.
        removeAdsItem = menu.findItem(R.id.main_act_remove_ads);
        AppHelper.updateRemoveAdsMenu(this);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true even when not ready, so the tap is consumed without opening anything.
        if (!isReadyToProceed(this)) return true;
        Intent intent;
        switch (item.getItemId()) {
            case R.id.main_act_settings:
                intent = new Intent(this, InstafbAppSettingsActivityQw.class);
                startActivity(intent);
                break;
            case R.id.main_act_dl_stat:
                intent = new Intent(this, DlqwertActivityQw.class);
                startActivity(intent);
                break;

            case R.id.main_act_remove_ads:
                PurchaseFlow.showManageSubscriptionDialog(this);
                break;

            case R.id.main_act_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Hi, download this awesome app. " +
                        "Now you can download true HD quality videos from Facebook at a click of a button. " +
                        "https://play.google.com/store/apps/details?id=brivelin.app.lee");
                share.setType("text/plain");
                Intent shareCh = Intent.createChooser(share, "Send To");
                startActivity(shareCh);
                break;


            case R.id.main_act_folder:
                openFolderScreen(this, null, false);
                break;

        }
        return true;
    }

    @Override
    public final void onPause() {
        // Unqueues pendingAction so it cannot fire while paused; onResume posts it again.
        if (this.pendingAction != null) {
            rootLayout.removeCallbacks(pendingAction);
        }
        if (AdManager.instance != null && adSession != null) {
            AdManager.pauseAd(adSession);
        }
        super.onPause();
    }
}
