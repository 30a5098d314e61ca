/*
 * When the download dialog appears, fills the save-path label, makes sure the download tasks get
 * loaded, and may start a request for the uri. If DownloadQueue.tasks is still null, the dialog's
 * loading bar is shown and a TaskRunnable runs on the default executor. Otherwise flag is set at
 * once, which lets the confirm branch in DialogClickListener queue a download instead of asking
 * the user to wait.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import brivelin.app.main.AppHelper;
import brivelin.app.main.MainActivity;
import brivelin.app.main.ProgressButtonBinder;
import brivelin.app.main.TaskRunnable;
import brivelin.app.main.RequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * All fields are captured at construction and read only in onShow.
     */
    public final DownloadDialog holder;
    public final TextView pathView;
    public final Uri uri;
    public final TextView statusView;
    public final String fileName;
    public final Button button;
    public final ProgressBar progressBar;
    public final View view;

    public DialogShowListener(DownloadDialog downloadDialog, TextView pathTextView, String text, TextView statusTextView, ProgressBar progressBar, Button button, Uri uri, View view) {
        this.holder = downloadDialog;
        this.pathView = pathTextView;
        this.fileName = text;
        this.statusView = statusTextView;
        this.progressBar = progressBar;
        this.button = button;
        this.uri = uri;
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DownloadDialog downloadDialog = this.holder;
        String text = "Save to: " + MainActivity.getSaveDirectory(downloadDialog.context);
        this.pathView.setText(text);
        // The default executor is cast to ThreadPoolExecutor, so getDefaultExecutor must return
        // one.
        if (DownloadQueue.tasks == null) {
            downloadDialog.loadingBar.setVisibility(View.VISIBLE);
            ExecutorService defaultExecutor = AppHelper.getDefaultExecutor();
            TaskRunnable taskRunnable = new TaskRunnable(13, downloadDialog);
            ((ThreadPoolExecutor) defaultExecutor).execute(taskRunnable);
        } else {
            downloadDialog.flag = true;
        }
        Context context = downloadDialog.context;
        // The preview runs only while the size toggle is on, with no file name given and an Activity context.
        // uri must be non-null on this path.
        if (AppHelper.isFullscreenEnabled(context)) {
            if (this.fileName == null) {
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                // A ProgressButtonBinder tied to the status view, progress bar, button and uri
                // string is stored as the view's tag. It is then handed to a RequestTask that runs
                // on the default executor.
                if (activity != null) {
                    this.statusView.setVisibility(View.VISIBLE);
                    ProgressButtonBinder progressButtonBinder = new ProgressButtonBinder(activity, this.statusView, this.progressBar, this.button, this.uri.toString());
                    this.view.setTag(progressButtonBinder);
                    this.progressBar.setVisibility(View.VISIBLE);
                    ExecutorService defaultExecutor2 = AppHelper.getDefaultExecutor();
                    RequestTask uiTaskRunnable = new RequestTask(progressButtonBinder, activity, 5);
                    ((ThreadPoolExecutor) defaultExecutor2).execute(uiTaskRunnable);
                }
            }
        }
    }
}
