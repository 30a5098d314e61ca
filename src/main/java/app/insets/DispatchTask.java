/*
 * One Runnable carries five untyped references and a taskType, and run() casts them according to
 * the case. Case 0 sets animation-holder translation and starts a ValueAnimator, case 1 moves a
 * work item to the foreground, case 3 applies rename and removal results to a file list adapter,
 * case 4 sorts a folder listing and posts it back, and the default case sets up the edit screen.
 * The two typed constructors fix taskType at 4 and 5 and decide which field gets which argument.
 * With the general constructor, the caller must match the casts of the chosen case.
 */
package app.insets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import app.billing.BillingException;
import app.billing.BillingLauncher;
import app.bounds.BoundsCompat;
import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FolderRefreshTask;
import app.foreground.ForegroundService;
import app.foreground.ForegroundTracker;
import app.futures.ForegroundFuture;
import app.futures.ResultFuture;
import app.loading.FolderLoadRequest;
import app.runtime.WorkerRuntime;
import viewsupport.ChangeCallback;
import app.thumbnail.ThumbnailCache;
import app.tracking.ForegroundTrackerImpl;
import app.util2.FileSorter;
import app.util2.FileUtils;
import app.work.AppHelper;
import app.work.ForegroundData;
import app.work.WorkSpecRecord;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.phed.FabEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

// Runnable с несколькими вариантами действий; вариант выбирается полем taskType.
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run(); a value with no case, such as 5, falls to the default branch.
     */
    public final int taskType;
    /**
     * What target, payload, extra, extra2 and owner hold depends on taskType. For 4, target is the
     * folder activity. For 5, owner is the edit activity and target is the view.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extra2;
    public final Object owner;

    /**
     * Argument order differs from the field order: owner comes first and taskType last.
     * InsetsApplyListener uses it with 0, passing the view, animation wrapper, bounds and
     * animator.
     */
    public DispatchTask(Object owner, Object target, Object payload, Object extra, Object extra2, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extra2 = extra2;
        this.owner = owner;
    }

    /**
     * selectedName names the entry that case 4 highlights after sorting.
     */
    public DispatchTask(FileqwertFolderActivityQw fileqwertFolderActivityQw, Uri uri, String selectedName, Parcelable savedState, FolderLoadRequest request) {
        this.taskType = 4;
        this.target = fileqwertFolderActivityQw;
        this.payload = uri;
        this.extra = selectedName;
        this.extra2 = savedState;
        this.owner = request;
    }

    /**
     * Handled by the default branch; the two strings go straight to ThumbnailCache.create.
     */
    public DispatchTask(FabEditActivity fabEditActivity, File file, String value, String value2, View view) {
        this.taskType = 5;
        this.owner = fabEditActivity;
        this.payload = file;
        this.extra = value;
        this.extra2 = value2;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Case 0 is queued by InsetsApplyListener to run before the next draw, after layout
            // has applied the new insets. Translation is computed against the recorded start top
            // before the animator begins driving progress.
            case 0:
                WindowInsetsAnimationHelper.restoreTranslation((View) this.target, (BoundsCompat) this.extra);
                ((ValueAnimator) this.extra2).start();
                return;
            case 1:
                try {
                    // When the delegate is already a ForegroundFuture, nothing is started and the
                    // future just completes with null.
                    if (!(((ResultFuture) this.target).delegate instanceof ForegroundFuture)) {
                        String uuid = ((UUID) this.payload).toString();
                        WorkSpecRecord workSpec = ((WorkerRuntime) this.owner).workSpecDao.getWorkSpec(uuid);
                        // A missing or finished work spec makes this throw, and the catch below
                        // passes the failure to the future rather than out of run().
                        if (workSpec == null || workSpec.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // The foreground data is recorded under the work id before the service
                        // intent is built and started; extra2 serves as the Context.
                        ForegroundTracker foregroundTracker = ((WorkerRuntime) this.owner).tracker;
                        ForegroundData foregroundData = (ForegroundData) this.extra;
                        ((ForegroundTrackerImpl) foregroundTracker).track(uuid, foregroundData);
                        Intent createIntent = ForegroundService.createIntent((Context) this.extra2, uuid, (ForegroundData) this.extra);
                        ((Context) this.extra2).startService(createIntent);
                    }
                    ((ResultFuture) this.target).set(null);
                    return;
                } catch (Throwable th) {
                    ((ResultFuture) this.target).setException(th);
                    return;
                }
            case 2:
                Object obj = this.extra2;
                try {
                    ((BillingLauncher) this.owner).launch((Context) this.target, (String) this.payload, (String) this.extra);
                    com.google.android.gms.internal.play_billing.d2_2.z(obj);
                } catch (UnsatisfiedLinkError e2) {
                    com.google.android.gms.internal.play_billing.d2_2.z(obj);
                    throw null;
                } catch (BillingException e) {
                    com.google.android.gms.internal.play_billing.d2_2.z(obj);
                    throw null;
                }
                throw null;
            case 3:
                // Case 3 applies a finished folder refresh to the list. target lists positions of
                // renamed files, extra maps old absolute paths to new paths, and extra2 lists
                // positions to drop.
                FolderRefreshTask folderRefreshTask = (FolderRefreshTask) this.owner;
                folderRefreshTask.activity.loadingBar.setVisibility(View.GONE);
                Iterator it = ((ArrayList) this.target).iterator();
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    FileListAdapter fileListAdapter = (FileListAdapter) this.payload;
                    FileItem fileItem = (FileItem) fileListAdapter.items.get(num);
                    File oldFile = fileItem.file;
                    // The map needs an entry for every renamed path, since new File with a null
                    // path throws.
                    String newPath = (String) ((HashMap) this.extra).get(oldFile.getAbsolutePath());
                    fileItem.name = (fileItem.file = new File(newPath)).getName();
                    fileListAdapter.notifyItemChanged(num);
                }
                Iterator it2 = ((ArrayList) this.extra2).iterator();
                while (it2.hasNext()) {
                    // Each dropped position has its entry cleared through updateEntry with null,
                    // and a removal is notified for it.
                    Integer num2 = (Integer) it2.next();
                    FileListAdapter fileListAdapter = (FileListAdapter) this.payload;
                    fileListAdapter.updateEntry(null, num2);
                    fileListAdapter.notifyItemRemoved(num2);
                }
                FileListAdapter fileListAdapter2 = (FileListAdapter) this.payload;
                ChangeCallback changeListener = fileListAdapter2.changeListener;
                if (changeListener != null) {
                    FileSorter.dispatchChange(changeListener, fileListAdapter2);
                }
                FileUtils.showItemCount(fileListAdapter2);
                // With no highlighted row, the entry saved in savedPositions for the current path
                // is removed; both branches then return.
                if (fileListAdapter2.highlightedPosition == -1) {
                    fileListAdapter2.savedPositions.remove(folderRefreshTask.activity.getCurrentPath());
                    return;
                }
                return;
            case 4:
                // Case 4 resolves the Uri to a file and sorts its items. It stops if the activity
                // is already gone, so no result is posted.
                FileqwertFolderActivityQw fileqwertFolderActivityQw = (FileqwertFolderActivityQw) this.target;
                ArrayList sortItems = FileSorter.sortItems(fileqwertFolderActivityQw, FileSorter.resolveFile(fileqwertFolderActivityQw, (Uri) this.payload));
                if (AppHelper.isActivityGone(fileqwertFolderActivityQw)) {
                    return;
                }
                String str = (String) this.extra;
                // Holds the index of the first item whose name equals selectedName, and marks that
                // item highlighted. It stays -1 when the name is null or absent; for example,
                // names a, b, c with "b" give 1.
                int i = -1;
                if (str != null) {
                    int size = sortItems.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        FileItem item = (FileItem) sortItems.get(i2);
                        if (str.equals(((FileItem) sortItems.get(i2)).name)) {
                            item.highlighted = true;
                            i = i2;
                            break;
                        }
                    }
                }
                // The sorted list and index go back through runOnUiThread in a remote.DispatchTask
                // with case 16.
                fileqwertFolderActivityQw.runOnUiThread(new remote.DispatchTask(this, sortItems, i, 16, 0));
                return;
            default:
                // Default case: builds activityHost from the file's Uri string, its name and the
                // two strings, then makes the view fit system windows and sets the decor view's
                // system UI flags.
                FabEditActivity fabEditActivity = (FabEditActivity) this.owner;
                File file = (File) this.payload;
                fabEditActivity.activityHost = ThumbnailCache.create(fabEditActivity, Uri.fromFile(file).toString(), file.getName(), (String) this.extra, (String) this.extra2);
                ((View) this.target).setFitsSystemWindows(true);
                fabEditActivity.getWindow().getDecorView().setSystemUiVisibility(1792);
                return;
        }
    }
}
