/*
 * A single adapter class that plays many callback roles: D is a kind tag and E holds the one
 * object the instance wraps. Each method casts E to the type it needs, so a method works only on
 * an instance built around the matching object. The roles include adjusting window insets,
 * finishing a swipe-dismiss, querying a font content provider, turning ffmpeg log lines into
 * progress notifications, looking up registered transcoders, decoding a barcode scan result,
 * peeking ID3 tags, checking billing products, routing overlay events and building loaders or menu
 * actions. Only buildLoader, t and v switch on D; every other method trusts the caller to have
 * picked the right instance.
 */
package i;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n3_2;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.internal.ads.lz0;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.wg;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity;

import g9.h1_2;

import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.HvidFFmpegService;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import app.convert.ConversionJob;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import insets.InsetsListener;
import insets.ViewInsets;

import app.util2.id;
import app.util2.FileUtils;
import app.util2.o9_2;
import app.util2.ColorUtils;

public class y_2 implements InsetsListener, n3_2, app.util.MenuCallback, n0.c_2, app.loader.PermissionRequest, i5.a_2, app.loader.FetcherFactory, MediaViewListener, r0.r_2, v9.m_2, f.ResultCallback, v7.e_2, com.arthenica.ffmpegkit.LogCallback {

    /**
     * Kind tag set by each constructor; buildLoader, t and v branch on it, and the int constructor
     * uses 17 to choose a list over a buffer.
     */
    public int D;
    /**
     * Wrapped object whose runtime type must match the cast in whichever method is called, or that
     * method throws ClassCastException.
     */
    public Object E;

    public y_2() {
        // Kind 12 leaves E null; of the methods here, only M, b and close check E for null.
        this.D = 12;
    }

    public y_2(int kind, Object obj) {
        this.D = kind;
        this.E = obj;
    }

    public y_2(Context context, Uri uri) {
        this.D = 4;
        // The platform returns null when no provider matches the uri, so b and close both check
        // for null.
        this.E = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public y_2(View view) {
        this.D = 5;
        // From API 30 the view is wrapped in q0.z_2, the same type the WindowInsetsController
        // constructor uses; older levels get q0.y_2.
        if (Build.VERSION.SDK_INT >= 30) {
            this.E = new q0.z_2(view);
        } else {
            this.E = new q0.y_2(view);
        }
    }

    public y_2(InvocationHandler invocationHandler) {
        this.D = 10;
        this.E = (WebMessagePortBoundaryInterface) ac.b_2.a(WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    public y_2(WindowInsetsController windowInsetsController) {
        this.D = 5;
        this.E = new q0.z_2(windowInsetsController);
    }

    public y_2(k1.f_2 attributes) {
        this.D = 7;
        // Content type, flags and usage come from fields a, b and c; fields d and e are applied
        // only from API 29 and API 32 respectively.
        AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(attributes.a).setFlags(attributes.b).setUsage(attributes.c);
        int sdkInt = n1.a0_2.a;
        if (sdkInt >= 29) {
            k1.d_2.a(usage, attributes.d);
        }
        if (sdkInt >= 32) {
            k1.e_2.a(usage, attributes.e);
        }
        this.E = usage.build();
    }

    public y_2(k1.f_2 attributes, int marker) {
        // marker is ignored, so the result is the same kind-7 instance the single-argument
        // constructor builds.
        this(attributes);
    }

    @Override // insets.InsetsListener
    public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
        int top = insets.getInsetTop();
        // E must be an ItemSource; its M gives the top inset to use instead of the one the window
        // reported.
        int guardTop = ((app.ItemSource) this.E).M(insets, null);
        // Only the top changes; for example, a reported top of 80 with a guard value of 0 rebuilds
        // the insets as (left, 0, right, bottom).
        if (top != guardTop) {
            int left = insets.getInsetLeft();
            int right = insets.getInsetRight();
            int bottom = insets.getInsetBottom();
            WindowInsets.Builder builder = new WindowInsets.Builder(insets.insets);
            builder.setSystemWindowInsets(android.graphics.Insets.of(left, guardTop, right, bottom));
            insets = new ViewInsets(builder.build());
        }
        WeakHashMap weakHashMap = views.ViewSupport.viewMap;
        WindowInsets platformInsets = insets.insets;
        // With no platform insets there is nothing to dispatch, so the wrapper goes back
        // unchanged.
        if (platformInsets == null) {
            return insets;
        }
        WindowInsets dispatched = view.onApplyWindowInsets(platformInsets);
        // When the view gives back equal insets the existing wrapper is reused; otherwise the
        // view's result is wrapped.
        if (dispatched.equals(platformInsets)) {
            return insets;
        }
        return new ViewInsets(dispatched);
    }

    @Override // v7.e_2
    public final void M(Exception exception) {
        // E is an optional cleanup Callable run before the trace; with a null E only the trace is
        // printed.
        Callable callable = (Callable) this.E;
        if (callable != null) {
            try {
                callable.call();
            } catch (Exception ignored) {
                // a failing callback must not hide the original exception
            }
        }
        // The trace is printed whether the callable ran, failed or was absent.
        exception.printStackTrace();
    }

    @Override // n0.c_2
    public final boolean a(View view) {
        // If the behavior's s refuses the view, nothing moves and false tells the caller the
        // action was not taken.
        boolean canSwipe = ((SwipeDismissBehavior) this.E).s(view);
        if (!canSwipe) {
            return false;
        }
        WeakHashMap weakHashMap = views.ViewSupport.viewMap;
        boolean isRtl = view.getLayoutDirection() == 1;
        int swipeDirection = ((SwipeDismissBehavior) this.E).e;
        // Direction 0 under RTL or 1 under LTR slides left; for example, LTR with direction 1 and
        // width 300 offsets by -300, and any other direction value slides right.
        boolean toLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl;
        int width = view.getWidth();
        view.offsetLeftAndRight(toLeft ? -width : width);
        // Moved a full width and made fully transparent, the view is off screen before the
        // listener hears of it.
        view.setAlpha(0.0f);
        SwipeDismissBehavior.OnDismissListener dismissListener = ((SwipeDismissBehavior) this.E).b;
        if (dismissListener != null) {
            dismissListener.y(view);
        }
        return true;
    }

    @Override // r0.r_2
    public final Cursor b(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.E;
        if (client == null) {
            return null;
        }
        try {
            // The selection binds selectionArgs to the "query" column; no sort order or
            // cancellation signal is passed.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            // A remote failure is logged and reported as null, the same result as having no
            // client.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    // Turns an ffmpeg "time=..." log line into a progress notification and broadcast.
    public final void c(w4.e_2 logEntry) {
        String message = logEntry.c;
        // Lines without a message cannot carry a time, so they are dropped early.
        if (message == null) {
            return;
        }
        ArrayList pending = HvidFFmpegService.pendingConversions;
        // Progress is tracked only while a job is queued, and entries whose level b is 5 are
        // skipped.
        if (pending == null || pending.size() == 0 || logEntry.b == 5) {
            return;
        }
        // Only the first queued job is reported on, so every log line is credited to the head of
        // the queue.
        ConversionJob conversionJob = (ConversionJob) HvidFFmpegService.pendingConversions.get(0);
        int progress = 0;
        String successFile = conversionJob.successFile;
        String fileName = conversionJob.fileName;
        String folder = conversionJob.folder;
        // The success file's hash is the notification id, so each update replaces the same
        // notification for that job.
        int hashCode = successFile.hashCode();
        // E must be a TaskRunnable whose payload is the running HvidFFmpegService, used as the
        // Context.
        Context context = (HvidFFmpegService) ((TaskRunnable) this.E).payload;
        // Captures the text after "time=" that starts with a digit, up to the next whitespace.
        Matcher matcher = Pattern.compile("(?i).*time=(\\d.*?)\\s.*").matcher(message);
        if (matcher.find()) {
            String time = matcher.group(1);
            if (time != null) {
                // Percent is floor(parsed time / duration * 100); for example, 30000 against a
                // duration of 120000 gives 25. A zero duration gives Infinity, which clamps to
                // 100, or NaN, which casts to 0.
                int percent = (int) Math.floor(FileUtils.parseTimeMs(time) / (conversionJob.duration * 1.0F) * 100.0F);
                // Results above 100 are clamped to 100, and negative ones leave progress at 0.
                if (percent > 100) {
                    progress = 100;
                } else if (percent >= 0) {
                    progress = percent;
                }
                notification.NotificationBuilder notification = HvidFFmpegService.buildNotification(context, hashCode, progress, fileName, successFile, null, folder);
                notifications.NotificationPoster notificationManager = new notifications.NotificationPoster(context);
                // The notification is posted only when POST_NOTIFICATIONS is granted (0); the
                // broadcast below goes out either way.
                if (ColorUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    notificationManager.b(hashCode, notification.a());
                }
                // Receivers tell this message apart by intent_which and match the job by its
                // success file.
                Intent intent = new Intent("intent_filer_action_brivelin.app.lee");
                intent.putExtra("intent_which", "intent_progress");
                intent.putExtra("intent_success_file", successFile);
                intent.putExtra("intent_progress", progress);
                context.sendBroadcast(intent);
            }
        }
    }

    @Override // r0.r_2
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) this.E;
        if (client != null) {
            // Releases the client acquired in the Context/Uri constructor; with no provider found
            // there is nothing to release.
            client.release();
        }
    }

    public final synchronized o5.a_2 d(Class resourceClass, Class transcodedClass) {
        // When the target type already accepts the resource type, the shared a2.b_2.W is returned
        // without scanning the list.
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            return a2.b_2.W;
        }
        // E is the kind-17 list; the first entry whose source accepts the resource and whose
        // target fits wins, so registration order decides ties.
        for (o5.b_2 entry : (List<o5.b_2>) this.E) {
            if (entry.a.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(entry.b)) {
                return entry.c;
            }
        }
        // Unlike g, a failed lookup throws instead of returning an empty result.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodedClass);
    }

    @Override // i5.a_2
    public final com.bumptech.glide.load.data.j_2 e(AssetManager assetManager, String path) {
        // Each call builds a new fetcher for the given asset path; buildLoader passes this
        // instance to the kind-14 loader as its fetcher factory.
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
    }

    @Override // f.ResultCallback
    public final void dispatch(Object obj) {
        // E must be the scanning delegate activity, which is finished after the result is handed
        // on.
        Activity activity = (GmsBarcodeScanningDelegateActivity) this.E;
        f.a_2 result = (f.a_2) obj;
        Intent data = result.E;
        // Success needs RESULT_OK (-1), a data intent and the encoded barcode extra; anything else
        // goes to the error branch.
        if (result.D == -1 && data != null && data.hasExtra("extra_barcode_result")) {
            byte[] bytes = data.getByteArrayExtra("extra_barcode_result");
            o9_2.g(bytes);
            Parcelable.Creator<id> creator = id.CREATOR;
            o9_2.g(creator);
            Parcel parcel = Parcel.obtain();
            // The bytes are loaded into a fresh Parcel and rewound to position 0 so
            // createFromParcel reads from the start, then the parcel is recycled.
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            id barcode = creator.createFromParcel(parcel);
            parcel.recycle();
            ka.c_2.c(new ia.a_2(new ka.a_2(barcode)), 0);
        } else {
            // The error code comes from the intent when one is present and is 13 otherwise.
            ka.c_2.c(null, data != null ? data.getIntExtra("extra_error_code", 13) : 13);
        }
        // The activity finishes on both paths, so it never stays open after a result.
        activity.finish();
    }

    public final synchronized ArrayList g(Class resourceClass, Class transcodedClass) {
        // Uses the same matching as d but collects every distinct target class instead of stopping
        // at the first.
        ArrayList list = new ArrayList<>();
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            // An already-assignable target gives a one-element list holding the requested class
            // itself.
            list.add(transcodedClass);
            return list;
        }
        for (o5.b_2 entry : (List<o5.b_2>) this.E) {
            if (entry.a.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(entry.b) && !list.contains(entry.b)) {
                list.add(entry.b);
            }
        }
        // An empty list means no transcoder matches; no exception is thrown.
        return list;
    }

    @Override // app.loader.FetcherFactory
    public final com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri) {
        // E must be a ContentResolver; buildLoader's default branch passes this instance in as the
        // fetcher factory.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.E, uri, 0);
    }

    public final k1.n0_2 i(e2.o_2 input, q0.h_2 framePredicate) throws EOFException, InterruptedIOException, p1.a0_2, p1.a_2, p1.d_2, p1.e0_2, p1.t_2, p1.w {
        // Reads ID3 tags one after another from the start of input; only the first is parsed into
        // metadata, and later ones are only counted.
        k1.n0_2 metadata = null;
        int peekedLength = 0;
        while (true) {
            try {
                // The ten header bytes go into E's buffer array; an EOFException ends the scan.
                input.n(((n1.t_2) this.E).a, 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((n1.t_2) this.E).G(0);
            // 4801587 is the "ID3" tag header
            if (((n1.t_2) this.E).x() != 4801587) {
                break;
            }
            ((n1.t_2) this.E).H(3);
            int tagSize = ((n1.t_2) this.E).u();
            // The total counts the ten-byte header; for example, a tag size of 1000 gives 1010.
            int totalSize = tagSize + 10;
            if (metadata == null) {
                byte[] tagData = new byte[totalSize];
                // The header already in the buffer is copied into the front of tagData, and the
                // body is read into the rest.
                System.arraycopy(((n1.t_2) this.E).a, 0, tagData, 0, 10);
                input.n(tagData, 10, tagSize);
                metadata = new r2.j_2(framePredicate).c(totalSize, tagData);
            } else {
                input.o(tagSize);
            }
            // peekedLength sums every tag seen; for example, tags of 1000 and 20 bytes give 1010 +
            // 30 = 1040, which is passed to o after h.
            peekedLength += totalSize;
        }
        input.h();
        input.o(peekedLength);
        return metadata;
    }

    public final void j(h1_2 products) {
        // Null or empty lists are rejected before any type is checked.
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet<>();
        g9.a_2 iterator = products.listIterator(0);
        while (iterator.hasNext()) {
            v4.n_2 product = (v4.n_2) iterator.next();
            // "play_pass_subs" is left out of the type check, so it may sit beside products of one
            // other type.
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        // Two different types, such as inapp and subs, give a set of size 2 and the call throws.
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // E is replaced only after validation passes, so a rejected list leaves the previous value
        // in place.
        this.E = com.google.android.gms.internal.play_billing.w.m(products);
    }

    public final void k(lz0 event) {
        // E must be the overlay; its a field receives the payload and its a and b methods emit
        // events.
        zzx overlay = (zzx) this.E;
        overlay.getClass();
        String payload = event.b;
        if (!TextUtils.isEmpty(payload)) {
            pg flag = wg.Ca;
            // A non-empty payload is stored unless the Ca flag is on.
            if (!(Boolean) zzba.zzc().a(flag)) {
                overlay.a = payload;
            }
        }
        int code = event.a;
        String eventName;
        // Codes 8152, 8153 and 8155 map to event names; 8157 clears the overlay state and emits
        // nothing; 8160 to 8162 report a failure carrying the code as a string; any other code is
        // ignored.
        switch (code) {
            case 8152:
                eventName = "onLMDOverlayOpened";
                break;
            case 8153:
                eventName = "onLMDOverlayClicked";
                break;
            case 8155:
                eventName = "onLMDOverlayClose";
                break;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            case 8161:
            case 8162: {
                HashMap params = new HashMap<>();
                params.put("error", String.valueOf(code));
                overlay.b("onLMDOverlayFailedToOpen", params);
                return;
            }
            default:
                return;
        }
        overlay.a(eventName);
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onComplete(MediaView mediaView) {
        FacebookRtbNativeAd nativeAd = (FacebookRtbNativeAd) this.E;
        // Completion is forwarded only when the ad's callback v has been set.
        if (nativeAd.v != null) {
            nativeAd.v.onVideoComplete();
        }
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onPause(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onPlay(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onVolumeChange(MediaView mediaView, float volume) {
    }

    @Override // v9.m_2
    public final Object q() {
        Type type = (Type) this.E;
        // E must be a parameterized EnumMap type; for example, EnumMap<Color, String> yields new
        // EnumMap(Color.class).
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + ((Type) this.E).toString());
        }
        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A key argument that is not a plain Class, such as a type variable, cannot supply the
        // enum class, so it is rejected.
        if (!(keyType instanceof Class)) {
            throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + ((Type) this.E).toString());
        }
        return new EnumMap((Class) keyType);
    }

    @Override // app.loader.PermissionRequest
    public final app.loader.RequestTask buildLoader(app.loader.LoaderRegistry multiFactory) {
        // Kind 14 gets an asset loader backed by e, kind 15 a resource loader built on the
        // registry's Uri to AssetFileDescriptor loader, and any other kind a Uri loader backed by
        // buildFetcher.
        switch (this.D) {
            case 14:
                return new i5.b_2((AssetManager) this.E, this);
            case 15:
                return new app.loader.ResourceModelLoader((Resources) this.E, multiFactory.b(Uri.class, AssetFileDescriptor.class));
            default:
                return new app.loader.UriModelLoader(this);
        }
    }

    @Override // app.loader.PermissionRequest
    public final void teardown() {
    }

    @Override // n.m_2
    public final boolean t(menuimpl.MenuModel menu, MenuItem menuItem) {
        boolean handled = false;
        // Kind 3 forwards to the toolbar's callback; every other kind treats E as a navigation
        // view with an optional listener.
        switch (this.D) {
            case 3: {
                app.util.MenuCallback menuCallback = ((Toolbar) this.E).u0;
                return menuCallback != null && menuCallback.t(menu, menuItem);
            }
            default: {
                p8.k_2 navigationView = (p8.k_2) this.E;
                int ignoredValue = p8.k_2.I;
                navigationView.getClass();
                p8.i_2 listener = ((p8.k_2) this.E).H;
                if (listener != null) {
                    app.files.NavSelectionListener selectedListener = (app.files.NavSelectionListener) listener;
                    int itemId = menuItem.getItemId();
                    // The up item scrolls the web view to the top, games opens the custom tab,
                    // back and forward move through history, and folder opens the save directory.
                    if (itemId != R.id.cxwbv_bnav_up) {
                        if (itemId != R.id.games_tab) {
                            if (itemId == R.id.cxwbv_bnav_back) {
                                ((WvqwertActivityQw) selectedListener.activity).mainWebView.goBack();
                            } else if (itemId == R.id.cxwbv_bnav_folder) {
                                WvqwertActivityQw wvqwertActivityQw = (WvqwertActivityQw) selectedListener.activity;
                                Intent intent = new Intent(wvqwertActivityQw, FileqwertFolderActivityQw.class);
                                intent.putExtra("dir_path", MainActivity.getSaveDirectory((WvqwertActivityQw) selectedListener.activity));
                                intent.putExtra("intent_label_info", true);
                                ((WvqwertActivityQw) selectedListener.activity).startActivity(intent);
                            } else if (itemId == R.id.cxwbv_bnav_forward) {
                                ((WvqwertActivityQw) selectedListener.activity).mainWebView.goForward();
                            }
                        } else {
                            WvqwertActivityQw wvqwertActivityQw = (WvqwertActivityQw) selectedListener.activity;
                            wvqwertActivityQw.getClass();
                            int accentColor = ColorUtils.getColor(wvqwertActivityQw, R.color.colorAccent);
                            q.a_2 colorSchemeBuilder = new q.a_2();
                            // ORing with 0xff000000 forces full alpha; for example, 0x00336699
                            // becomes 0xff336699.
                            int toolbarColor = accentColor | 0xff000000;
                            colorSchemeBuilder.a = toolbarColor;
                            q.a_2 colorScheme = new q.a_2(colorSchemeBuilder.a, colorSchemeBuilder.b, colorSchemeBuilder.c, colorSchemeBuilder.d);
                            q.g_2 intentBuilder = new q.g_2();
                            intentBuilder.b.a = toolbarColor;
                            intentBuilder.c = colorScheme.a();
                            ea.a_2 customTabsIntent = intentBuilder.a();
                            ((Intent) customTabsIntent.E).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Intent) customTabsIntent.E).setPackage("com.android.chrome");
                            try {
                                customTabsIntent.D(wvqwertActivityQw, Uri.parse(WvqwertActivityQw.gamesTabUrl));
                            } catch (ActivityNotFoundException e) {
                                // Chrome is missing, let any browser open the tab
                                ((Intent) customTabsIntent.E).setPackage(null);
                                customTabsIntent.D(wvqwertActivityQw, Uri.parse(WvqwertActivityQw.gamesTabUrl));
                            }
                        }
                    } else {
                        ((WvqwertActivityQw) selectedListener.activity).mainWebView.scrollTo(0, 0);
                    }
                    // Once a listener exists, every item counts as handled, even an id that
                    // matches no branch.
                    handled = true;
                }
                return handled;
            }
        }
    }

    @Override // n.m_2
    public final void v(menuimpl.MenuModel menu) {
        switch (this.D) {
            case 3: {
                androidx.appcompat.widget.o_2 presenter = ((Toolbar) this.E).D.W;
                // Menu providers are called unless a presenter exists and its m() returns true;
                // the toolbar's callback is called in either case.
                if (!(presenter != null && presenter.m())) {
                    for (f1.h0_2 menuProvider : (CopyOnWriteArrayList<f1.h0_2>) ((Toolbar) this.E).m0.F) {
                        menuProvider.a.s();
                    }
                }
                app.util.MenuCallback menuCallback = ((Toolbar) this.E).u0;
                if (menuCallback != null) {
                    menuCallback.v(menu);
                }
                return;
            }
            // Kinds other than 3 ignore this event.
            default:
                return;
        }
    }

    public y_2(int kind) {
        this.D = kind;
        // Kind 17 gets the list that d and g scan; any other kind gets an n1.t_2 built with 10,
        // whose array i fills with a ten-byte header.
        if (kind != 17) {
            this.E = new n1.t_2(10);
        } else {
            this.E = new ArrayList<>();
        }
    }
}
