/*
 * Carries out one of many small deferred jobs, chosen by an integer kind, with a target and a
 * payload whose meaning depends on that kind. The same class covers task-continuation plumbing,
 * future callbacks, reference cleanup and a serial executor's drain loop, alongside UI updates for
 * the file browser, folder picker, video info screen, crop overlay and web view. Several kinds
 * hand work onward: one builds a new instance of another kind and posts it, or passes this
 * instance inside a TaskRunnable or IndexedTask, so the receiving code reads the original target
 * and payload back.
 */
package app.tasks;

import app.convert.CropHelper;
import app.convert.CropTouchListener;
import app.convert.MediaSourceInfo;
import app.convert.VideoEditFragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.d2_2;

import app.TaskExecutor;

import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.util2.FileSorter;
import app.util.FileUtils;
import app.util2.GuavaHelpers;

import app.filebrowser.FileComparator;
import app.filebrowser.FileDiffCallback;
import app.filebrowser.FileItem;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileTransferTask;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderViewHolder;
import app.filebrowser.ScanState;
import app.filebrowser.StorageListAdapter;

import app.files.CleanupRef;
import app.download.DownloadChunk;
import remote.DispatchTask;
import app.util3.AppUtils;
import app.work.AppHelper;
import app.webview.WvqwertWebClient;
import app.dynamite.loader.DynamiteLoaderUtils;
import strings.StringUtils;

import app.chain.ChainedContinuation;
import app.context.LogTags;
import app.info.InfoCallback;
import app.dispatch.SerialExecutor;
import app.errors.WrappedException;
import app.executors.ExecutorDelegate;
import app.futures.FutureListener;
import app.util.ThumbnailSaveTask;
import app.strings.TaskState;
import app.ui.IndexedTask;
import app.values.SchedulerParams;

public final class DispatchRunnable implements Runnable {
  /**
   * Selects the branch in run(); the kind fixes how target and payload are cast.
   */
  public final int kind;
  public final Object target;
  /**
   * Not final because the default branch swaps in each next queued task before re-dispatching this
   * same instance.
   */
  public Object payload;

  public DispatchRunnable(Object target, int kind, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0: {
        ContinuationListener listener = (ContinuationListener) target;
        tasks.Task valueSupplier = (tasks.Task) payload;
        TaskImpl nextResult;
        try {
          TaskContinuation continuation = (TaskContinuation) listener.continuation;
          Object value = valueSupplier.getResult();
          nextResult = ((ChainedContinuation) continuation).then(value);
        } catch (AdLoader e) {
          // An AdLoader is unwrapped to its cause when that cause is an Exception, so the listener
          // sees the underlying failure.
          listener.onFailure(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
          return;
        } catch (CancellationException unused) {
          listener.onCanceled();
          return;
        } catch (Exception e) {
          listener.onFailure(e);
          return;
        }
        // Forward success, failure and cancellation of the chained result to the listener.
        TaskExecutor taskExecutor = FullScreenCallback.defaultExecutor;
        nextResult.addOnSuccessListener(taskExecutor, listener);
        nextResult.addOnFailureListener(taskExecutor, listener);
        // Cancellation is routed through the listener queue and notifyListeners() rather than an
        // add method, and is wrapped in its own ContinuationListener.
        ContinuationListener cancelListener = new ContinuationListener(taskExecutor, (CancelListener) listener);
        nextResult.listenerQueue.enqueue(cancelListener);
        nextResult.notifyListeners();
        break;
      }
      case 1: {
        TaskImpl pendingResult = (TaskImpl) payload;
        try {
          // Whatever the callable returns becomes the task's result, null included.
          pendingResult.setResult(((Callable)   target).call());
        } catch (Exception e) {
          pendingResult.setException(e);
        } catch (Throwable th) {
          // Non-Exception throwables such as errors are wrapped in a RuntimeException, so
          // setException always receives an Exception.
          pendingResult.setException(new RuntimeException(th));
        }
        break;
      }
      case 2: {
        FutureListener futureListener = (FutureListener) target;
        Future<?> future = (Future<?>) payload;
        Object value;
        try {
          // Waits for the future without being interrupted; an ExecutionException is unwrapped to
          // its cause, while any other throwable, a CancellationException for example, reaches
          // onFailure unchanged.
          value = GuavaHelpers.getUninterruptibly(future);
        } catch (ExecutionException e) {
          futureListener.onFailure(e.getCause());
          return;
        } catch (Throwable cause) {
          futureListener.onFailure(cause);
          return;
        }
        futureListener.onSuccess(value);
        return;
      }
      case 3: {
        ReferenceQueue referenceQueue = (ReferenceQueue) payload;
        Set set = (Set)   target;
        // Blocks on the reference queue until the owner set is empty; the set is only checked
        // again after a reference has been dequeued.
        while (!set.isEmpty()) {
          try {
            CleanupRef cleanupRef = (CleanupRef) referenceQueue.remove();
            // The action runs only when the reference was still in its owner set, so a reference
            // already removed from it is skipped.
            if (cleanupRef.owners.remove(cleanupRef)) {
              cleanupRef.clear();
              cleanupRef.action.run();
            }
          } catch (InterruptedException unused) {
          }
        }
        break;
      }

      case 4: {
        Callable     callable = (Callable) payload;
        CallableResult callableResult = (CallableResult)   target;
        Object call;
        try {
          call = callable.call();
        } catch (WrappedException e) {
          callableResult.task.setException(e);
          return;
        } catch (Exception e) {
          callableResult.task.setException(new WrappedException(e));
          return;
        }
        callableResult.complete(call);
        break;
      }
      case 5: {
        ((DownloadChunk) payload).run();
        break;
      }
      case 6: {
        // Here target is the message text and payload the Activity.
        Toast.makeText((Activity) payload, (String) target, Toast.LENGTH_SHORT).show();
        break;
      }
      case 7: {
        FileDiffCallback diffCallback = (FileDiffCallback) target;
        // Background and thumbnail are cleared first, so a null item leaves the row with neither.
        diffCallback.holder.contentView.setBackground(null);
        FolderViewHolder     holder = diffCallback.holder;
        holder.thumbIcon.setImageDrawable(null);
        FileItem fileItem = (FileItem) payload;
        if (fileItem != null) {
          AppUtils.applyCachedMediaName(holder, fileItem);
          return;
        }
        return;
      }
      case 8: {
        DispatchTask dispatchTask = (DispatchTask) target;
        // Results are applied only while the adapter still shows the path this load was started
        // for; a result for another path is dropped.
        if (((FileListAdapter) dispatchTask.payload).activity.getCurrentPath().equals((String) dispatchTask.target)) {
          Object adapter = dispatchTask.payload;
          ((FileListAdapter) adapter).activity.loadingBar.setVisibility(View.GONE);
          ((FileListAdapter) adapter).resetItems((ArrayList) payload);
          ((FileListAdapter) adapter).d();
          return;
        }
        return;
      }
      case 9: {
        AppUtils.insertSortedItems(((FileTransferTask) target).session, (ArrayList) payload);
        break;
      }
      case 10: {
        ThumbnailSaveTask saveTask = (ThumbnailSaveTask) target;
        FileListAdapter adapter = (FileListAdapter) saveTask.owner;
        adapter.activity.loadingBar.setVisibility(View.GONE);
        FileUtils.showInfoDialog(adapter.activity, (String) payload, null);
        return;
      }
      case 11: {
        ThumbnailSaveTask saveTask = (ThumbnailSaveTask) target;
        // Same staleness check as above, keyed on the search query: results for an older query are
        // discarded.
        if (((String) saveTask.label).equals(((FileqwertFolderActivitySearchQw) saveTask.owner).query)) {
          FileqwertFolderActivitySearchQw searchActivity = (FileqwertFolderActivitySearchQw) saveTask.owner;
          searchActivity.folderState.setItems((ArrayList) payload);
          searchActivity.folderState.d();
          ((FileqwertFolderActivitySearchQw) saveTask.owner).loadingBar.setVisibility(View.GONE);
        }
        break;
      }
      case 12: {
        FileqwertFolderActivitySearchQw searchActivity = (FileqwertFolderActivitySearchQw) target;
        ArrayList<File> list = ((ScanState) payload).pending;
        if (list != null) {
          // An existing pending list is only sorted, with comparator mode 0; otherwise the start
          // directory is listed and sorted with mode 1.
          Collections.sort(list, new FileComparator(0));
        } else {
          File dir = new File(searchActivity.startDirPath);
          // A missing or unreadable directory, or a failed listing, leaves results untouched.
          File[] files = (!dir.exists() || !dir.canRead()) ? null : dir.listFiles();

          if (files != null) {

            FileqwertFolderActivitySearchQw resultsOwner = searchActivity;
            resultsOwner.results = new ArrayList<>(Arrays.asList(files));
            Collections.sort(resultsOwner.results, new FileComparator(1));

          }
        }
        Activity activity = (Activity) target;
        if (!AppHelper.isActivityGone(activity)) {
          // Hands this instance to the UI thread as a kind-17 TaskRunnable, unless the activity
          // has already gone away.
          activity.runOnUiThread(new TaskRunnable(17, this));
        }
        break;
      }
      case 13: {
        // Load the saved folder order once; fall back to 0 when none is stored.
        if (FolderDialogs.currentPosition == -1 &&
                (FolderDialogs.currentPosition = DynamiteLoaderUtils.sharedIntPreference(((FolderDialogs) payload).activity, "dir_order_key", -1)) == -1) {
          FolderDialogs.currentPosition = 0;
        }
        String path = (String) target;
        FolderDialogs dialogs = (FolderDialogs) payload;

        // The root path shows the storage roots; any other path lists its subfolders, using the
        // current order setting.
        ArrayList storageRoots = path.equals(FileqwertFolderActivityQw.rootPath) ?
                FileUtils.initStorageRoots(dialogs.activity) : FolderDialogs.listSubfolders(path, dialogs.items, FolderDialogs.currentPosition);

        dialogs.adapter = new StorageListAdapter(dialogs, storageRoots);
        final String saveDirName = new File(MainActivity.getSaveDirectory(((FolderDialogs) payload).activity)).getName();
        int matchIndex = -1;
        final int size = storageRoots.size();
        for (int i = 0; i < size; i++) {
          // Finds the first entry whose name matches the save directory's name, ignoring case; for
          // entries Music, Download and a save directory named download, matchIndex becomes 1, and
          // it stays -1 when nothing matches.
          if (((File) storageRoots.get(i)).getName().equalsIgnoreCase(saveDirName)) {
            matchIndex = i;
            break;
          }
        }
        Activity activity2 = ((FolderDialogs) payload).activity;
        if (!AppHelper.isActivityGone(activity2)) {
          // The match index goes with this instance to the UI thread inside a kind-9 IndexedTask.
          activity2.runOnUiThread(new IndexedTask(matchIndex, 9, this));
        }
        return;
      }

      case 14: {
        DispatchRunnable dispatchRunnable = (DispatchRunnable) target;
        // Here target is the kind-15 instance that posted this one, so the fragment is its target.
        final VideoEditFragment videoEditFragment = (VideoEditFragment) dispatchRunnable.target;
        // A destroyed fragment gets no dialog and keeps its progress bar state.
        if (!videoEditFragment.destroyed) {
          videoEditFragment.progressBar.setVisibility(View.GONE);
          final InfoCallback callback = new InfoCallback(7, this);
          FileUtils.showInfoDialog(((VideoEditFragment) dispatchRunnable.target).context, (String) payload, callback);
        }
        break;
      }
      case 15: {
        VideoEditFragment videoEditFragment = (VideoEditFragment) target;
        MediaSourceInfo mediaSource = (MediaSourceInfo) payload;
        if (mediaSource != null) {
          File file = mediaSource.file;
          // Builds a record of Key=value fields joined by "<|>": a video named clip.mp4 with type
          // video/mp4 yields "File=clip.mp4", then media info, then "<|>Type=video/mp4", a size
          // field and "<|>Storage=" plus the URI.
          String formattedInfo = "File=" + file.getName();
          MediaSourceInfo mediaSource2 = (MediaSourceInfo) payload;
          if (mediaSource2.uri != null) {
            Context context = ((VideoEditFragment) target).context;
            String name = mediaSource2.file.getName();
            String mimeType = mediaSource2.mimeType;
            if (mimeType == null) {
              // Without a stored MIME type, one is derived from the file name.
              mimeType = FileUtils.getMimeTypeForName(name);
            }
            String type = mimeType;
            boolean isMedia;
            boolean isAudio = false;
            boolean isVideo = false;
            // Only types starting with "audio" or "video" count as media; a null type counts as
            // neither.
            if ((type == null || !type.startsWith("audio")) && (type == null || !type.startsWith("video"))) {
              isMedia = false;
            } else {
              if (type.startsWith("audio")) {
                isAudio = true;
              } else {
                isVideo = true;
              }
              isMedia = true;
            }
            Uri uri = mediaSource2.uri;
            if (isMedia || isVideo) {
              // Media details are added only for audio or video, with the flag telling video apart
              // from audio.
              formattedInfo = FileUtils.appendMediaInfo(context, formattedInfo, uri.toString(), isVideo);
            }
            if (type != null) {
              formattedInfo = StringUtils.concat(formattedInfo, "<|>Type=", type);
            }
            long size = mediaSource2.fileSize;
            // A size of -1 means unknown and is left out of the record.
            if (size != -1) {
              String sizeText = Formatter.formatFileSize(context, size);
              if (sizeText != null) {
                formattedInfo = StringUtils.concat(formattedInfo, "<|>Size=", sizeText);
              }
            }
            formattedInfo = d2_2.o(formattedInfo, "<|>Storage=").append(uri.toString()).toString();
          } else {
            // Without a URI the record is built from the file itself.
            formattedInfo = FileUtils.buildFileInfo(((VideoEditFragment) target).context, formattedInfo, file, null);
          }
          // Posted to the progress bar's view so the kind-14 step runs on the UI thread, with this
          // instance as its target.
          videoEditFragment.progressBar.post(new DispatchRunnable(this, 14, formattedInfo));
          return;
        }
        return;
      }
      case 16: {
        CropTouchListener listener = (CropTouchListener) target;
        // Binds the four crop edges and the frame from the measure box before the CropHelper is
        // built and the box is shown.
        listener.topView = listener.measureBox.findViewById(R.id.hvid_measure_crop_top);
        View view = listener.measureBox;
        listener.leftView = view.findViewById(R.id.hvid_measure_crop_left);
        listener.bottomView = view.findViewById(R.id.hvid_measure_crop_bottom);
        listener.rightView = view.findViewById(R.id.hvid_measure_crop_right);
        listener.frameView = view.findViewById(R.id.hvid_measure_ui);
        // The payload's int array is passed straight to the CropHelper.
        listener.cropper = new CropHelper(listener, (int[]) payload);
        listener.measureBox.setVisibility(View.VISIBLE);
        return;
      }
      case 17: {
        Log.d("===yes===", "==running");
        WvqwertActivityQw wvqwertActivityQw = (WvqwertActivityQw) payload;
        // Runs the shared injected script in the temporary web view and ignores its result.
        wvqwertActivityQw.tempWebView.evaluateJavascript(WvqwertWebClient.injectedScript, null);
        break;
      }

      case 18: {
        WvqwertActivityQw wvqwertActivityQw = (WvqwertActivityQw) target;
        // The URL is recorded before loading starts.
        wvqwertActivityQw.currentUrl = (String) payload;
        wvqwertActivityQw.mainWebView.loadUrl((String) payload);
        break;
      }

      default: {
        // Runs queued tasks; after 16 in a row the worker is handed back to the delegate if it asks for a dispatch.
        SerialExecutor serialExecutor = (SerialExecutor)   target;
        ExecutorDelegate executorDelegate;
        int runs = 0;
        while (true) {
          // A failing task is logged and does not stop the drain loop.
          try {
            ((Runnable) payload).run();
          } catch (Throwable th) {
            FileSorter.handleException(LogTags.DEFAULT, th);
          }
          AtomicIntegerFieldUpdater updater = SerialExecutor.RUNNING_UPDATER;
          // An empty queue ends the loop and lets this worker finish.
          Runnable next = serialExecutor.nextTask();
          if (next == null) {
            return;
          }
          payload = next;
          // The counter is never reset, so once 16 tasks have run, every further task is followed
          // by a dispatch check.
          if (++runs < 16) {
            continue;
          }
          executorDelegate = serialExecutor.delegate;
          if (executorDelegate.isDispatchNeeded()) {
            break;
          }
        }
        // This instance, now holding the next task in payload, is handed to the delegate to resume
        // the drain later.
        executorDelegate.dispatch(serialExecutor,   this);
      }
    }
  }

  @Override
  public final String toString() {
    int i = this.kind;
    // Only kind 2 gets its own description; every other kind uses the default Object form.
    if (i != 2) {
      return super.toString();
    }
    Object obj = this.target;
    // Starts the description with this class's simple name, then appends a node holding the future
    // listener at the tail of the builder's chain.
    TaskState builder = new TaskState(DispatchRunnable.class.getSimpleName(), 0);
    FutureListener futureListener = (FutureListener) obj;
    SchedulerParams holder = new SchedulerParams(5);
    ((SchedulerParams) builder.tail).next = holder;
    builder.tail = holder;
    holder.value = futureListener;
    return builder.toString();
  }


  /**
   * Same fields as the first constructor, taken in the order payload, target, kind.
   */
  public DispatchRunnable(Object payload, Object target, int i) {
    this.kind = i;
    this.payload = payload;
    this.target = target;
  }
}
