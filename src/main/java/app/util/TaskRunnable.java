/*
 * Runs one of eight jobs chosen by mode, taking its inputs from the owner, first, second and third
 * slots, whose types depend on the mode. The jobs are: closing a submenu and opening another,
 * measuring a view's screen bounds, and toggling the WorkManager constraint proxy receivers. They
 * also include saving work progress in a database transaction, building and submitting a request
 * configuration, checking a download's content length, deleting download files, and placing trim
 * handles before starting thumbnail generation. Each branch casts its own slots, so a runnable
 * built with the wrong types for its mode fails with ClassCastException only when run.
 */
package app.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.b3_2;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.internal.ads.g80;

import app.callbacks.TransitionHelper;
import app.convert.MediaSourceInfo;
import app.convert.ThumbnailGenerator;
import app.convert.VideoEditFragment;
import app.download.DownloadInfo;
import app.files.AppInfo;
import app.host.TypedDelegate;
import app.work.AppHelper;

import brivelin.app.main.DownloadOptionsAdapter;
import brivelin.app.main.R;
import brivelin.app.main.RequestTask;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import app.util2.ArrayBuilder;
import app.util2.BarcodeModule;
import app.util2.ComponentSet;
import app.util2.EventSource;
import app.util2.ImmutableList;
import app.util2.ListCursor;
import app.util2.MediaUtils;
import app.util2.ModuleRegistry;
import app.util2.Preconditions;
import app.util2.RequestConfig;
import app.util2.RequestConfigBuilder;
import app.util2.ThumbnailRequest;
import menuimpl.MenuModel;

// Runnable whose task is selected by mode.
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(); values 0 through 6 have their own cases, and every other value
     * runs the thumbnail branch.
     */
    public final int mode;
    /**
     * Holds the object a branch acts on when it needs one: the async function, progress updater,
     * request id string, Uri to delete, or video edit fragment.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored in the order owner, first, second, third; the other constructor takes
     * owner in fourth position.
     */
    public TaskRunnable(Object owner, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // Loop counter for the locale list in mode 4; no other branch reads it.
        int index = 0;
        switch (mode) {
            case 0:
                MenuEntry presenter = (MenuEntry) first;
                // The popup's closingSubmenu flag is true only while the presenter's menu is
                // closed with close(false), and it is cleared right after.
                if (presenter != null) {
                    app.workutil.AsyncFunction function = (app.workutil.AsyncFunction) owner;
                    ((CascadingPopup) function.target).closingSubmenu = true;
                    presenter.menu.close(false);
                    ((CascadingPopup) function.target).closingSubmenu = false;
                }
                MenuItem item = (MenuItem) second;
                // A submenu is opened only for an item that is enabled and has one; the action
                // runs with a null second argument and flag 4.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) third).performItemAction(item, null, 4);
                    return;
                }
                return;
            case 1:
                TransitionHelper helper = (TransitionHelper) first;
                View view = (View) second;
                Rect rect = (Rect) third;
                // getClass() throws NullPointerException here when helper is null, before the
                // static call runs.
                helper.getClass();
                // The static call receives rect and view; the helper instance is used only for its
                // null check.
                TransitionHelper.getBoundsOnScreen(rect, view);
                return;
            case 2:
                // Enables or disables the constraint proxy receivers as requested by the intent.
                Object pendingResult = third;
                Object context = second;
                Object intent = first;
                try {
                    // Each flag defaults to false, so an intent that lacks an extra disables that
                    // proxy.
                    boolean notLowEnabled = ((Intent) intent).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean chargingEnabled = ((Intent) intent)
                            .getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageEnabled = ((Intent) intent)
                            .getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkEnabled = ((Intent) intent).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    AppHelper.getInstance()
                            .logDebug(ConstraintProxyUpdateReceiver.TAG,
                            String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)",
                            Boolean.valueOf(notLowEnabled), Boolean.valueOf(chargingEnabled),
                            Boolean.valueOf(storageEnabled), Boolean.valueOf(networkEnabled)));
                    // Each receiver class is enabled or disabled in the given context according to
                    // its own flag, in a fixed order.
                    app.workutil.ComponentToggler.setEnabled((Context) context, ConstraintProxy$BatteryNotLowProxy.class, notLowEnabled);
                    app.workutil.ComponentToggler.setEnabled((Context) context, ConstraintProxy$BatteryChargingProxy.class, chargingEnabled);
                    app.workutil.ComponentToggler.setEnabled((Context) context, ConstraintProxy$StorageNotLowProxy.class, storageEnabled);
                    app.workutil.ComponentToggler.setEnabled((Context) context, ConstraintProxy$NetworkStateProxy.class, networkEnabled);
                    // The finally block still runs after this return, so the pending broadcast
                    // result is finished on success and on any exception.
                    return;
                } finally {
                    ((BroadcastReceiver.PendingResult) pendingResult).finish();
                }
            case 3:
                // Stores the progress of a running work item inside a database transaction.
                Object completer = third;
                // first holds the work id UUID and second holds the progress data; owner must be
                // the ProgressUpdater whose database is used.
                UUID uuid = (UUID) first;
                String workId = uuid.toString();
                AppHelper appHelper = AppHelper.getInstance();
                String tag = app.workutil.ProgressUpdater.TAG;
                Object[] args = new Object[2];
                args[0] = uuid;
                Object data = second;
                args[1] = (app.work.WorkData) data;
                appHelper.logDebug(tag, String.format("Updating progress for %s (%s)", args));
                Object ownerObj = owner;
                app.workutil.ProgressUpdater worker = (app.workutil.ProgressUpdater) ownerObj;
                // Opened before the lookup, so the spec check and the progress insert happen in
                // one transaction.
                worker.database.beginTransaction();
                try {
                    app.work.WorkSpecRecord spec = ((app.workutil.ProgressUpdater) ownerObj).database.workSpecDao().getWorkSpec(workId);
                    if (spec == null) {
                        // A missing spec is thrown here and caught below, so it reaches the future
                        // through setException instead of escaping run().
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only for RUNNING work; any other state only logs a
                    // warning, and the future still completes with null.
                    if (spec.state == app.work.WorkState.RUNNING) {
                        app.workmodel.WorkProgress progressUpdate = new app.workmodel.WorkProgress(workId, (app.work.WorkData) data);
                        ((app.workutil.ProgressUpdater) ownerObj).database.workProgressDao().insert(progressUpdate);
                    } else {
                        AppHelper.getInstance()
                                .logWarning(tag,
                                String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.",
                                workId));
                    }
                    ((app.futures.ResultFuture) completer).set(null);
                    ((app.workutil.ProgressUpdater) ownerObj).database.setTransactionSuccessful();
                } catch (Throwable e) {
                    // On any failure setTransactionSuccessful is skipped; the error is logged and
                    // handed to the future.
                    try {
                        AppHelper.getInstance().logError(app.workutil.ProgressUpdater.TAG, "Error updating Worker progress", e);
                        ((app.futures.ResultFuture) completer).setException(e);
                    } catch (Throwable inner) {
                        // If logging or setException itself throws, the transaction is still ended
                        // before that error is rethrown.
                        worker.database.endTransaction();
                        throw inner;
                    }
                }
                // Ends the transaction on both the success path and the handled-failure path.
                worker.database.endTransaction();
                return;
            case 4:
                BarcodeModule module = (BarcodeModule) first;
                TypedDelegate delegate = (TypedDelegate) second;
                EventSource source = (EventSource) third;
                String id = (String) owner;
                // Throws NullPointerException early when module is null.
                module.getClass();
                b3_2 session = (b3_2) delegate.primary;
                // The event source is stored on the session before a ComponentSet is built from
                // that session.
                session.b = source;
                RequestConfig config = new ComponentSet(session).first;
                String description;
                if (config != null) {
                    int requestId = ThumbnailRequest.DEFAULT_ID;
                    description = config.description;
                    // The ternary yields 0 for a non-empty description and 1 for null or empty;
                    // for example "" gives 1 and falls back to "NA".
                    if ((description != null && !description.isEmpty() ? 0 : 1) == 0) {
                        Preconditions.checkNotNull(description);
                    } else {
                        description = "NA";
                    }
                } else {
                    // A missing config also produces "NA".
                    description = "NA";
                }
                RequestConfigBuilder builder = new RequestConfigBuilder();
                builder.primaryId = module.packageName;
                builder.secondaryId = module.signature;
                ModuleRegistry registry;
                // The system locale list is built once and cached.
                synchronized (BarcodeModule.class) {
                    registry = BarcodeModule.sharedRegistry;
                    // Only the first call in the process builds the registry, and later calls
                    // reuse it, so later system locale changes are not picked up here.
                    if (registry == null) {
                        Configuration configuration = Resources.getSystem().getConfiguration();
                        app.locale.LocaleListWrapper locales;
                        // API 24 and above read the full LocaleList; older versions wrap only
                        // configuration.locale, which gives a single entry.
                        if (Build.VERSION.SDK_INT >= 24) {
                            LocaleList list = app.locale.ConfigurationHelper.getLocales(configuration);
                            locales = new app.locale.LocaleListWrapper(new app.locale.PlatformLocaleList(list));
                        } else {
                            locales = app.locale.LocaleListWrapper.forLocale(configuration.locale);
                        }
                        ArrayBuilder listBuilder = new ArrayBuilder();
                        for (; index < locales.impl.size(); index++) {
                            Locale locale = locales.get(index);
                            g80 logger = AppInfo.logger;
                            // Each locale becomes its BCP 47 language tag; a system with English
                            // (US) and French (France) yields en-US and fr-FR, a registry of size
                            // 2.
                            listBuilder.add(locale.toLanguageTag());
                        }
                        listBuilder.built = true;
                        Object[] items = listBuilder.items;
                        int size = listBuilder.size;
                        ListCursor emptyList = ImmutableList.EMPTY_CURSOR;
                        // An empty tag list maps to the shared ModuleRegistry.EMPTY instead of a
                        // new zero-size registry.
                        if (size == 0) {
                            registry = ModuleRegistry.EMPTY;
                        } else {
                            registry = new ModuleRegistry(size, items);
                        }
                        BarcodeModule.sharedRegistry = registry;
                    }
                }
                // The cached registry object is shared by every builder created here.
                builder.payload = registry;
                builder.enabledFlag = Boolean.TRUE;
                builder.description = description;
                builder.title = id;
                // The availability task's result is preferred when it succeeded. Otherwise the
                // value comes from the result source.
                builder.token = module.availabilityTask.isSuccessful() ? (String) module.availabilityTask.getResult() : (String) module.resultSource.get();
                Integer.valueOf(10).intValue();
                // Priority is fixed at 10, and retryCount copies the module's moduleVersion.
                builder.priority = 10;
                builder.retryCount = module.moduleVersion;
                // The builder is attached to the delegate before submission, so module.options
                // receives the session and the configuration together.
                delegate.secondary = builder;
                module.options.submit(delegate);
                return;
            case 5:
                // The lookup runs on the thread that executes this task, ahead of the activity
                // check.
                net.HeadResult contentLength = brivelin.app.main.AppHelper.fetchContentLength((String) first);
                Activity activity = (Activity) second;
                // The result is posted to the UI thread only while the activity is still present
                // and the adapter's isChecked is set; otherwise the fetched value is dropped.
                if (!AppHelper.isActivityGone(activity) && ((DownloadOptionsAdapter) third).isChecked) {
                    // RequestTask receives this runnable, mode 3 and the fetched result.
                    activity.runOnUiThread(new RequestTask(this, 3, contentLength));
                    return;
                }
                return;
            case 6:
                DownloadInfo info = (DownloadInfo) first;
                context = second;
                // Download files are deleted only when a DownloadInfo was given, with third passed
                // as the string argument.
                if (info != null) {
                    FileUtils.deleteDownloadFiles((Context) context, info, (String) third);
                }
                // The Uri in owner is deleted in every case, through the application context.
                MediaUtils.deleteUri(((Context) context).getApplicationContext(), (Uri) owner);
                return;
            default:
                VideoEditFragment fragment = (VideoEditFragment) owner;
                float x = fragment.thumbContainer.getX();
                // The left bound sits one handle width left of the container, shifted right by
                // dragAdjustPx; for example x 40, handle 30 and adjust 8 give 18.
                fragment.dragListener.leftBound = x - fragment.dragLeft.getWidth() + fragment.dragAdjustPx;
                // The right bound is the container's right edge minus the adjustment; for example
                // 1000 - 8 gives 992.
                fragment.dragListener.rightBound = fragment.thumbContainer.getRight() - fragment.dragAdjustPx;
                fragment.dragLeft.setX(fragment.dragListener.leftBound);
                fragment.dragRight.setX(fragment.dragListener.rightBound);
                fragment.refreshHandles(true);
                MediaSourceInfo sourceInfo = new MediaSourceInfo((String) first, (String) second, (String) third);
                // The playback position is reset and the progress bar shown before thumbnails are
                // generated.
                fragment.playerController.lastPosition = 0L;
                fragment.progressBar.setVisibility(View.VISIBLE);
                int cropWidth;
                int cropHeight;
                int frameCount;
                float scale;
                if (sourceInfo.isVideo()) {
                    cropHeight = fragment.getResources().getDimensionPixelSize(R.dimen.hvid_image_thumb_height);
                    // 1 is the platform's portrait orientation value; any other requested
                    // orientation uses a square crop at scale 1.0, while portrait uses the width
                    // dimension and scale 1.5.
                    if (fragment.requireActivity().getRequestedOrientation() != 1) {
                        scale = 1.0F;
                        cropWidth = cropHeight;
                    } else {
                        cropWidth = fragment.getResources().getDimensionPixelSize(R.dimen.hvid_image_thumb_width);
                        scale = 1.5F;
                    }
                    // Enough thumbnails to cover the container width, rounded up.
                    int width = fragment.thumbContainer.getWidth();
                    int quotient = width / cropWidth;
                    // For example, width 1000 and crop 120 give quotient 8 and remainder 40, so 9
                    // frames.
                    frameCount = width % cropWidth != 0 ? quotient + 1 : quotient;
                } else {
                    // Non-video sources get zero sizes, zero frames and zero scale.
                    cropWidth = 0;
                    cropHeight = 0;
                    frameCount = 0;
                    scale = 0.0F;
                }
                ExecutorService service = brivelin.app.main.AppHelper.getDefaultExecutor();
                // The generator runs on the shared default executor, which is cast to
                // ThreadPoolExecutor to call execute.
                ThumbnailGenerator generator = new ThumbnailGenerator(sourceInfo, fragment, cropWidth, cropHeight, frameCount, scale);
                ((ThreadPoolExecutor) service).execute(generator);
                return;
        }
    }

    /**
     * Takes owner fourth; the extra argument is not stored, so the result matches the other
     * constructor given the same values.
     */
    public TaskRunnable(Object first, Object second, Object third, Object owner, int mode, int extra) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }
}
