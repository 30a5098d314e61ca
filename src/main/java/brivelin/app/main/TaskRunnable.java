/*
 * Dispatches many small jobs through one Runnable: the kind set at construction picks a switch
 * branch, and payload is cast to whatever that branch needs. Several kinds chain: kind 7 posts
 * kind 6 through runOnUiThread, kind 9 posts kind 8 and kind 13 posts kind 12 through View.post,
 * each wrapping the running task so the follow-up reaches the original object at payload.payload.
 * Kind 22 reposts itself every second. Kind 3 does blocking network I/O, which Android rejects on
 * the main thread, so it must be run elsewhere.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import app.Dialog2;
import i.y_2;
import viewsupport.ChangeCallback;
import app.convert.BatteryCountdownView;
import app.convert.ConvertDialog;
import app.convert.CropHelper;
import app.convert.CropRect;
import app.convert.MediaProbeTask;
import app.convert.MenuClickListener;
import app.convert.PlayerProgressController;
import app.convert.RatioCheckListener;
import app.convert.RatioOption;
import app.convert.VideoEditFragment;
import app.download.DeleteConfirmListener2;
import app.download.DownloadAdapter;
import app.download.DownloadEntry;
import app.download.DownloadListRefresher;
import app.download.DownloadRefresher;
import app.download.DownloadDialog;
import app.download.SelectAllOnFocusListener;
import app.download.ShowProgressListener;
import app.filebrowser.FastScrollController;
import app.filebrowser.FileListAdapter;
import app.filebrowser.FileTransferTask;
import app.filebrowser.FolderDialogs;
import app.work.AppHelper;
import holders.TaskHolder;
import brivelin.app.lee.dlqwert.DlqwertActivityQw;
import brivelin.app.lee.dlqwert.DlqwertActivityRe;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityImageViewerQw1;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;
import position.PositionTask;
import app.dynamite.loader.DynamiteLoaderUtils;
import remote.DispatchTask;
import controls.SchedulerParams;
import app.tasks.DispatchRunnable;
import app.util2.FileOpener;
import app.util2.FileUtils;
import app.webview.ButtonClickListener;
import app.webview.FbLoginHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/** Runs one of several UI or background actions, selected by {@code kind}, on {@code payload}. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each payload is cast without a check, so a kind paired with the wrong payload type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((SearchBarHelper) this.payload).updateProgress(true);
                return;
            case 1: {
                // The activity's pendingAction is cleared before the stored view is clicked, so a
                // click handler that checks or sets pendingAction sees it empty.
                ActionRunnable action = (ActionRunnable) this.payload;
                ((MainActivity) action.target).pendingAction = null;
                ((View) action.arg).performClick();
                return;
            }
            case 2:
                ((RemoteDia) this.payload).finish();
                return;
            case 3: {
                // Requests the given URL and logs the response code.
                HttpURLConnection connection = null;
                try {
                    // openConnection does not connect yet; getResponseCode below sends the
                    // request, waiting at most 5000 ms to connect and 5000 ms per read. The body
                    // is never read, and an IOException is only printed while finally still
                    // disconnects.
                    connection = (HttpURLConnection) new URL((String) this.payload).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    Log.d("====GET_RES", connection.getResponseCode() + "===" + (String) this.payload);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 4: {
                DispatchTask task = (DispatchTask) this.payload;
                DlqwertActivityQw activity = ((DownloadListRefresher) task.target).activity;
                // task.arg becomes the adapter's highlightedPosition and the same value is passed
                // to recyclerView.f0.
                int position = activity.downloadAdapter.highlightedPosition = task.arg;
                activity.recyclerView.f0(position);
                return;
            }
            case 5:
                ((DlqwertActivityQw) ((DispatchTask) this.payload).target).downloadAdapter.exitSelectionMode();
                return;
            // The payload is the kind 7 task, so the listener sits one level deeper, at
            // payload.payload.
            case 6:
                ((DeleteConfirmListener2) ((TaskRunnable) this.payload).payload).activity.updateSubtitle();
                return;
            case 7: {
                DeleteConfirmListener2 listener = (DeleteConfirmListener2) this.payload;
                // Deletes with flags true and false, unlike kind 9, which passes false and false;
                // the subtitle refresh then goes through runOnUiThread with this task wrapped as
                // kind 6.
                DownloadAdapter.deleteItem(listener.activity, listener.entry, true, false);
                TaskRunnable subtitleTask = new TaskRunnable(6, this);
                listener.activity.runOnUiThread(subtitleTask);
                return;
            }
            case 8: {
                // The payload is the kind 9 task, which posts this only after its loop has
                // finished all deletions, so the bar is hidden and selection mode ended last.
                TaskRunnable outer = (TaskRunnable) this.payload;
                ((ShowProgressListener) outer.payload).progressBar.setVisibility(View.GONE);
                ShowProgressListener listener = (ShowProgressListener) outer.payload;
                DownloadAdapter.exitSelectionMode(listener.adapter.activity.receivingAdapter);
                ((ShowProgressListener) outer.payload).activity.updateSubtitle();
                return;
            }
            case 9: {
                // Deletes the selected entries and drops them from the stored receiving list.
                ShowProgressListener listener = (ShowProgressListener) this.payload;
                // The stored receiving list is loaded once and its starting size kept so a change
                // can be detected after the loop.
                ArrayList receiving = brivelin.app.main.AppHelper.getReceivingList(listener.activity);
                int oldSize = receiving.size();
                DownloadAdapter adapter = listener.adapter;
                View progressBar = listener.progressBar;
                DlqwertActivityRe activity = listener.activity;

                // Walks from the last index down to 0; if a deletion shrinks items, the indices
                // still to visit stay valid.
                for (int index = adapter.items.size() - 1; index > -1; --index) {
                    DownloadEntry entry = (DownloadEntry) adapter.items.get(index);
                    if (entry.selected) {
                        // For each selected entry a PositionTask with its index and kind 8 is
                        // posted before the entry is deleted and its key removed from the
                        // receiving list, where -1 means the key is absent.
                        progressBar.post(new PositionTask(index, 8, this));
                        DownloadAdapter.deleteItem(activity, entry, false, false);
                        int receivingIndex = brivelin.app.main.AppHelper.indexOfReceiving(entry.key, receiving);
                        if (receivingIndex != -1) {
                            receiving.remove(receivingIndex);
                        }
                    }
                }

                // The list is saved as JSON under "sp_receiving" only when something was removed,
                // for example when 2 of 5 stored entries matched and the size fell to 3.
                if (oldSize != receiving.size()) {
                    DynamiteLoaderUtils.sharedStringPreference(activity, "sp_receiving", new com.google.gson.Gson().toJson(receiving));
                }

                DlqwertActivityRe owner = adapter.activity;
                // The final UI update is skipped when the owning activity is finished or gone, so
                // no view work is posted to a dead screen.
                if (!owner.finished && !AppHelper.isActivityGone(owner)) {
                    progressBar.post(new TaskRunnable(8, this));
                }
                return;
            }
            case 10: {
                // An empty pendingDownloads list shows the explanatory text; otherwise its
                // visibility is left unchanged.
                if (DlqwertActivityRe.pendingDownloads.size() == 0) {
                    TextView info = (TextView) ((DownloadRefresher) this.payload).activity.findViewById(R.id.fxdl_dl_info);
                    info.setText("All files sent from your laptop, computer, iOS, etc using the browser version of PH Player will appear here.");
                    info.setVisibility(View.VISIBLE);
                }

                ((DownloadRefresher) this.payload).activity.progressBar.setVisibility(View.GONE);
                DlqwertActivityRe activity = ((DownloadRefresher) this.payload).activity;
                // Orientation 1 with reverse false lays the list out vertically before
                // receivingAdapter is attached; refreshTask then runs at once on this thread.
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                activity.recyclerView.setAdapter(activity.receivingAdapter);
                activity.updateSubtitle();
                activity.refreshTask.run();
                return;
            }
            case 11: {
                // Selects the file name without its extension.
                SelectAllOnFocusListener listener = (SelectAllOnFocusListener) this.payload;
                String name = listener.text.getText().toString();
                int lastDot = name.lastIndexOf(".");
                // For "clip.mp4" the last dot is at 4, selecting "clip"; a name without a dot is
                // selected whole, and ".nomedia" gets an empty selection from 0 to 0.
                int end = lastDot == -1 ? name.length() : lastDot;
                listener.text.setSelection(0, end);
                return;
            }
            case 12: {
                // Reached only from kind 13, whose task is the payload; flag is set before the
                // loading bar is hidden.
                DownloadDialog overlay = (DownloadDialog) ((TaskRunnable) this.payload).payload;
                overlay.flag = true;
                overlay.loadingBar.setVisibility(View.GONE);
                return;
            }
            case 13: {
                DownloadDialog overlay = (DownloadDialog) this.payload;
                FileOpener.loadTasks(overlay.context);
                Context context = overlay.context;
                // The follow-up is posted for any non-Activity context, and for an Activity only
                // while it is not gone.
                if (!(context instanceof Activity) || !AppHelper.isActivityGone((Activity) context)) {
                    overlay.loadingBar.post(new TaskRunnable(12, this));
                }
                return;
            }
            case 14:
                FileqwertFolderActivityImageViewerQw1.hideHeader((FileqwertFolderActivityImageViewerQw1) this.payload);
                return;
            case 15: {
                // Dismisses the dialog held in dialogHost.f first, then lets the optional
                // changeListener react before the item count is shown.
                FileTransferTask transfer = (FileTransferTask) this.payload;
                ((Dialog2) transfer.dialogHost.f).dismiss();
                FileListAdapter session = transfer.session;
                ChangeCallback changeListener = session.changeListener;
                if (changeListener != null) {
                    changeListener.onChanged();
                }

                FileUtils.showItemCount(session);
                return;
            }
            case 16: {
                FastScrollController controller = (FastScrollController) this.payload;
                // expanded is cleared before animateThumb, so it is already false when the
                // animation starts.
                controller.expanded = false;
                controller.animateThumb();
                return;
            }
            case 17:
                ((FileqwertFolderActivitySearchQw) ((DispatchRunnable) this.payload).target).loadingBar.setVisibility(View.GONE);
                ((FileqwertFolderActivitySearchQw) ((DispatchRunnable) this.payload).target).searchActive = true;
                return;
            case 18: {
                // The context is held weakly, so it may have been collected by now; then no file
                // is written.
                Context context = (Context) ((WeakReference) this.payload).get();
                if (context != null) {
                    // Writes a copy of savedDurations, so later changes to the shared map do
                    // not reach this write.
                    app.fileutil.FileUtils.writeFile(context, "dur_file.txt", null, new HashMap<>(FileqwertFolderActivityQw.savedDurations));
                }
                return;
            }
            case 19: {
                // Reaches the FolderDialogs through the DispatchRunnable in task.target and passes
                // task.index to its list's f0.
                PositionTask task = (PositionTask) this.payload;
                ((FolderDialogs) ((DispatchRunnable) task.target).payload).list.f0(task.index);
                return;
            }
            case 20: {
                // Fills the convert dialog with the probed media details.
                MediaProbeTask probe = (MediaProbeTask) this.payload;
                ConvertDialog owner = probe.task;
                // Nothing is filled once the dialog is done; otherwise the thumbnail and name are
                // always set.
                if (!owner.isDone) {
                    owner.thumbnailView.setImageBitmap(probe.thumbnail);
                    ConvertDialog dialog = probe.task;
                    dialog.nameField.setText(probe.outputName);
                    dialog.nameField.setVisibility(View.VISIBLE);
                    // Known output dimensions replace any earlier extraLabel, so 1920 and 1080
                    // give "1920 x 1080".
                    if (dialog.outWidth > 0 && dialog.outHeight > 0) {
                        probe.extraLabel = dialog.outWidth + " x " + dialog.outHeight;
                    }

                    if (probe.extraLabel != null) {
                        String mode = dialog.mode;
                        int defaultIndex = VideoEditFragment.DEFAULT_INDEX;
                        // The resolution row stays hidden in the mp3 and audio modes even when a
                        // label exists.
                        if (!mode.equals("mp3") && !dialog.mode.equals("audio")) {
                            dialog.resolutionView.setVisibility(View.VISIBLE);
                            dialog.resolutionView.setText("Resolution : " + probe.extraLabel);
                        }
                    }

                    if (probe.durationText != null) {
                        dialog.durationView.setText("Duration : " + probe.durationText);
                        dialog.durationView.setVisibility(View.VISIBLE);
                    }

                    boolean isGif = probe.isGif;
                    // GIF output preloads a frame rate of 10 and shows the fps field.
                    if (isGif) {
                        dialog.fpsField.setText(String.valueOf(10));
                        dialog.fpsContainer.setVisibility(View.VISIBLE);
                    }

                    if (probe.extraLabel != null) {
                        boolean isVideo = probe.isVideo;
                        if (isGif || isVideo) {
                            int defaultIndex = VideoEditFragment.DEFAULT_INDEX;
                            boolean isMp4 = "mp4".equals(dialog.mode);
                            boolean isResize = probe.isResize;
                            if (isGif || isResize || isMp4) {
                                int sourceWidth = dialog.outWidth;
                                int sourceHeight = dialog.outHeight;
                                CropRect rect = new CropRect(sourceWidth, sourceHeight);
                                // The target is the longer source side capped at 380 for GIF, 720
                                // for resize, otherwise 1080; a 1920 x 800 mp4 gives min(1080,
                                // 1920) = 1080, while a GIF whose longer side is 300 keeps 300.
                                int target = Math.min(isGif ? 380 : (isResize ? 720 : 1080), Math.max(sourceWidth, sourceHeight));
                                rect.right = target;
                                int left = rect.left;
                                int top = rect.top;
                                // Equal left and top give a target-by-target square; otherwise
                                // bottom scales top by target over left, and if that exceeds
                                // target the sides swap roles. With left 1920 and top 1080, bottom
                                // is floor(1080 / 1920 * 1080) = 607; with left 1080 and top 1920,
                                // bottom would be 1920, so it becomes 1080 and right floor(1080 /
                                // 1920 * 1080) = 607.
                                if (left == top) {
                                    rect.bottom = target;
                                } else {
                                    float targetSize = target;
                                    if ((rect.bottom = (int) Math.floor(targetSize / (left * 1.0F) * top)) > target) {
                                        rect.bottom = target;
                                        rect.right = (int) Math.floor(targetSize / (rect.top * 1.0F) * rect.left);
                                    }
                                }

                                dialog.widthField.setText(String.valueOf(rect.right));
                                dialog.heightField.setText(String.valueOf(rect.bottom));
                            }

                            // A video that is neither resized nor mp4 keeps the source width and
                            // height unchanged.
                            if (isVideo && !isResize && !isMp4) {
                                dialog.widthField.setText(String.valueOf(dialog.outWidth));
                                dialog.heightField.setText(String.valueOf(dialog.outHeight));
                            }

                            if (isVideo) {
                                dialog.proportionCheck.setVisibility(View.VISIBLE);
                                dialog.aspectRatioView.setVisibility(View.VISIBLE);
                                int[] landscapeRatio = new int[2];
                                int[] portraitRatio = new int[2];
                                Context dialogContext = dialog.context;
                                ArrayList registry = RatioOption.registry;
                                // The shared registry is cleared first so running this again does
                                // not add the eight options twice; they are registered in display
                                // order, ending with the two phone-based ratios and Custom Ratio.
                                registry.clear();
                                RatioOption.register("Same as Source", null);
                                RatioOption.register("1:1 Square(for Fb,Insta,etc)", new int[]{1, 1});
                                RatioOption.register("16:9 Landscape(for Youtube)", new int[]{16, 9});
                                RatioOption.register("9:16 Portrait(for Stories, Statuses, TikTok)", new int[]{9, 16});
                                RatioOption.register("4:3 Landscape", new int[]{4, 3});
                                int[] screenSize = FileUtils.getRealScreenSize(dialogContext);
                                int screenWidth = screenSize[0];
                                int screenHeight = screenSize[1];
                                // Dividing both screen sides by the CropHelper.gcd result reduces
                                // them to a ratio; with a divisor of 120, 1080 x 2400 becomes
                                // 9:20, giving labels starting "9:20 Portrait" and "20:9
                                // Landscape".
                                int divisor = CropHelper.gcd(Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
                                int ratioWidth = screenWidth / divisor;
                                int ratioHeight = screenHeight / divisor;
                                int longSide = Math.max(ratioWidth, ratioHeight);
                                int shortSide = Math.min(ratioWidth, ratioHeight);
                                String portraitLabel = shortSide + ":" + longSide + " Portrait(This phone)";
                                portraitRatio[0] = shortSide;
                                portraitRatio[1] = longSide;
                                RatioOption.register(portraitLabel, portraitRatio);
                                String landscapeLabel = longSide + ":" + shortSide + " Landscape(This phone)";
                                landscapeRatio[0] = longSide;
                                landscapeRatio[1] = shortSide;
                                RatioOption.register(landscapeLabel, landscapeRatio);
                                RatioOption.register("Custom Ratio", null);
                                // The picker starts on the first registered entry.
                                RatioOption first = (RatioOption) registry.get(0);
                                dialog.aspectRatioValue.setText(first.label);
                                dialog.aspectRatioClick.setOnClickListener(new MenuClickListener(dialog, 2));
                            }

                            dialog.resizeTitle.setVisibility(View.VISIBLE);
                            dialog.resizeContainer.setVisibility(View.VISIBLE);
                            new com.google.android.gms.internal.ads.a1_2(dialog);
                        }
                    }

                    // These three views change even when nothing was probed, so the dialog leaves
                    // its loading state whenever it is not done.
                    dialog.progressBar.setVisibility(View.GONE);
                    dialog.scroller.setVisibility(View.VISIBLE);
                    dialog.settingsView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 21:
                ((RatioCheckListener) this.payload).owner.E = false;
                return;
            case 22: {
                // Counts down once per second, then swaps the timer for the action button.
                BatteryCountdownView countdown = (BatteryCountdownView) this.payload;
                int remaining = countdown.remainingSeconds;
                // The value shown is the one before decrementing: starting at 3 shows 3, 2, 1 and
                // 0 over four ticks, then the next tick finds -1 and swaps in the button.
                if (remaining < 0) {
                    countdown.timerContainer.setVisibility(View.GONE);
                    countdown.actionButton.setVisibility(View.VISIBLE);
                } else {
                    TextView timerView = countdown.timerView;
                    countdown.remainingSeconds = remaining - 1;
                    timerView.setText(String.valueOf(remaining));
                    // Removing pending copies first leaves exactly one instance of this task
                    // queued on rootView after the repost.
                    countdown.rootView.removeCallbacks(this);
                    countdown.rootView.postDelayed(this, 1000L);
                }
                return;
            }
            case 23:
                FFmpegKitConfig.g = new y_2(25, this);
                return;
            case 24:
                ((SchedulerParams) this.payload).hide();
                return;
            case 25:
                PlayerProgressController.updateProgress((PlayerProgressController) this.payload);
                return;
            case 26:
                ((TaskHolder) this.payload).task = null;
                return;
            case 27: {
                FbLoginHelper offsetTask = (FbLoginHelper) this.payload;
                // The web view sits below the top bar: a 120-pixel bar with defaultTopMargin 16
                // gives a margin of 136. Before layout, getHeight is 0 and only the default margin
                // applies.
                int topMargin = offsetTask.topBar.getHeight() + offsetTask.defaultTopMargin;
                WebView webView = offsetTask.webView;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.topMargin = topMargin;
                // Reassigning the params makes the view apply the new margin.
                webView.setLayoutParams(layoutParams);
                return;
            }
            default: {
                // Shows the restart prompt of the web view screen.
                View restartView = ((WvqwertActivityQw) ((DownloadProgressTask) this.payload).state).findViewById(R.id.restart);
                View restartButton = restartView.findViewById(R.id.restart_app);
                View dismissButton = restartView.findViewById(R.id.dismiss);
                // The same restartView is passed to both listeners; 0 and 1 tell the restart and
                // dismiss buttons apart.
                restartButton.setOnClickListener(new ButtonClickListener(this, restartView, 0));
                dismissButton.setOnClickListener(new ButtonClickListener(this, restartView, 1));
                restartView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
