package com.google.android.gms.internal.ads;

import android.app.Activity;

import java.util.ArrayList;

import brivelin.app.main.AppHelper;
import brivelin.app.main.DownloadOption2;
import brivelin.app.main.DownloadOptionsAdapter;
import brivelin.app.main.DownloadProgress;
import brivelin.app.main.RequestTask;
import net.HeadResult;

/**
 * Fetches the size of one quality-dialog option's URL with a HEAD request and hands the result to
 * RequestTask 2 on the UI thread while the dialog is open; a video-only option's second count is
 * the audio option's result. E adapter, F this option's progress, G every option's progress,
 * H whether an audio option is present, I the option, J the activity.
 */
public final class rm1 implements Runnable {
    public final Object E;
    public final Object F;
    public final Object G;
    public final boolean H;
    public final Object I;
    public final Object J;

    public rm1(DownloadOption2 option, Activity activity, DownloadOptionsAdapter adapter, DownloadProgress progress, boolean hasAudio, ArrayList holders) {
        this.I = option;
        this.J = activity;
        this.E = adapter;
        this.F = progress;
        this.H = hasAudio;
        this.G = holders;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) J;
        HeadResult result = AppHelper.fetchContentLength(((DownloadOption2) I).quality.url);
        if (!app.work.AppHelper.isActivityGone(activity) && ((DownloadOptionsAdapter) E).isChecked) {
            activity.runOnUiThread(new RequestTask(this, 2, result));
        }
    }
}
