/*
 * Packs one unit of deferred work into a Runnable so it can be posted to a handler, a view or the
 * UI thread. The kind field picks the branch that run() takes, and that branch reads target, arg
 * and payload as its own types. The branches cover delivering activity results and permission
 * states, rebuilding the download list with swipe handling, sorting a file list and clearing web
 * caches. run() reads the fields without assigning them. Several branches re-post this same task
 * or wrap it in another runnable, so the follow-up sees the same values.
 */
package remote;

import a1.FullScreenCallback;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.internal.ads.tj0;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d.DelayedTask;
import d.ResultRegistry;

import f.ResultCallback;
import f.ResultEntry;
import f.ResultState;

import f0.PermissionResultCallback;

import brivelin.app.main.R;
import brivelin.app.main.JsBridge;
import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.adapter.DownloadAdapter;

import app.dynamite.loader.DynamiteLoaderUtils;

import l4.IntentCallback;

import la.b_2;

import q.ControllerHolder;


import app.util.FileUtils;
import app.util2.FileSorter;
import app.util2.FontResultCallback;

import s4.AsyncFunction;

import t3.ItemAnimatorBase;
import t3.ItemTouchGestureListener;
import t3.ItemTouchHelper;
import t3.RecoverAnimation;
import t3.RecyclerScrollListener;
import recycler.ViewHolderBase;
import t3.ViewStateUtil;

import app.tasks.DispatchRunnable;

import w1.DelayedHandler;

import app.webview.CacheClearTask;

import app.files.DelegateAdapter;

import app.download.AdapterHolderBase;
import app.download.DownloadListRefresher;
import app.download.DownloadNotifier;
import app.download.DownloadQueue;

import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileTransferTask;

import app.work.AppHelper;

public final class DispatchTask implements Runnable {
    /**
     * Integer whose meaning depends on kind, for example a request code, a result code, an item
     * count, a sort order, a position or a progress value.
     */
    public final int arg;
    /**
     * The object the branch acts on, such as a registry, an activity, a view or a helper; the list
     * constructor stores its Throwable here.
     */
    public final Object target;
    /**
     * The data handed to the target, such as a Bundle, a permission array, a callback list, an id
     * list or an adapter.
     */
    public final Object payload;
    /**
     * Selects the branch in run(); any value outside 0 to 16 falls through to the web-cache
     * clearing default branch.
     */
    public int kind;

    // Callback list variant
    public DispatchTask(int arg, ArrayList runnables) {
        // Delegates with a null error so the list constructor copies the callbacks; kind 6 makes
        // run() notify each of them.
        this(runnables, arg, null);
        this.kind = 6;
    }

    // Removes the given download ids from the activity's list
    public DispatchTask(int arg, ArrayList files, DlqwertActivityQw activity) {
        // Case 13 reads arg as the number of ids to take from the front of files, so arg must not
        // exceed the list size.
        this.kind = 13;
        this.arg = arg;
        this.payload = files;
        this.target = activity;
    }

    // FullScreenCallback variant
    public DispatchTask(FullScreenCallback callback, int type) {
        // Wraps the single callback in a one-element list; a null callback throws
        // NullPointerException with this message before delegating.
        this(Arrays.asList(Objects.requireNonNull(callback, "initCallback cannot be null")), type, null);
        this.kind = 6;
    }

    // List variant - most general
    public DispatchTask(List list, int arg, Throwable error) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // change which callbacks run() notifies; a null list throws NullPointerException.
        this.kind = 6;
        if (list == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        } else {
            this.payload = new ArrayList(list);
            this.arg = arg;
            this.target = error;
        }
    }

    /**
     * General form taking target, arg and payload in that order, with case_number stored as kind.
     */
    public DispatchTask(Object target, int arg, Object payload, int case_number) {
        this.kind = case_number;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    /**
     * Same fields as the constructor above; only the parameter order differs, with payload first.
     */
    public DispatchTask(Object payload, Object target, int arg, int case_number) {
        this.kind = case_number;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    // The last parameter is unused
    public DispatchTask(Object target, Object payload, int arg, int case_number, int unused) {
        this.kind = case_number;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    // FileListAdapter variant
    public DispatchTask(int arg, FileListAdapter adapter, String path) {
        // Sets up the file-sort branch; arg is the sort order that case 14 saves as a preference
        // and passes to FileUtils.sortFileList.
        this.kind = 14;
        this.payload = adapter;
        this.arg = arg;
        this.target = path;
    }

    @Override
    public final void run() {
        // Each branch casts target and payload to the types it expects, so a kind paired with the
        // wrong objects throws ClassCastException.
        switch (kind) {
            case 0:
                // deliver the result to the parcelable callback
                ((CallbackParcelable) target).onResult(arg, (Bundle) payload);
                break;

            case 1: {
                // hand the result to its registered callback, or keep it pending
                ResultState registry = (ResultRegistry) target;
                Object result = ((AsyncFunction) payload).result;

                // arg is the request code and maps to a string key; a code with no key drops the
                // result.
                String key = (String) registry.requestKeys.get(Integer.valueOf(arg));
                if (key != null) {
                    ResultEntry entry = (ResultEntry) registry.entries.get(key);
                    if (entry != null) {
                        ResultCallback callback = entry.callback;
                        if (callback != null) {
                            // The callback fires only if the key is still in pendingCallbacks, and
                            // removing it makes delivery happen at most once; if it was already
                            // gone, the result is discarded rather than stored.
                            if (registry.pendingCallbacks.remove(key)) {
                                callback.dispatch(result);
                            }
                            break;
                        }
                    }
                    // With no entry or no callback yet, the key leaves pendingKeys and the result
                    // is parked in pendingResults for a later registration.
                    registry.pendingKeys.remove(key);
                    registry.pendingResults.put(key, result);
                }
                break;
            }

            // The SendIntentException is attached as an extra of an intent-sender result and
            // reported as RESULT_CANCELED under request code arg.
            case 2:
                // report the failed intent sender request as a cancelled result
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload);
                ((ResultRegistry) target).dispatchActivityResult(arg, Activity.RESULT_CANCELED, intent);
                break;

            case 3:
                // forward the result to the held controller
                ((ControllerHolder) target).controller.dispatchResult(arg, (Bundle) payload);
                break;

            case 4:
                // report the current permission states to the activity
                String[] permissions = (String[]) payload;
                // The array matches permissions index for index, and each slot gets
                // PERMISSION_GRANTED or PERMISSION_DENIED from checkPermission for this package;
                // an empty array still reaches the callback with an empty result.
                int[] grantResults = new int[permissions.length];

                Activity activity = (Activity) target;
                PackageManager package_manager = activity.getPackageManager();
                String package_name = activity.getPackageName();

                int len = permissions.length;
                for (int i = 0; i < len; i++) {
                    grantResults[i] = package_manager.checkPermission(permissions[i], package_name);
                }

                ((PermissionResultCallback) activity).onRequestPermissionsResult(arg, permissions, grantResults);
                break;

            case 5:
                // forward the state to the delegate's callback
                FontResultCallback cb = (FontResultCallback) ((DelegateAdapter) payload).target;
                // A null callback on the delegate skips the state update without error.
                if (cb != null) {
                    cb.setState(arg);
                }
                break;

            case 6:
                // notify callbacks: onInitialized when arg is 1, otherwise onFailed
                List list = (List) payload;
                int list_size = list.size();
                // Example: arg 1 calls onInitialized on every callback in list order, while 0 or
                // any other value calls onFailed; an empty list notifies nobody.
                if (arg != 1) {
                    for (int i = 0; i < list_size; i++) {
                        ((FullScreenCallback) list.get(i)).onFailed();
                    }
                } else {
                    for (int i = 0; i < list_size; i++) {
                        ((FullScreenCallback) list.get(i)).onInitialized();
                    }
                }
                break;

            case 7:
                // ItemTouchHelper: remove the swiped download once no recover animation is left, else retry later
                ItemTouchHelper helper = (ItemTouchHelper) target;

                // The branch ends without removing anything once the RecyclerView is detached, the
                // animation has finished or the holder has lost its adapter position.
                if (helper.recyclerView != null && helper.recyclerView.isAttachedToWindow()) {
                    RecoverAnimation anim = (RecoverAnimation) payload;
                    if (!anim.finished) {
                        ViewHolderBase viewHolder = anim.holder;
                        if (viewHolder.getAdapterPosition() != -1) {
                            ItemAnimatorBase animator = helper.recyclerView.getItemAnimator();
                            // Removal waits until the item animator is absent or idle.
                            if (animator == null || !animator.isRunning()) {
                                ArrayList recover_list = helper.pendingRecoveries;
                                int len1 = recover_list.size();
                                // pending becomes true as soon as one recover animation is not yet
                                // marked for cleanup.
                                boolean pending = false;
                                for (int i = 0; i < len1; i++) {
                                    if (!((RecoverAnimation) recover_list.get(i)).pendingCleanup) {
                                        pending = true;
                                        break;
                                    }
                                }
                                if (!pending) {
                                    AdapterHolderBase callback = (AdapterHolderBase) helper.callback;

                                    // Removal order: drop the queued task for the download id,
                                    // remove the row from the adapter, call g with its position,
                                    // then cancel the notification whose id is derived from the
                                    // download id.
                                    int position = viewHolder.getBindingPosition();
                                    DownloadAdapter downloadAdapter = callback.adapterHolder;
                                    long download_id = downloadAdapter.getItem(position).dlId;

                                    DownloadQueue.tasks.remove(Long.valueOf(download_id));

                                    downloadAdapter.removeItem(null, position);
                                    downloadAdapter.g(position);

                                    int notification_id = DownloadNotifier.toNotificationId(download_id);
                                    DlqwertActivityQw activity_ = (DlqwertActivityQw) downloadAdapter.activity;
                                    DownloadNotifier.cancelNotification(activity_, notification_id);
                                    break;
                                }
                            }
                            // Reached while the animator runs or a recovery is still pending;
                            // posting this same task again repeats every check later on the UI
                            // thread.
                            helper.recyclerView.post(this);
                        }
                    }
                }
                break;

            case 8:
                // hand the intent to the callback
                ((IntentCallback) payload).onResult(arg, (Intent) target);
                break;

            case 9:
                // SystemForegroundService.notify
                ((SystemForegroundService) target).H.notify(arg, (Notification) payload);
                break;

            case 10:
                // BottomSheetBehavior.H
                ((BottomSheetBehavior) target).H(arg, (View) payload, false);
                break;

            case 11:
                // stop the web view and queue a follow-up task
                JsBridge jsBridge = (JsBridge) target;
                jsBridge.activity.tempWebView.stopLoading();
                // The follow-up task is posted to the same web view, so it runs after the stop
                // call on that view's thread.
                jsBridge.activity.tempWebView.post(new DelayedTask(27, this));
                break;

            case 12:
                // fill the download list and attach swipe handling
                ArrayList item_list = (ArrayList) payload;
                // An empty list only makes the info view visible; the rest of the setup still
                // runs.
                if (item_list.size() == 0) {
                    ((DownloadListRefresher) target).activity.findViewById(R.id.fxdl_dl_info).setVisibility(View.VISIBLE);
                }

                DownloadListRefresher helper_ = (DownloadListRefresher) target;
                // Orientation 1 is vertical, and the layout is not reversed.
                LinearLayoutManager lm = new LinearLayoutManager(helper_.activity, 1, false);
                DlqwertActivityQw activity_ = helper_.activity;

                activity_.recyclerView.setLayoutManager(lm);
                activity_.downloadAdapter = new DownloadAdapter(activity_, item_list);
                activity_.recyclerView.setAdapter(activity_.downloadAdapter);

                DownloadAdapter adapter = activity_.downloadAdapter;

                // 스와이프 완료 콜백 설정
                AdapterHolderBase callback = new AdapterHolderBase(adapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                RecyclerView recyclerView = activity_.recyclerView;
                
                // Attaching is skipped when the helper already points at this RecyclerView.
                if (itemTouchHelper.recyclerView != recyclerView) {
                    RecyclerScrollListener scrollListener = itemTouchHelper.scrollListener;

                    // Unhooks the helper from a previous RecyclerView: its scroll listener and
                    // child-attach entries are removed, recover animations are cancelled and
                    // cleared, and pointer, velocity and gesture state are reset.
                    if (itemTouchHelper.recyclerView != null) {
                        itemTouchHelper.recyclerView.a0(itemTouchHelper);

                        RecyclerView previousView = itemTouchHelper.recyclerView;
                        previousView.T.remove(scrollListener);

                        if (previousView.U == scrollListener) {
                            previousView.U = null;
                        }

                        ArrayList childAttachListeners = itemTouchHelper.recyclerView.i0;

                        if (childAttachListeners != null) {
                            childAttachListeners.remove(itemTouchHelper);
                        }

                        ArrayList recoverAnimations = itemTouchHelper.pendingRecoveries;
                        for (int i = recoverAnimations.size() - 1; i >= 0; --i) {
                            RecoverAnimation recoverAnimation = (RecoverAnimation)
                                    recoverAnimations.get(0);
                            recoverAnimation.animator.cancel();
                            ViewStateUtil.clearView(recoverAnimation.holder);
                        }

                        recoverAnimations.clear();
                        itemTouchHelper.selected = null;
                        // -1 marks that no pointer is being tracked.
                        itemTouchHelper.activePointerId = -1;
                        VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;

                        if (velocityTracker != null) {
                            // A recycled tracker must not be used again, so the field is nulled
                            // right after.
                            velocityTracker.recycle();
                            itemTouchHelper.velocityTracker = null;
                        }

                        ItemTouchGestureListener itemTouchGestureListener = itemTouchHelper.gestureListener;

                        if (itemTouchGestureListener != null) {
                            itemTouchGestureListener.enabled = false;
                            itemTouchHelper.gestureListener = null;
                        }

                        if (itemTouchHelper.gestureDetector != null) {
                            itemTouchHelper.gestureDetector = null;
                        }
                    }

                    itemTouchHelper.recyclerView = recyclerView;

                    if (recyclerView != null) {
                        // The swipe escape and maximum velocities come from dimension resources
                        // and the touch slop from the view's ViewConfiguration, all in pixels.
                        Resources resources = recyclerView.getResources();
                        itemTouchHelper.swipeEscapeVelocity =
                                resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                        itemTouchHelper.maxSwipeVelocity =
                                resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                        itemTouchHelper.touchSlop = ViewConfiguration.get(itemTouchHelper.recyclerView.getContext()).getScaledTouchSlop();

                        itemTouchHelper.recyclerView.g(itemTouchHelper);

                        itemTouchHelper.recyclerView.T.add(scrollListener);

                        RecyclerView attachedView = itemTouchHelper.recyclerView;

                        // The child-attach list is created on first registration.
                        if (attachedView.i0 == null) {
                            attachedView.i0 = new ArrayList<>();
                        }

                        attachedView.i0.add(itemTouchHelper);

                        itemTouchHelper.gestureListener = new ItemTouchGestureListener(itemTouchHelper);
                        itemTouchHelper.gestureDetector =
                                new b_2(itemTouchHelper.recyclerView.getContext(), itemTouchHelper.gestureListener, 0);
                    }
                }

                activity_.progressBar.setVisibility(View.GONE);

                // arg -1 skips the follow-up TaskRunnable posted to the list.
                if (arg != -1) {
                    activity_.recyclerView.post(new TaskRunnable(4, this));
                }

                Looper looper = Looper.getMainLooper();
                // Each run of this branch replaces the static DelayedHandler with one on the main
                // looper that holds this task.
                DlqwertActivityQw.instance = new DelayedHandler(this, looper, 2);
                break;

            case 13:
                // multiple items removed
                for (int i = 0; i < arg; i++) {
                    long download_id = (Long) ((ArrayList) payload).get(i);
                    DownloadAdapter.deleteDownload((DlqwertActivityQw) target, download_id, false);
                }

                Activity activity1 = (DlqwertActivityQw) target;
                // The UI follow-up is skipped when the activity is already gone.
                if (!AppHelper.isActivityGone(activity1)) {
                    activity1.runOnUiThread(new TaskRunnable(5, this));
                }
                break;

            // ------------------- FileqwertFolderActivityQw -------------------
            case 14:
                // sort files
                FileListAdapter fileAdapter = (FileListAdapter) payload;
                // The chosen order is saved under file_order_key before sorting.
                DynamiteLoaderUtils.sharedIntPreference(fileAdapter.activity, "file_order_key", arg);

                ArrayList checkedList = new ArrayList();
                ArrayList uncheckedList = new ArrayList();

                for (FileItem item : (ArrayList<FileItem>) fileAdapter.items) {
                    // Items whose file no longer exists are left out of the new list.
                    if (!item.file.exists()) {
                        continue;
                    }

                    if (item.checked) {
                        checkedList.add(item);
                    } else {
                        uncheckedList.add(item);
                    }
                }

                // Checked and unchecked items are sorted separately and then joined with checked
                // first, so the order only holds within each group; with a by-name order, checked
                // [b, a] and unchecked [d, c] give [a, b, c, d].
                FileUtils.sortFileList(checkedList, arg);
                FileUtils.sortFileList(uncheckedList, arg);

                checkedList.addAll(uncheckedList);
                // highlightedPosition is rebuilt from the new order as the index of the first
                // highlighted item, or -1 when none is.
                fileAdapter.highlightedPosition = -1;

                int checkedList_size = checkedList.size();
                for (int i = 0; i < checkedList_size; i++) {
                    FileItem fileItem = (FileItem) checkedList.get(i);
                    if (fileItem.highlighted) {
                        fileAdapter.highlightedPosition = i;
                        break;
                    }
                }

                // With no highlighted item, the saved list position for the current path is
                // removed.
                if (fileAdapter.highlightedPosition == -1) {
                    fileAdapter.savedPositions.remove(fileAdapter.activity.getCurrentPath());
                }

                FileqwertFolderActivityQw fileActivity = fileAdapter.activity;
                if (!AppHelper.isActivityGone(fileActivity)) {
                    // The sorted list goes back to the UI thread through a DispatchRunnable of
                    // kind 8 built with this task.
                    fileActivity.runOnUiThread(new DispatchRunnable(this, 8, checkedList));
                }
                break;

            case 15:
                // update the dialog's text and progress
                tj0 tj = (tj0) target;
                ((TextView) ((FileTransferTask) tj.a).dialogHost.d).setText((String) payload);
                ((ProgressBar) ((FileTransferTask) tj.a).dialogHost.e).setProgress(arg);
                // arg sets the progress bar and payload the message text, both on views held by
                // the transfer task's dialog host.
                break;

            case 16:
                // show the loaded folder contents and restore the list position
                app.insets.DispatchTask folderView = (app.insets.DispatchTask) target;

                ((FileqwertFolderActivityQw) folderView.target).loadingBar.setVisibility(View.GONE);
                ((FileqwertFolderActivityQw) folderView.target).folderState.resetItems((ArrayList) payload);
                FileListAdapter folderState = ((FileqwertFolderActivityQw) folderView.target).folderState;

                // arg is the position to highlight once the items are reset.
                folderState.highlightedPosition = arg;
                folderState.d();

                Parcelable layoutManagerState = (Parcelable) folderView.extra2;
                // The saved layout manager state is restored only when one was kept; otherwise the
                // list keeps its default position.
                if (layoutManagerState != null) {
                    ((FileqwertFolderActivityQw) folderView.target).recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
                }
                break;

            // ------------------- WvqwertActivityQw -------------------
            default:
                // clear caches, then schedule the follow-up tasks
                WvqwertActivityQw activity2 = (WvqwertActivityQw) payload;

                // At most one cleanup runs: the cache directories when isFullscreen is set,
                // otherwise the WebView database files when isScrolling is set; the two follow-ups
                // are scheduled in every case.
                if (activity2.isFullscreen) {
                    // clear disk cache
                    File[] storage = {activity2.getCacheDir(), activity2.getExternalCacheDir()};
                    // Both the internal and the external cache directory are deleted recursively.
                    for (int i = 0; i < 2; i++) {
                        FileSorter.deleteRecursive(storage[i]);
                    }
                } else if (activity2.isScrolling) {
                    // remove the WebView databases
                    try {
                        activity2.deleteDatabase("webviewCache.db");
                        activity2.deleteDatabase("webview.db");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                View view = (View) target;
                // Two CacheClearTask follow-ups, variants 0 and 1, run on the view's thread 1.5
                // and 3 seconds later.
                view.postDelayed(new CacheClearTask(this, 0), 1500L);
                view.postDelayed(new CacheClearTask(this, 1), 3000L);
                break;
        }
    }
}
