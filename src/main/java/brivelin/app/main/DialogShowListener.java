/*
 * Finishes setting up a Dialog2 once it is shown, in one of two modes fixed by the constructor
 * used. Mode 0 serves a download options dialog: it attaches the options adapter to the
 * RecyclerView and wires the positive button. When the json lacks size_set and fullscreen is
 * enabled, it also queues one rm1 task per option on the default executor, plus a task for an
 * added audio entry. Mode 1 only wires the positive button. The shared Object fields hold
 * different types per mode and are cast back in onShow.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.rm1;

import app.Dialog2;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import app.filebrowser.FileListAdapter;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * 0 from the download options constructor, 1 from the folder constructor; onShow treats any
     * value other than 0 as mode 1.
     */
    public final int mode;
    public final Dialog2 dialog;
    public final Object items;
    public final Activity activity;
    public final Object view;
    public final Object extra;
    public final String path;
    public final Object json;

    /**
     * Mode 0 uses these fields: items is the adapter, view the RecyclerView, path the referer,
     * extra the type and json the JSONObject.
     */
    public DialogShowListener(DownloadOptionsAdapter adapter, WvqwertActivityQw activity, RecyclerView recyclerView, Dialog2 dialog, String referer, String type, JSONObject json) {
        this.mode = 0;
        this.items = adapter;
        this.activity = activity;
        this.view = recyclerView;
        this.dialog = dialog;
        this.path = referer;
        this.extra = type;
        this.json = json;
    }

    /**
     * Mode 1 uses these fields: items holds the checkboxes, view the current directory, extra the
     * file list adapter, path the file name and json the source directory Uri.
     */
    public DialogShowListener(Dialog2 dialog, CheckBox[] madeBoxes, FileqwertFolderActivityQw activity, File currentDir, FileListAdapter adapter, String fileName, Uri sourceDirUri) {
        this.mode = 1;
        this.dialog = dialog;
        this.items = madeBoxes;
        this.activity = activity;
        this.view = currentDir;
        this.extra = adapter;
        this.path = fileName;
        this.json = sourceDirUri;
    }

    @Override
    public final void onShow(DialogInterface _dialog) {
        switch (mode) {
            case 0:
                DownloadOptionsAdapter adapter = (DownloadOptionsAdapter) items;
                // Set while the dialog is shown; DismissListener mode 0 sets the same flag back to
                // false.
                adapter.isChecked = true;
                // Orientation 1 is vertical for LinearLayoutManager, and false means the list is
                // not reversed.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                // Button -1 is DialogInterface.BUTTON_POSITIVE; the button exists only once the
                // dialog is shown, which is why the listener is set here.
                dialog.getButton(-1)
                        .setOnClickListener(new MultiActionClickListener(this, 1, _dialog));

                JSONObject jsonObject = (JSONObject) json;
                if (!jsonObject.optBoolean("size_set", false) && AppHelper.isFullscreenEnabled(activity)) {
                    // Collect the options and add an audio option when none of them is audio.
                    boolean hasAudio = false;
                    String audioContentLength = null;
                    ArrayList<DownloadProgress> holders = new ArrayList<>();
                    int i = 0;

                    for (DownloadOption2 option : adapter.options) {
                        // Each option gets a DownloadProgress with state 2 when it is downloadable
                        // and 1 otherwise, together with its index in the adapter's list.
                        int desiredState = DownloadProgress.isDownloadable(option) ? 2 : 1;
                        holders.add(new DownloadProgress(option, desiredState, i));

                        if (!hasAudio) hasAudio = option.isAudio;
                        // Keeps the first non-null second-stream (audio) url among the options.
                        if (audioContentLength == null) audioContentLength = option.quality.extraUrl;
                        i++;
                    }

                    // Example: with three options, none marked isAudio, where only the second has
                    // an extraUrl, the loop keeps that url. A fourth holder is then added for it
                    // with state 1 and index -1, and hasAudio becomes true.
                    if (!hasAudio && audioContentLength != null) {
                        hasAudio = true;
                        DownloadOption2 audioOption = new DownloadOption2(new QualityOption(
                                audioContentLength, null, null
                        ), true);
                        audioOption.isAudio = true;

                        holders.add(new DownloadProgress(audioOption, 1, -1));
                    }

                    // Every holder, including an added audio one, gets its own task, and each task
                    // receives the full holders list and the final hasAudio value.
                    for (DownloadProgress holder : holders) {
                        DownloadOption2 trackOption = holder.option;
                        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor())
                                .execute(new rm1(
                                        trackOption,
                                        activity,
                                        adapter,
                                        holder,
                                        hasAudio,
                                        holders
                                ));
                    }
                }
                break;
            default:
                // In mode 1 only the positive button listener is set, built with code 4 and this
                // listener.
                dialog.getButton(-1)
                        .setOnClickListener(new androidx.appcompat.widget.c_2(this, 4, _dialog));
                break;
        }
    }
}
