/*
 * Static helpers for an Android download and file-transfer app. They check permissions, location,
 * Wi-Fi and hotspot state, and show an explanatory dialog when something is missing. They receive
 * chunked HTTP uploads into a ".recv" partial file that is renamed into place after the last
 * chunk, and they keep the list of unfinished transfers in shared preferences. They also build
 * download-option, ad, promotion, review and slow-speed dialogs. Shared state lives in the public
 * static fields here and in DlqwertActivityRe.pendingDownloads, which loadUploadList fills from
 * the saved "sp_receiving" list before handleChunkUpload looks entries up by file id.
 */
package brivelin.app.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.g80;
import com.google.android.gms.internal.ads.tj0;

import api.Module;
import api.ReviewUnavailable;
import callbacks.CacheCleanupTask;
import app.callbacks.SignalCallback;
import codescanner.ScanModules;
import codescanner.ScannerClient;
import common.AsyncFunction;
import completion.ReviewCompleteListener;
import app.ClickListener;
import app.Dialog2;
import app.DialogBuilder;
import i.y_2;
import dialog.OkClickListener;
import app.download.DownloadAdapter;
import app.download.DownloadEntry;
import b4.ProgressSpinnerDrawable;
import errors.ScannerException;
import app.util3.AppUtils;
import app.fileutil.FileUtils;
import app.host.ServiceResponse;
import app.host.TypedDelegate;
import web.HttpHeaders;
import install.ModuleRequestBuilder;
import install.ModuleResult;
import json.JsonMapException;
import json.JsonMapper;
import listeners.RequestCallback;
import location.LocationCompat;
import location.LocationFlags;
import moduleinstall.ModuleInstallCallable;
import moduleinstall.ModuleInstallRequest;
import modules.ModuleInstallClient;
import net.HeadResult;
import permission.PermissionClickListener;
import app.purchase.PurchaseFlow;
import reflection.TypeRef;
import requests.ClientConfig;
import review.ReviewManager;
import reviewservice.ReviewRunnable;
import reviewservice.ReviewService;
import scan.ScanConfig;
import scanner.ScanParams;
import services.Feature;
import services.ServiceVersion;
import app.util2.ColorUtils;
import support.FeatureList;
import util.HttpRequest;
import app.util2.MediaUtils;
import support.TaskFactory;
import tasks.ContinuationListener;
import app.tasks.MainThreadExecutor;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import strings.StringUtils;
import app.speed.SlowSpeedSettings;
import b7.WifiInfoReader;

import brivelin.app.lee.dlqwert.DlqwertActivityRe;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Declared abstract and made of static members only, so it works as a holder of helpers and cannot
 * be instantiated directly.
 */
public abstract class AppHelper {
    public static String sessionToken;
    public static JSONObject remoteConfig;
    public static boolean speedTestDone;
    public static g80 slowSpeedConfig;
    public static SlowSpeedSettings slowSpeedSettings;
    /**
     * Delay in milliseconds before the tj0 timeout task fires after a non-final upload chunk;
     * 10000 is ten seconds, and each new chunk cancels and reschedules it.
     */
    public static long retryDelayMs = 10000L;
    /**
     * The three pools stay null until the matching getter first runs, then that one instance is
     * reused.
     */
    public static ThreadPoolExecutor defaultExecutor;
    public static ThreadPoolExecutor secondaryExecutor;
    public static ThreadPoolExecutor largeExecutor;
    /**
     * Gates both isFullscreenEnabled and whether the size switch is shown in the download options
     * dialog.
     */
    public static boolean sizeToggleEnabled = true;
    public static String pendingUrl;
    public static String pendingName;
    public static String pendingTitle;
    public static g80 remoteDlConfig;
    public static String lastLink;
    public static DownloadItem dialogInfo;
    public static DownloadItem promptInfo;
    public static DownloadItem alertInfo;

    /**
     * Mode keys for showWifiSettingsMessage; any other string leaves that dialog's text empty.
     */
    private final static String PH_MODE_LOCATION = "location";
    private final static String PH_MODE_WIFI = "wifi";
    private final static String PH_MODE_HOTSPOT = "hotspot";

    /**
     * Each of these three templates holds one %s, which showWifiSettingsMessage fills with the
     * accent colour as a hex string inside the font tag.
     */
    private final static String PH_FMT_HOTSPOT_ON = "Please turn <font color='%s'><b>off Wi-Fi Hotspot</b></font> in order to proceed.";
    private final static String PH_WIFI_ON = "Please turn on <font color='%s'><b>Wi-Fi</b></font> in order to connect to nearby devices.";
    private final static String PH_LOC_ON = "Please turn on the <font color='%s'><b>location</b></font> service, as it is needed to determine the location of nearby devices, in order to establish connection.";
    private final static String PH_LOC_PERM = "This permission is required in order to determine how far the connecting devices are located apart from each other.";
    private final static String PH_NOT_PERM = "Notification permission is required to run foreground service for jobs like editing videos such as trimming and cropping in the background.";

    private final static String PH_STORAGE_PERM = "Please grant access to \"STORAGE\" permission in order to be able to download videos to your phone.";


    /**
     * A plain title-and-message dialog whose OK button is handled by DialogDismissListener(9).
     */
    public static void showMessageDialog(Context context, String title, String message) {
        AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogDismissListener(9))
                .create();
        dlg.show();
    }

    /*-----Wifi check------*/
    // Check if Hotspot is ON
    public static boolean isHotspotOn(Context context) {
        // Wi-Fi service is taken from the application context, so an Activity passed in is not
        // held by the manager.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // isWifiApEnabled is looked up by reflection because it is not a public WifiManager
            // method; a null result counts as hotspot off.
            final Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            final Object result = method.invoke(wifiManager);
            return result != null && (boolean) result;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            // Fallback when reflection fails: any non-empty site-local address counts as hotspot
            // on. getLocalIpAddress returns an empty string for a 192.168.49.x address, so that
            // case reads as off.
            return !getLocalIpAddress().isEmpty(); //trying it other way
        }
    }

    // Check if Location is enabled
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        int flags = LocationFlags.mode;

        // On API 28 (P) and later the combined location switch is used; before that, location
        // counts as on when either the network or the GPS provider is enabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                LocationCompat.isLocationEnabled(manager) :

                (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)); //since it is smaller than P, it is ok to use that raw method
    }

    // Asks the user to change the location, Wi-Fi or hotspot state
    public static void showWifiSettingsMessage(Context context, String mode) {
        // The accent colour is resolved at runtime and turned into a hex string for the HTML font
        // tag in the chosen message.
        String color = app.work.AppHelper.formatHexColor(ColorUtils.resolveColor(context, R.color.colorAccent));
        // Stays empty when mode matches none of the three keys, so the dialog still opens but with
        // blank text.
        String format = "";
        if (PH_MODE_LOCATION.equals(mode)) {
            format = String.format(PH_LOC_ON, color);
        } else if (PH_MODE_WIFI.equals(mode)) {
            format = String.format(PH_WIFI_ON, color);
        } else if (PH_MODE_HOTSPOT.equals(mode)) {
            format = String.format(PH_FMT_HOTSPOT_ON, color);
        }

        TextView tv = new TextView(context);
        final int px = context.getResources().getDimensionPixelSize(R.dimen.pappMargin);
        // Horizontal padding is twice the margin dimension and vertical padding is one margin.
        tv.setPadding(px * 2, px, px * 2, px);
        tv.setText(app.util.FileUtils.fromHtmlCompat(format));

        DialogBuilder builder = new DialogBuilder(context)
                .setTitle("Message")
                .setView(tv);

        // The listener gets the context and the mode, so the one button serves all three message
        // kinds.
        builder.setPositiveButton("Go to settings page", new SettingsClickListener(1, context, mode));

        builder.create().show();
    }

    /**
     * Runs four checks in order and stops at the first failure, showing a dialog and returning
     * false. The checks are: the permission (NEARBY_WIFI_DEVICES on API 33+, fine location below),
     * location enabled, Wi-Fi enabled, and hotspot off. It returns true only when all four pass.
     * On API 33+ location must still be switched on even though the location permission is not
     * asked for.
     */
    public static boolean checkNearbyWifiPermission(final Activity context) {
        boolean granted;
        if (Build.VERSION.SDK_INT >= 33) {
            granted = ColorUtils.checkPermission(context, "android.permission.NEARBY_WIFI_DEVICES") == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                // When the caller is a RemoteDia it is handed to both listeners and keeps a
                // reference to the dialog; for any other Activity null is passed.
                RemoteDia remoteDia = (context instanceof RemoteDia ? (RemoteDia) context : null);
                DialogBuilder builder = new DialogBuilder(context)
                        .setTitle(" Wi-Fi Nearby Permission");
                builder.params.message = PH_LOC_PERM;

                builder.setPositiveButton("Grant Permission", new SettingsClickListener(2, context, remoteDia));
                Dialog2 dialog = builder.create();
                dialog.setOnDismissListener(new RemoteDialogDismissListener(remoteDia, 2));
                dialog.show();
                if (remoteDia != null) {
                    remoteDia.dialog = dialog;
                }
            }
        } else { //location
            // Below API 33 the location permission check also shows its own dialog when denied.
            granted = checkLocationPermission(context);
        }

        if (!granted) {
            return false;
        }

        //location
        if (!isLocationEnabled(context)) {
            showWifiSettingsMessage(context, PH_MODE_LOCATION);
            return false;
        }

        //wifi
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean enabled = wifiManager.isWifiEnabled();
        if (!enabled) {
            showWifiSettingsMessage(context, PH_MODE_WIFI);
            return false;
        }

        //hotspot
        if (isHotspotOn(context)) {
            showWifiSettingsMessage(context, PH_MODE_HOTSPOT);
            return false;
        }

        return true;
    }

    /**
     * Returns the grant state at call time; when denied it also shows a dialog whose button is
     * handled by PermissionClickListener(2, context), so the result does not wait for the user.
     */
    public static boolean checkLocationPermission(final Activity context) {
        int permissionCheck = ColorUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean granted = permissionCheck == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            DialogBuilder builder = new DialogBuilder(context)
                    .setTitle("Location permission");
            builder.params.message = PH_LOC_PERM;

            builder.setPositiveButton("Grant Permission", new PermissionClickListener(2, context));
            Dialog2 dialog = builder.create();
            // EmptyDismissListener is attached so dismissing the dialog has no follow-up action
            // here.
            dialog.setOnDismissListener(new EmptyDismissListener());
            dialog.show();
        }
        return granted;
    }

    public static boolean checkNotificationPermission(final Activity context) {
        // The permission is named by its string, so this compiles against SDK levels without the
        // constant; ActionCallable gets request code 0 here and 1 in the storage check.
        boolean granted = ColorUtils.checkPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;

        if (!granted) {
            showPermissionDialog(context,
                    "Notification Permission Required",
                    PH_NOT_PERM,
                    "Grant Permission",
                    new ActionCallable(context, "android.permission.POST_NOTIFICATIONS", 0));
        }

        return granted;
    }

    /**
     * Same pattern as the notification check: the current state is returned at once and, if
     * denied, a dialog is shown whose callable carries request code 1.
     */
    public static boolean checkStoragePermission(final Activity context){
        boolean granted = ColorUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

        if(!granted){
            showPermissionDialog(context, "Storage Permission Required", PH_STORAGE_PERM,"Grant Permission",
                    new ActionCallable(context, "android.permission.WRITE_EXTERNAL_STORAGE", 1));
        }

        return granted;
    }

    /**
     * Builds a name of the form base(n).ext that does not exist yet in folder. Null or blank names
     * become "file". Example: "clip(3).mp4" splits into "clip(3)" and ".mp4", is cleaned to
     * "clip", then tries clip(1).mp4, clip(2).mp4 and so on until one is free. A "(1)" suffix is
     * added even when the plain name is free, so callers test the plain name first. A name like
     * ".hidden" gives an empty base and "(1).hidden".
     */
    public static File uniqueFile(String folder, String fname) {
        fname = (fname == null) ? "" : fname.trim();
        fname = (fname.equals("")) ? "file" : fname;
        String ext;

        int index = fname.lastIndexOf(".");
        if (index != -1) {
            ext = fname.substring(index);
            fname = fname.substring(0, index);
        } else {
            ext = "";
        }

        // \d* also matches empty parentheses, so "file()" is cleaned to "file" as well.
        String clean = fname.replaceAll("\\(\\d*\\)$", "");// "file(1)" => "file"
        File file = new File(folder, StringUtils.concat(clean, "(1)", ext));
        int count = 1;
        while (file.exists()) {
            file = new File(folder, (clean + "(" + (++count) + ")" + ext));
        }

        return file;
    }

    /**
     * Targets the settings app's tethering screen by explicit component. NEW_TASK lets it start
     * from a non-Activity context, and a missing screen is ignored without feedback.
     */
    public static void openTetherSettings(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    // Open the promo link, or the tutorial video
    public static void openPromoLink(Context ctx, String infoStr) {
        // Invalid JSON and a null string both leave info null, and the method then returns without
        // doing anything.
        VideoItem info = null;
        if (infoStr != null) {
            try {
                info = new JsonMapper().readValue(VideoItem.class, infoStr);
            } catch (JsonMapException ignored) {
            }
        }

        if (info == null) {
            return;
        }

        // A url wins over a video when both are present.
        if (info.url != null) {
            app.work.AppHelper.openUri(ctx, info.url);
        } else if (info.video != null) { //show local video
            Intent it = new Intent(ctx, TutorialVideo.class);
            // A random Double is the map key; the same key travels as the "array_token" extra so
            // the opened screen can reach the item in FileqwertFolderActivityQw.tokenMap.
            Double token = Math.random(); //unique token for the shared item
            FileqwertFolderActivityQw.tokenMap.put(token, info);
            it.putExtra("array_token", token);
            ctx.startActivity(it);
        }
    }

    // Returns list not granted permissions
    public static String[] filterUngrantedPermissions(Activity context, String[] permissions) {
        ArrayList<String> list = new ArrayList<>();
        for (String p : permissions) {
            int perm = ColorUtils.checkPermission(context, p);
            if (perm != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list.toArray(new String[0]);
    }

    // Whether the size toggle is on
    public static boolean isFullscreenEnabled(Context context) {
        // True only when the static toggle is on and no "sp_show_fs" preference has been stored.
        return sizeToggleEnabled && app.work.AppHelper.stringPreference(context, "sp_show_fs", null) == null;
    }

    /**
     * Flow: build scanner options, then try to create the client. If that throws, the scanner
     * module install is started and the method returns. Otherwise a Play services version below
     * the fixed minimum gives a failed task with code 207. A supported version asks the module
     * install client whether the scanner feature is available, then chains AsyncFunction(26,
     * scanner) on the main thread into result. Success and failure are both routed to a
     * QrScanSuccessListener.
     */
    public static void startQrScanner(RemoteDia remoteDia) {
        ScanConfig config = new ScanConfig(2);
        // 9 | 0x100 gives 265, which is stored in config.formats and passed on as the formats
        // value.
        int formats = config.formats = (new int[]{9})[0] | 0x100;
        config.autoZoom = true;
        // manualInput is not set in this method, so the ScanConfig(2) default is used.
        ScanParams options = new ScanParams(formats, config.manualInput, true);

        ScannerClient scanner = null;
        try {
            scanner = new ScannerClient(remoteDia, options);
        } catch (Exception ignored) {
        }

        if (scanner == null) {
            // Both tasks only show a message: after a successful install the user has to press the
            // scanner button again, because scanning is not started from here.
            ErrorDialogTask onSuccess = new ErrorDialogTask(remoteDia, "QR SCANNER", "Please click the QR SCANNER button again");
            ErrorDialogTask onFailure = new ErrorDialogTask(remoteDia, "Error", "QR SCANNER module failed to install. Please restart the app again.");
            AppHelper.installQrModule(remoteDia, onSuccess, onFailure);
            return;
        }

        Context scannerContext = scanner.context;
        Task result;
        if (ServiceVersion.getApkVersion(scannerContext) < 221500000) {
            // Event 207 is logged with both the monotonic and the wall clock time, and the same
            // code goes into the ScannerException.
            scanner.logEvent(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            result = TaskFactory.failed(new ScannerException("Code scanner module is not supported on current Google Play Services version, please upgrade.",
                    207));
        } else {
            ModuleInstallClient client = new ModuleInstallClient(scannerContext);
            ModuleInstallRequest request = ModuleInstallRequest.fromApis(Arrays.asList(new Module[]{ScanModules.feature}), false);
            Task availability;
            // When the request holds no APIs, an already-completed result stands in, so no service
            // call is made.
            if (request.apis.isEmpty()) {
                availability = TaskFactory.completed(new ModuleResult(0, true));
            } else {
                ClientConfig clientConfig = new ClientConfig(0);
                clientConfig.features = new Feature[]{FeatureList.moduleInstall};
                clientConfig.methodKey = 27301;
                clientConfig.autoResolve = false;
                clientConfig.call = new ModuleInstallCallable(client, request, 0);
                availability = client.execute(0, clientConfig.build());
            }
            AsyncFunction continuation = new AsyncFunction(26, scanner);
            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            result = new Task();
            ContinuationListener listener = new ContinuationListener(executor, continuation, result);
            // The listener is queued and then notifyListeners runs, so the continuation also fires
            // when availability has already completed.
            availability.listenerQueue.enqueue(listener);
            availability.notifyListeners();
        }

        QrScanSuccessListener successListener = new QrScanSuccessListener(remoteDia);
        MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
        result.addOnSuccessListener(mainThread, successListener);
        result.addOnFailureListener(mainThread, new QrScanSuccessListener(remoteDia));
    }


    /**
     * Linear search of the shared pending list by entry key; -1 when the list is not loaded yet or
     * the id is absent.
     */
    public static int findUploadIndex(String id) {
        ArrayList downloads = DlqwertActivityRe.pendingDownloads;
        if (downloads == null) {
            return -1;
        }
        int max = downloads.size();
        for (int i = 0; i < max; i++) {
            if (((DownloadEntry) DlqwertActivityRe.pendingDownloads.get(i)).key.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public static File getStorageDir(Context context) {
        // On Android 11+ the first app-specific external files directory is used; earlier versions
        // use the shared external storage root.
        if (isAndroid11OrNewer()) {
            File[] files = context.getExternalFilesDirs(null);
            return files[0];
        }

        return Environment.getExternalStorageDirectory();
    }

    public static File getReceivingFile(Context context, String id, long fileSize) {
        // Partial file "<id>_<size>.recv" in the save directory, for example "a1_2048.recv".
        // Because the size is part of the name, a resend with a different size starts a separate
        // partial file.
        return new File(MainActivity.getSaveDirectory(context), id + "_" + fileSize + ".recv");
    }

    // Builds a DownloadItem from a JSON object
    public static DownloadItem parseDialogInfo(JSONObject js, int t, int status) {
        String title = js.optString("title", "Title");
        String msg = js.optString("text", "Message");
        String url = js.optString("url", null);
        String cancel = js.optString("cancel", "Cancel");
        String ok = js.optString("ok", "Ok");
        String img = js.optString("img", null);

        return new DownloadItem(t, title, msg, url, cancel, ok, img, status);
    }

    /**
     * Runs once: if the shared list exists it returns at once. Otherwise it rebuilds entries from
     * the saved "sp_receiving" list, skipping duplicate ids, and sets each entry's progress from
     * the partial file's current length.
     */
    public static void loadUploadList(Context context) {
        if (DlqwertActivityRe.pendingDownloads != null) {
            return;
        }

        // The list is assigned before the loop so findUploadIndex can see entries already added
        // and skip repeated ids.
        DlqwertActivityRe.pendingDownloads = new ArrayList<>();
        ArrayList<VideoEntry> saved = getReceivingList(context);
        for (VideoEntry pair : saved) {
            String id = pair.id;
            if (findUploadIndex(id) == -1) {
                String name = pair.name;
                long fileSize = pair.fileSize;
                DownloadEntry item = new DownloadEntry(fileSize, id, name);
                long fileSize3 = pair.fileSize;
                long read = getReceivingFile(context, id, fileSize3).length();
                item.sizeText = DownloadAdapter.formatProgress(context, read, fileSize3);
                // Example: 524288 bytes read of 2097152 gives 25. With fileSize 0 the float
                // division is NaN (rounded to 0) or infinite (rounded to Integer.MAX_VALUE, then
                // clamped to 100 below).
                item.progressPercent = Math.round((read * 1.0F) / fileSize3 * 100.0F);
                if (item.progressPercent > 100) {
                    item.progressPercent = 100;
                }
                DlqwertActivityRe.pendingDownloads.add(item);
            }
        }
    }

    // Show the AD dialog from remote config
    public static void showSponsoredAdsDialog(final MainActivity context, JSONObject js) {
        View v = LayoutInflater.from(context).inflate(R.layout.sponsored_ads, null);
        TextView title_txt = (TextView) v.findViewById(R.id.sponsored_ads_title_txt);
        TextView content = (TextView) v.findViewById(R.id.sponsored_ads_content);
        ImageView img = (ImageView) v.findViewById(R.id.sponsored_ads_img);
        TextView title = (TextView) v.findViewById(R.id.sponsored_ads_title);
        TextView desc = (TextView) v.findViewById(R.id.sponsored_ads_desc);
        Button btnOk = (Button) v.findViewById(R.id.sponsored_ads_btn_ok);
        View btnCancel = (Button) v.findViewById(R.id.sponsored_ads_btn_cancel);

        String captionOut = js.optString("title_txt", null);
        if (captionOut != null) {
            title_txt.setText(captionOut);
        }

        String descriptionOut = js.optString("content", null);
        if (descriptionOut != null) {
            content.setText(descriptionOut);
        }
        String val = js.optString("img", null);
        if (val != null) {
            // A pixel size, not an image; it goes into the Glide chain together with the URL and
            // the spinner drawable, and the chain ends at img.
            int fallbackImage = context.getResources().getDimensionPixelSize(R.dimen.sponsored_ads_img);
            final ProgressSpinnerDrawable circularProgress = new ProgressSpinnerDrawable(context);
            circularProgress.setStrokeWidth(5f);
            circularProgress.ring.centerRadius = 30f;
            // invalidateSelf is needed after setting the ring radius directly so the drawable
            // redraws with it before start begins the animation.
            circularProgress.invalidateSelf();
            circularProgress.start();

            glideWith(context).q()
                    .e_3().c().V(fallbackImage).U(val).r(circularProgress).i()
                    .I(img);
        }

        val = js.optString("title", null);
        if (val != null) {
            title.setText(val);
        }

        val = js.optString("desc", null);
        if (val != null) {
            desc.setText(val);
        }

        val = js.optString("ok", null);
        if (val != null) {
            btnOk.setText(val);
        }

        String okurl = js.optString("ok_url", null);

        DialogBuilder builder = new DialogBuilder(context)
                .setView(v);
        builder.params.cancelable = false;
        Dialog2 dialog = builder.create();

        // The OK listener receives ok_url, which is null when the key is missing, plus the full
        // JSON and the dialog.
        btnOk.setOnClickListener(new OkClickListener(okurl, context, js, dialog));

        btnCancel.setOnClickListener(new DialogDismissClickListener(dialog, 1));

        dialog.show();
    }

    public static boolean isAndroid11OrNewer() {
        // R is API 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid13OrNewer() {
        // TIRAMISU is API 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroid12OrNewer() {
        // S is API 31.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Asks about the three API 33 media permissions. If any are missing, only those are passed to
     * the dialog's PermissionCallable with code 1. Returns true only when none are pending.
     */
    public static boolean hasMediaPermissions(Activity context) {
        String[] pending = AppHelper.filterUngrantedPermissions(context, new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
        });
        if (pending.length > 0) {
            AppHelper.showPermissionDialog(context,
                    "Permissions Required",
                    "Media permissions[Video, Audio, Photos] is needed in order to be able to edits your media files, to be able to access your media files from laptop/computer/other devices, etc.",
                    "Grant Permission(s)",
                    new PermissionCallable(context, pending, 1));
        }

        return pending.length == 0;
    }

    /**
     * On API 33+ the notification permission stands in for the storage read permission. The
     * rationale text is saved on MainActivity.downloadRationale as well as shown, and
     * PermissionCallable uses code 0.
     */
    public static boolean checkStoragePermissions(final Activity context) {
        String perm = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (isAndroid13OrNewer()) {
            MainActivity.downloadRationale = "Notification Permission is needed in order to be able to download the videos into your device, to run the foreground services like video editing, and know about the progress status of the downloads, etc.";
            perm = Manifest.permission.POST_NOTIFICATIONS;
        } else {
            MainActivity.downloadRationale = "Read Storage Permission is needed in order to be able to download the videos into your device, to run the foreground services like video editing, and know about the progress status of the downloads, etc.";
        }

        String[] pending = AppHelper.filterUngrantedPermissions(context, new String[]{perm});
        if (pending.length > 0) {
            PermissionCallable dd = new PermissionCallable(context, pending, 0);
            AppHelper.showPermissionDialog(context, "Permissions Required", MainActivity.downloadRationale, "Grant Permission(s)", dd);
        }
        return pending.length == 0;
    }

    /**
     * The action string picks one check. A passing check clears pendingAction, sets RESULT_OK and
     * finishes the activity. A failing check usually leaves a dialog of its own open. The four
     * action strings are distinct, so at most one block runs.
     */
    public static void handlePermissionIntent(RemoteDia context, String action, boolean socketConnected) {
        boolean storageNeeded = "intent_perm_media".equals(action);
        boolean wifiNeeded = "intent_perm_ssid".equals(action);
        boolean hotspotNeeded = "intent_perm_is_perm_ok".equals(action);
        boolean notificationNeeded = "intent_perm_nearby".equals(action);

        if (storageNeeded && hasMediaPermissions(context)) {
            context.pendingAction = null;
            context.setResult(Activity.RESULT_OK);
            context.finish();
        }

        // Done when WifiInfoReader can read an SSID.
        if (wifiNeeded && new WifiInfoReader(context).ssid != null) {
            context.pendingAction = null;
            context.setResult(Activity.RESULT_OK);
            context.finish();
        }

        if (hotspotNeeded && AppHelper.checkNearbyWifiPermission(context)) {
            context.pendingAction = null;
            context.setResult(Activity.RESULT_OK);
            context.finish();
        }

        // Trace: on API 33+ a missing notification permission shows its dialog and keeps pending
        // true. Otherwise, if Wi-Fi is connected, it is done only when the SSID is readable. If
        // not connected and neither a hotspot nor the socket is up, the full nearby Wi-Fi check
        // decides. If a hotspot is on or the socket is connected, it is done at once.
        if (notificationNeeded) {
            WifiInfoReader dd = new WifiInfoReader(context);
            boolean pending = true;
            if (!AppHelper.isAndroid13OrNewer() || AppHelper.checkNotificationPermission(context)) {
                if (dd.wifiConnected) {
                    if (dd.ssid != null) {
                        pending = false;
                    }
                } else if (!isHotspotOn(context) && !socketConnected) {
                    pending = !AppHelper.checkNearbyWifiPermission(context);
                } else {
                    pending = false;
                }
            }

            if (!pending) {
                context.pendingAction = null;
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }
        }
    }

    // Requests the in-app review flow once the delay has passed
    public static void showInAppReview(final MainActivity context, long delay) {
        String value = app.work.AppHelper.stringPreference(context, "sp_last_shown", null);
        if (value == null) {
            app.work.AppHelper.stringPreference(context, "sp_last_shown", String.valueOf(System.currentTimeMillis()));
            return;
        }

        long millis = Long.parseLong(value);
        if (System.currentTimeMillis() - millis < delay) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // The application context is preferred, and the activity is used when it is null.
        Context ctx1 = appContext == null ? context : appContext;

        app.host.DelegateHolder manager = new app.host.DelegateHolder(new ReviewManager(ctx1));
        ReviewManager reviewManager = (ReviewManager) manager.delegate;
        AsyncFunction logger = ReviewManager.logger;
        logger.log("requestInAppReview (%s)", reviewManager.packageName);
        Task request;
        // Without a bound review service the request is a failed ReviewUnavailable task; the log
        // line is written only when the "PlayCore" tag is loggable at level 6 (ERROR).
        if (reviewManager.service == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        AsyncFunction.format((String) logger.tag, "Play Store app is either not installed or not the official version",
                                args));
            }
            request = TaskFactory.failed(new ReviewUnavailable());
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            ReviewService service = reviewManager.service;
            ReviewRunnable call = new ReviewRunnable(reviewManager, source, source, 2);
            // The source is registered in pendingSources under the service lock, together with a
            // completion listener that holds the same service and source.
            synchronized (service.lock) {
                service.pendingSources.add(source);
                source.task.addOnCompleteListener(new TypedDelegate(service, 12, source));
            }
            synchronized (service.lock) {
                // getAndIncrement returns the count before this request, so any value above zero
                // means a connection was already counted, which is only logged at debug level.
                if (service.connectionCount.getAndIncrement() > 0) {
                    AsyncFunction serviceLogger = service.logger;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", AsyncFunction.format((String) serviceLogger.tag, "Already connected to the service.", args));
                    }
                }
            }
            // The review call is wrapped in a second runnable posted to the service's handler; the
            // caller waits on source.task.
            ReviewRunnable runnable = new ReviewRunnable(service, source, call, 0);
            service.getHandler().post(runnable);
            request = source.task;
        }
        request.addOnCompleteListener(new ReviewCompleteListener(manager, context, "sp_last_shown", 6));
    }

    /**
     * Mode 2 first switches the dialog to its progress state with "Cleaning up..."; other modes
     * leave the views unchanged. The cleanup itself runs on the default pool and receives the
     * views and the dialog.
     */
    public static void runCacheCleanup(AlertDialog dialog, View view, final int mode) {
        Context activity = view.getContext();
        LinearLayout progressFrame = (LinearLayout) view.findViewById(R.id.cache_prog);
        TextView statusText = (TextView) view.findViewById(R.id.cache_text);
        if (mode == 2) {
            statusText.setVisibility(View.GONE);
            TextView label = (TextView) view.findViewById(R.id.cache_prog_text);
            label.setText("Cleaning up...");
            progressFrame.setVisibility(View.VISIBLE);
        }

        getDefaultExecutor().execute(new CacheCleanupTask(
                activity,
                mode,
                view,
                progressFrame,
                statusText,
                dialog));
    }

    // Parse a {url,name,quality} block
    public static QualityOption parseLinkOption(JSONObject infoObj, String key) {
        JSONObject item = infoObj.optJSONObject(key);
        if (item == null) {
            return null;
        }
        String url = item.optString("url", null);
        String name = item.optString("name", null);
        String quality = item.optString("quality", null);
        QualityOption li = new QualityOption(url, name, quality);
        li.size = item.optString("size", null);
        li.label = item.optString("label", null);

        return li;
    }

    /**
     * The recursive listing is reversed and walked. For each entry, every non-directory child goes
     * through FileUtils.deleteFile and its String result is kept, so a later child overwrites an
     * earlier child's result, even with null. If still null, the entry itself is tried. The walk
     * stops at the first non-null result, and null means no entry produced one.
     */
    public static String detectFileType(File folder) {
        String extension = null;
        ArrayList<File> ffiles = new ArrayList<>();
        AppUtils.listFilesRecursive(folder, ffiles, null);
        Collections.reverse(ffiles);
        for (File ff : ffiles) {
            File[] subFiles = ff.listFiles();
            if (subFiles != null) {
                for (File sub : subFiles) {
                    if (sub == null || sub.isDirectory()) {
                        continue;
                    }
                    extension = FileUtils.deleteFile(sub);
                }
            }
            if (extension == null) {
                extension = FileUtils.deleteFile(ff);
            }
            if (extension != null) {
                break;
            }
        }
        return extension;
    }

    public static void showDownloadOptions(WvqwertActivityQw context, String href, JSONObject info) {
        // The adapter gets the size-display state as it is when the dialog opens.
        DownloadOptionsAdapter adapter = new DownloadOptionsAdapter(info, isFullscreenEnabled(context));
        View frame = LayoutInflater.from(context).inflate(R.layout.instafb_dl_options_qw, null);
        TextView lblTitle = (TextView) frame.findViewById(R.id.dl_options_title);
        Button btnAdvanced = (Button) frame.findViewById(R.id.dl_options_advanced);
        Button btnSaver = (Button) frame.findViewById(R.id.dl_options_more_qualities);
        TextView lblDuration = (TextView) frame.findViewById(R.id.dl_options_duration);
        // Duration and both extra buttons start hidden and are shown only when their data is
        // present.
        lblDuration.setVisibility(View.GONE);
        btnAdvanced.setVisibility(View.GONE);
        btnSaver.setVisibility(View.GONE);
        String captionIn = info.optString("title", null);
        String duration = info.optString("duration", null);
        lblTitle.setText(captionIn == null ? "Download Options" : captionIn);
        if (duration != null) {
            lblDuration.setText("Duration: " + duration);
            lblDuration.setVisibility(View.VISIBLE);
        }

        if (sizeToggleEnabled) {
            SwitchCompat switchToggle = (SwitchCompat) frame.findViewById(R.id.dl_options_size_show);
            switchToggle.setVisibility(View.VISIBLE);

            if (isFullscreenEnabled(context)) {
                switchToggle.setChecked(true);
            }

            // The switch starts checked when size display is on, and CheckedChangeListener(0,
            // context) handles later changes.
            switchToggle.setOnCheckedChangeListener(new CheckedChangeListener(0, context));
        }

        RecyclerView listView = (RecyclerView) frame.findViewById(R.id.dl_options_rv);

        DialogBuilder builder = new DialogBuilder(context)
                .setView(frame);

        builder.setNegativeButton("Cancel", new DialogDismissListener(4));
        builder.setPositiveButton("Download", null);// to be set later

        Dialog2 dialog = builder.create();
        // The dismiss listener receives the adapter so it can act on it when the dialog closes.
        dialog.setOnDismissListener(new DismissListener(0, adapter));

        // DialogShowListener gets the adapter, list view, dialog, link, duration and info; it runs
        // after show, when the dialog's buttons exist.
        dialog.setOnShowListener(new DialogShowListener(adapter, context, listView, dialog, href, duration, info));

        // The extra buttons need loaded remote config and an info object that is not already in
        // advanced mode; each one appears only when its button name is configured.
        if (remoteConfig != null && !info.optBoolean("is_advanced_mode", false)) {
            String txtAdvanced = AppHelper.remoteConfig.optString("btn_name_advanced", null);
            if (txtAdvanced != null) {
                btnAdvanced.setText(txtAdvanced);
                btnAdvanced.setVisibility(View.VISIBLE);
                btnAdvanced.setPaintFlags(btnAdvanced.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                btnAdvanced.setOnClickListener(new ClickListener(7, context));
            }

            String txtSaver = AppHelper.remoteConfig.optString("btn_name_more", null);
            if (txtSaver != null) {
                btnSaver.setText(txtSaver);
                btnSaver.setVisibility(View.VISIBLE);

                btnSaver.setOnClickListener(new ClickAction(dialog, info, context, 2));
            }
        }

        dialog.show();
    }

    /**
     * No-op when the id is already saved; otherwise the whole list is serialized and written back
     * to "sp_receiving".
     */
    public static void addReceivingEntry(Context context, String id, String name, long fileSize) {
        ArrayList<VideoEntry> all = getReceivingList(context);
        if (indexOfReceiving(id, all) == -1) {
            all.add(new VideoEntry(fileSize, id, name));
            app.work.AppHelper.stringPreference(context, "sp_receiving",
                    new JsonMapper().writeValue(all));
        }
    }

    /**
     * Linear search by id; -1 when missing or when the list is empty.
     */
    public static int indexOfReceiving(String id, ArrayList<VideoEntry> history) {
        int max = history.size();
        for (int i = 0; i < max; i++) {
            if (((VideoEntry) history.get(i)).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }


    // app-wide settings
    public static int prefInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("brivelin.app.lee", Context.MODE_PRIVATE);
        //get
        if (value == -1) {
            return sp.getInt(key, -1);
        }

        //set
        SharedPreferences.Editor edit = sp.edit();

        if (value == -19278) { // remove
            edit.remove(key);
        } else {
            edit.putInt(key, value);
        }
        edit.apply();

        return -1;
    }

    /**
     * null reads and "__remove__" removes. Keys are prefixed with "brivelin.app.lee", so key "x"
     * is stored as "brivelin.app.leex" and does not clash with unprefixed keys from prefInt. apply
     * writes asynchronously.
     */
    public static String prefString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("brivelin.app.lee", Context.MODE_PRIVATE);

        //get
        if (value == null) {
            return sp.getString("brivelin.app.lee".concat(key), null);
        }

        //set
        SharedPreferences.Editor edit = sp.edit();
        if (value.equals("__remove__")) { // remove
            edit.remove("brivelin.app.lee".concat(key));
        } else {
            edit.putString("brivelin.app.lee".concat(key), value);
        }
        edit.apply();

        return null;
    }


    // Receives one chunk of an uploaded file; after the last chunk the file is renamed into place
    public static ServiceResponse handleChunkUpload(final Context context, HttpRequest request, ServiceResponse response) {
        // Non-POST requests get the response back unchanged.
        if (!"POST".equalsIgnoreCase(request.getMethod())) {
            return response;
        }

        HttpHeaders header = request.getHeaders();
        String fileId = header.getHeader("uploader-file-id");
        String headChunks = header.getHeader("uploader-chunks-total");
        String headNumber = header.getHeader("uploader-chunk-number");
        String headName = header.getHeader("uploader-name");
        String headSize = header.getHeader("uploader-chunk-size");
        String headFileSize = header.getHeader("uploader-file-size");

        // If any of the six headers is missing, the response is returned untouched, with no error
        // text or status set.
        if (fileId == null || headChunks == null || headNumber == null
                || headName == null || headSize == null || headFileSize == null) {
            return response;
        }

        long fileSize = app.work.AppHelper.parseLongOrZero(headFileSize);
        long chunkSize = app.work.AppHelper.parseLongOrZero(headSize);
        long chunkTotal = app.work.AppHelper.parseLongOrZero(headChunks);
        long chunkIndex = app.work.AppHelper.parseLongOrZero(headNumber);

        // A chunk size or chunk total of zero or below, a negative index or a negative file size
        // is rejected with 400 before any file is touched.
        if (chunkSize <= 0L || chunkIndex < 0L || chunkTotal <= 0L || fileSize < 0L) {
            response.error = "Error: Invalid chunk headers";
            response.statusCode = 400;
            return response;
        }

        // keep only the last path segment of the sent name
        String fname = new File(Uri.decode(headName)).getName();

        // When this id already has a saved file, the same size means it was already received, and
        // 502 tells the sender to move on. A different size deletes the old file (and its
        // MediaStore entry), clears the entry's path and uri, and re-saves it as receiving, so the
        // transfer restarts.
        if (DlqwertActivityRe.pendingDownloads != null) {
            int index = findUploadIndex(fileId);
            if (index != -1) {
                DownloadEntry pair = (DownloadEntry) DlqwertActivityRe.pendingDownloads.get(index);
                if (pair.filePath != null) { // already saved...
                    File oldFile = new File(pair.filePath);
                    if (fileSize == oldFile.length()) { //just check same file-id but exist
                        response.error = "Error: File exist, go to next";
                        response.statusCode = 502;
                        return response;
                    }

                    if (pair.uri != null) { //if uri not null, delete old file in MediaStore
                        MediaUtils.deleteUri(context, pair.uri);
                    }
                    oldFile.delete();

                    pair.filePath = null;
                    pair.uri = null;
                    addReceivingEntry(context, fileId, fname, fileSize);
                }
            }
        }

        // Resume logic. With a partial file present, the chunk is appended only when the file
        // length equals chunkSize*chunkIndex. Otherwise the file is cut back to whole chunks. With
        // no partial file, only chunk 0 may start one, and any other index gets 404.
        File recFile = getReceivingFile(context, fileId, fileSize);
        RandomAccessFile fout = null;
        long writeItVal = -1L;
        if (recFile.exists()) {
            try {
                fout = new RandomAccessFile(recFile.getAbsolutePath(), "rw");
            } catch (FileNotFoundException ignored) {
            }
            if (fout != null) {
                long length = recFile.length();
                long position = chunkSize * chunkIndex;
                if (length == position) {
                    try {
                        fout.seek(position); //for chunk = n, seek to chunk*chunksize
                    } catch (IOException ignored) {
                        IoUtils.close2(fout);
                        fout = null;
                    }
                } else {
                    // Example: chunk size 524288 and length 1300000 give 2, so the file is cut to
                    // 1048576 bytes. This request's body is then read but not written, and the
                    // message carries "2" instead of "ok".
                    writeItVal = length / chunkSize; // number of whole chunks already written
                    try {
                        fout.setLength(writeItVal * chunkSize);
                        fout.seek(writeItVal * chunkSize);
                    } catch (IOException ig) {
                        IoUtils.close2(fout);
                        fout = null;
                    }

                }
            }
        } else if (chunkIndex == 0L) {
            try {
                fout = new RandomAccessFile(recFile.getAbsolutePath(), "rw");
            } catch (FileNotFoundException ignored) {
            }
        } else {
            response.error = "Error: File transfer is not done from the beginning...";
            response.statusCode = 404;
            return response;
        }

        // Fails when the file could not be opened or the seek or truncate threw; the status code
        // is left as it came in.
        if (fout == null) {
            response.error = "Error: FOUT is null";
            return response;
        }

        // Loads the saved list if needed so the lookup below also works before the downloads
        // screen has been opened.
        if (DlqwertActivityRe.pendingDownloads == null) {
            loadUploadList(context);
        }

        final int index = findUploadIndex(fileId);
        final DownloadEntry entry;
        // First chunk seen for this id: a new entry is shown, added to the shared list and saved
        // in "sp_receiving"; this branch sets no notification or timeout.
        if (index == -1) {
            entry = new DownloadEntry(fileSize, fileId, fname);
            DownloadAdapter.refreshItem(context, entry);

            DlqwertActivityRe.pendingDownloads.add(entry);
            addReceivingEntry(context, fileId, fname, fileSize);
        } else {
            entry = (DownloadEntry) DlqwertActivityRe.pendingDownloads.get(index);
            entry.transferring = true;
            // True for every chunk except the last: with chunkTotal 5, indices 0 to 3 are
            // uploading and index 4 is final.
            boolean isUploading = (chunkIndex <= chunkTotal - 2L);
            if (entry.timer != null) { //cancel old timer, if has
                IoUtils.cancelTimer(entry.timer);
                entry.timer = null;
            }
            if (isUploading) { //if not last chunk
                // Progress uses the partial file length before this chunk is written. Example:
                // 1048576 of 4194304 bytes gives 25, clamped to 100 at most.
                int progress = Math.round(((recFile.length() * 1.0f) / fileSize) * 100.0F);
                if (progress > 100) {
                    progress = 100;
                }
                RemoteRequestHandler.showTransferNotification(context, "Receiving File", fname, RemoteRequestHandler.hashOrDefault(entry), android.R.drawable.stat_sys_download, progress, fileId);

                tj0 task = new tj0(context, entry, fileId, 3);
                // Only the latest timer stays live, because the previous one was cancelled just
                // above. If schedule throws IllegalStateException, that Timer is cancelled and
                // another is tried, and after three failures entry.timer stays null.
                long delay = retryDelayMs;
                entry.timer = null;
                for (int rc = 0; rc < 3; rc++) { // up to 3 attempts to schedule the timeout
                    Timer timer = new Timer();
                    try {
                        timer.schedule(task, delay);
                        entry.timer = timer;
                        break;
                    } catch (IllegalStateException ill) { //means already canceled
                        IoUtils.cancelTimer(timer);
                    }
                }
            }
        }
        InputStream stream = request.getBody();

        try {
            // The stream is read until read returns 0 or less. In truncate mode the bytes are
            // drained but not written.
            byte[] buffer = new byte[1024 * 512];//0.5 mb
            int count;
            while ((count = stream.read(buffer)) > 0) {
                if (writeItVal == -1L) {
                    fout.write(buffer, 0, count);
                }
            }
            response.error = null;
            response.message = (writeItVal == -1L) ? "ok" : String.valueOf(writeItVal);
        } catch (IOException e) {
            // On a read or write failure the exception text becomes the error and the completion
            // step below is skipped.
            response.error = e.getMessage();
        } finally {
            IoUtils.close2(stream);
            IoUtils.close2(fout);

            // last chunk received and the file is complete
            if (response.error == null && chunkIndex == (chunkTotal - 1L) && recFile.length() == fileSize) {
                String folder = recFile.getParent(), theFname, ext;
                File file = new File(folder, fname);
                // On a name clash uniqueFile picks name(1).ext, name(2).ext and so on.
                if (file.exists()) {
                    file = uniqueFile(folder, fname);
                }
                boolean done = recFile.renameTo(file);
                // When the rename to the sent name fails, a second name is built by d2_2.l from
                // fileId and the original extension, and the rename is tried once more.
                if (!done) { // failed
                    int index1 = fname.lastIndexOf(".");
                    if (index1 != -1) {
                        ext = fname.substring(index1);
                    } else {
                        ext = "";
                    }
                    theFname = com.google.android.gms.internal.play_billing.d2_2.l(fileId, ext);

                    file = new File(folder, theFname);
                    if (file.exists()) {
                        file = uniqueFile(folder, theFname);
                    }
                    done = recFile.renameTo(file);
                }
                // On success the entry gets the final path and size text and the id leaves
                // "sp_receiving". Video, audio and image files go to the media scanner, the
                // timeout timer and the progress notification are cancelled, and a finished-file
                // task is scheduled.
                if (done) { //SUCCESSFUL
                    String path = file.getAbsolutePath();
                    DownloadEntry item = null;
                    if (DlqwertActivityRe.pendingDownloads != null) {
                        int index2 = findUploadIndex(fileId);
                        if (index2 != -1) {
                            item = (DownloadEntry) DlqwertActivityRe.pendingDownloads.get(index2);
                            item.filePath = path;
                            item.sizeText = DownloadAdapter.formatSuccess(context, new File(path).length());
                        }
                    }

                    ArrayList<VideoEntry> receivedHistory = getReceivingList(context);
                    int itemAtIndex = indexOfReceiving(fileId, receivedHistory);
                    if (itemAtIndex != -1) {
                        receivedHistory.remove(itemAtIndex);
                        app.work.AppHelper.stringPreference(context, "sp_receiving",
                                new JsonMapper().writeValue(receivedHistory));
                    }

                    String mimeType = app.util.FileUtils.getMimeTypeForName(fname);
                    // Despite the name, audio and image types also count, and only these three
                    // families are passed to the media scanner.
                    boolean isVideo = (mimeType != null && (mimeType.startsWith("video")
                            || mimeType.startsWith("audio")
                            || mimeType.startsWith("image")));

                    if (isVideo) {
                        String[] str = new String[]{path};
                        MediaScannerConnection.scanFile(context, str, new String[]{mimeType}, new MediaScanListener(0, item));
                    }
                    if (item != null && item.timer != null) { //cancel old timer, if has
                        IoUtils.cancelTimer(item.timer);
                        item.timer = null;
                    }
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Uses the same id function as the progress notification so the right
                    // notification is removed.
                    manager.cancel(RemoteRequestHandler.hashOrDefault(item)); //cancel the Receiving File
                    // lastDownloadId holds a timestamp used as a throttle. Example: three files
                    // finishing 500 ms apart schedule the finished-file task only for the first,
                    // since the next ones fall inside 2000 ms.
                    if (DlqwertActivityRe.lastDownloadId <= 0L || (System.currentTimeMillis() - DlqwertActivityRe.lastDownloadId) >= 2000L) {
                        DlqwertActivityRe.lastDownloadId = System.currentTimeMillis();

                        tj0 task = new tj0(context, fname, fileId, 4);
                        new Timer().schedule(task, 1000L); //after 1sec we will show Downloaded File
                    }
                }
            }
        }

        return response;
    }

    // Formats milliseconds as [h:]mm:ss
    public static String formatDuration(StringBuilder builder, Formatter formatter, long millis) {
        long totalSeconds = (millis + 500L) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        builder.setLength(0);
        return (hours > 0L ? formatter.format("%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds))
                : formatter.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds))).toString();
    }

    public static GlideRequestManager glideWith(Context ctx) {
        // Gets a request manager from the Glide entry point for this context and casts it to the
        // app's GlideRequestManager type.
        return (GlideRequestManager) com.bumptech.glide.Glide.b(ctx).b(ctx);
    }


    /**
     * Stores "_remove" under "sp_ads_remove", so updateRemoveAdsMenu no longer finds
     * "ph_ads_removed_ok" there afterwards. It then creates a "rect" reward session on the ad
     * container, replaces AdManager.instance, and starts a tj0 task one second later with the
     * manager, activity and session.
     */
    public static void setupBannerAd(MainActivity context, JSONObject js) {
        app.work.AppHelper.stringPreference(context, "sp_ads_remove", "_remove");
        View adContainerView = context.findViewById(R.id.ads_container_layout);
        context.adSession = new RewardCallback(adContainerView, "rect");

        AdManager a = AdManager.instance = new AdManager(context, js);
        RewardCallback adSession = context.adSession;

        new Timer().schedule(new tj0(a, context, adSession, 2), 1000L);
    }

    public static void setupOpenAd(MainActivity context, JSONObject js) {
        String id = js.optString("admob_open_ads", "");
        // A missing or empty id clears the saved id and the shared manager.
        if (id.isEmpty()) {
            app.work.AppHelper.stringPreference(context, "ADMOB_OPEN_ADS_ADS_ID", "_remove");
            AppOpenAdManager.instance = null;
            return;
        }
        app.work.AppHelper.stringPreference(context, "ADMOB_OPEN_ADS_ADS_ID", id);
        // The manager is created only once; a later call with a different id stores the new id but
        // keeps the existing instance.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = new AppOpenAdManager(context, id, context);
        }
    }

    public static void updateRemoveAdsMenu(MainActivity ctx) {
        MenuItem menuItem_removeAds = ctx.removeAdsItem;
        PurchaseFlow instance = PurchaseFlow.instance;
        if (instance == null || menuItem_removeAds == null) {
            return;
        }

        String subsStatus = app.work.AppHelper.stringPreference(ctx, "sp_ads_remove", null);
        // Title order: an active removal shows "Manage Subs", a disallowed purchase shows
        // "Restore", and anything else shows "Remove Ads". The item is made visible only when both
        // the purchase flow and the menu item exist.
        if ("ph_ads_removed_ok".equals(subsStatus)) {
            menuItem_removeAds.setTitle("Manage Subs");
        } else if (!instance.purchaseAllowed) {
            menuItem_removeAds.setTitle("Restore");
        } else {
            menuItem_removeAds.setTitle("Remove Ads");
        }
        menuItem_removeAds.setVisible(true);
    }

    public static void showPermissionDialog(Context context, String title, String message, String positive, Callable d) {
        // A non-Activity context is passed on as null to the gone-check.
        Activity ac = (context instanceof Activity ? (Activity) context : null);

        if (app.work.AppHelper.isActivityGone(ac)) {
            return;
        }

        DialogBuilder builder = new DialogBuilder(context)
                .setTitle(title);
        builder.params.message = message;
        builder.setNegativeButton("Cancel", new DialogDismissListener(3));
        // The caller's Callable is wrapped in PermissionClickListener(1, d), so the actual
        // permission request is whatever d does when the button is pressed.
        builder.setPositiveButton(positive, new PermissionClickListener(1, d));
        builder.create().show();
    }

    public static void showAppPromotion(final MainActivity ctx, JSONObject js, final int pos) {
        View promo = ctx.findViewById(R.id.app_promotion);
        promo.setVisibility(View.VISIBLE);

        TextView title = (TextView) promo.findViewById(R.id.app_promotion_title);
        ImageView icon = (ImageView) promo.findViewById(R.id.app_promotion_icon);
        TextView description = (TextView) promo.findViewById(R.id.app_promotion_desc);

        final String val = js.optString("app_url");
        title.setText(js.optString("app_title"));
        CharSequence fallbackDesc = js.optString("app_desc", null);
        String descHtml = js.optString("app_desc_html", null);

        // The HTML description wins over the plain one when both are present.
        description.setText(descHtml != null ? app.util.FileUtils.fromHtmlCompat(descHtml) : fallbackDesc);
        String iconUrl = js.optString("app_icon");

        //icon
        int imgSize = ctx.getResources().getDimensionPixelSize(R.dimen.sponsored_ads_img);
        final ProgressSpinnerDrawable circularProgress = new ProgressSpinnerDrawable(ctx);
        circularProgress.setStrokeWidth(5f);
        circularProgress.ring.centerRadius = 30f;
        circularProgress.invalidateSelf();
        circularProgress.start();

        ((GlideRequestManager) com.bumptech.glide.Glide.b(ctx).c(ctx)).q()
                .e_3().c().V(imgSize).U(iconUrl).r(circularProgress).i()
                .I(icon);

        if (val != null) {
            promo.setOnClickListener(new PromotionClickListener(val, ctx, pos, promo));
        }
    }

    /**
     * The loading dialog is shown before the task starts and handed to it. Only a weak reference
     * to the context goes to the background thread, so the task does not keep the context alive.
     */
    public static void startDownloadTask(Context context, String url, String erl, SignalCallback key, String arl) {
        Dialog2 d = app.work.AppHelper.createLoadingDialog(context);
        d.show();
        WeakReference<Context> ref = new WeakReference<>(context);
        getDefaultExecutor().execute(new HttpTask(ref, url, erl, key, d, arl));
    }

    public static ExecutorService getDefaultExecutor() {
        if (defaultExecutor == null) {
            // ThreadPoolExecutor with core 5, max 50 and a queue of 10: the first 5 tasks get
            // threads, the next 10 wait in the queue, and only then are more threads added, up to
            // 50. Beyond 50 running and 10 queued, tasks go to LoggingRejectHandler(0).
            defaultExecutor = new ThreadPoolExecutor(5, 50, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10), new LoggingRejectHandler(0));
        }
        return defaultExecutor;
    }

    public static ExecutorService getLargeExecutor() {
        if (largeExecutor == null) {
            // Same shape but with a maximum of 150 threads, so up to 160 tasks can be running or
            // queued before LoggingRejectHandler(2) is used.
            largeExecutor = new ThreadPoolExecutor(5, 150, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10), new LoggingRejectHandler(2));
        }
        return largeExecutor;
    }

    public static ExecutorService getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            // Same limits as the default pool, with its own LoggingRejectHandler(1).
            secondaryExecutor = new ThreadPoolExecutor(5, 50, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10), new LoggingRejectHandler(1));
        }
        return secondaryExecutor;
    }

    /**
     * Always returns a fresh list, empty when nothing is saved or the JSON fails to parse; callers
     * change it and write it back themselves.
     */
    public static ArrayList<VideoEntry> getReceivingList(Context context) {
        String res = app.work.AppHelper.stringPreference(context, "sp_receiving", null);
        ArrayList<VideoEntry> receivedHistory = new ArrayList<>();
        if (res != null) {
            try {
                JsonMapper mapper = new JsonMapper();
                // The type token carries the generic list type so the mapper builds VideoEntry
                // elements rather than plain maps.
                Type type = new ItemListTypeToken().type;
                receivedHistory = (ArrayList<VideoEntry>) mapper.readTypedValue(res, new TypeRef<>(type));
            } catch (JsonMapException e) {
                e.printStackTrace();
            }
        }
        return receivedHistory;
    }

    // Returns a site-local IP address, preferring a 192.168.x.x one
    public static String getLocalIpAddress() {
        StringBuilder wifiIps = new StringBuilder(); //format: ip1;ip2;ip3;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        wifiIps.append(inetAddress.getHostAddress()).append(";");
                    }
                }
            }
        } catch (SocketException ex) {
            // On a SocketException the addresses gathered so far are still used.
            ex.printStackTrace();
        }
        String addressOne = wifiIps.toString();
        if (!addressOne.isEmpty()) { //check if addressOne contains "192.168...." portion
            String[] addr = addressOne.split(Pattern.quote(";"));
            for (String aa : addr) {
                if (aa.startsWith("192.168.")) {
                    addressOne = aa;
                    break;
                }
            }
        }

        return addressOne.startsWith("192.168.49.") ? "" : addressOne; //"192.168.49.xxx" is not used
    }

    // Reads the content length of a URL with a HEAD request
    public static HeadResult fetchContentLength(String url) {
        // Sends a HEAD request with 5-second connect and read timeouts. Only a 200 response has
        // its content-length read; other codes record "Error : <code>", and the connection is
        // closed in every path.
        HeadResult result = new HeadResult(4);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                String headerField = connection.getHeaderField("content-length");
                if (headerField != null) {
                    try {
                        result.contentLength = Long.parseLong(headerField);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                result.error = "Error : " + responseCode;
            }
        } catch (MalformedURLException e) {
            result.error = "MalformedURLException on Http[@HTTP_CALL]";
        } catch (IOException e) {
            result.error = "IOException on Http[@HTTP_CALL]";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // A 200 with a missing or non-numeric content-length leaves contentLength unchanged; when
        // that value is -1 and no other error was set, this message is recorded.
        if (result.contentLength == -1L && result.error == null) {
            result.error = "Content Lenght parse error";
        }
        return result;
    }

    /*-----------QR SCANNER----------*/
    // Installs the QR scanner module
    public static void installQrModule(Context context, ErrorDialogTask dd, final ErrorDialogTask failure) {
        boolean isInstalling = ScannerClient.installed;

        ScanConfig config = new ScanConfig(2);
        int formats = config.formats;
        boolean autoZoom = config.autoZoom;
        boolean manualInput = config.manualInput;
        ScanParams options = new ScanParams(formats, manualInput, autoZoom);
        ScannerClient scanner = new ScannerClient(context, options);
        ModuleRequestBuilder builder = new ModuleRequestBuilder();
        List modules = builder.modules;
        modules.add(scanner);
        Executor executor = builder.executor;
        ModuleRequestBuilder builder2 = new ModuleRequestBuilder(modules, executor);

        Task install = new ModuleInstallClient(context).install(builder2);

        RequestCallback successListener = new RequestCallback(25, dd);

        MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
        install.addOnSuccessListener(mainThread, successListener);
        install.addOnFailureListener(mainThread, new y_2(24, failure));
    }

    // Slow-speed settings dialog
    public static void showSlowSpeedDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.instafb_slow_speed, null);

        SeekBar seekBar1 = (SeekBar) dialogView.findViewById(R.id.slow_speed_threads_sb);
        SeekBar seekBar2 = (SeekBar) dialogView.findViewById(R.id.slow_speed_chunks_sb);

        TextView textView1 = (TextView) dialogView.findViewById(R.id.slow_speed_threads);
        TextView textView2 = (TextView) dialogView.findViewById(R.id.slow_speed_chunks);

        final int progress1;
        final int progress2;
        SlowSpeedSettings settings = slowSpeedSettings;
        if (settings != null) {
            progress1 = settings.threadCount;
            int chunkVal = settings.chunkSize;
            int inKb = chunkVal / 1024;
            progress2 = inKb;
        } else { // we will get it from shared preferences
            int threads = app.work.AppHelper.intPreference(context, "sp_slow_speed_threads", -1);
            progress1 = threads < 1 ? 1 : threads;// min pos = 1
            progress2 = Math.max(app.work.AppHelper.intPreference(context, "sp_slow_speed_chunks", -1), 0);// min pos = 0
        }

        seekBar1.setProgress(progress1);
        seekBar2.setProgress(progress2);

        String goals2 = ((progress2 <= 50) ? "\u221e" : progress2 + " KB");

        String string1 = "No. of threads: " + progress1;

        String string2 = "Download chunks size: " + goals2;

        textView1.setText(string1);
        textView2.setText(string2);

        g80 config = slowSpeedConfig;
        // When slowSpeedConfig is set, its two non-null fields replace the texts of the
        // slow_speed_thr and slow_speed_ch views.
        if (config != null) {
            if (config.D != null) {
                TextView textView3 = (TextView) dialogView.findViewById(R.id.slow_speed_thr);
                textView3.setText(config.D);
            }
            if (slowSpeedConfig.E != null) {
                TextView textView4 = (TextView) dialogView.findViewById(R.id.slow_speed_ch);
                textView4.setText(slowSpeedConfig.E);
            }
        }

        // The thread listener also gets the chunk bar, so moving the thread count can involve the
        // chunk setting.
        seekBar1.setOnSeekBarChangeListener(new ThreadCountSeekListener(textView1, seekBar2));

        seekBar2.setOnSeekBarChangeListener(new ChunkSizeSeekListener(textView2));

        DialogBuilder builder = new DialogBuilder(context)
                .setView(dialogView);
        builder.setPositiveButton("Apply", null);
        builder.setNegativeButton("Cancel", new DialogDismissListener(7));

        Dialog2 dialog = builder.create();
        // Apply has no listener at build time; DialogShowListener2 receives the dialog and both
        // bars after show, when the button exists.
        dialog.setOnShowListener(new DialogShowListener2(dialog, seekBar1, context, seekBar2));

        dialog.show();
    }
}
