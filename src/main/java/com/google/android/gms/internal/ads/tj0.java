package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.TimerTask;

import app.filebrowser.FileScanState;
import app.filebrowser.FileTransferTask;
import brivelin.app.main.AppHelper;

/**
 * A TimerTask of the app (R8 put it into this package), one body per kind. Kind 2: the first
 * ads of MainActivity (AppHelper.setupBannerAd). Kind 5: the copy/move
 * progress of FileTransferTask, every second: "done of total" and the percentage on the progress
 * dialog.
 */
public final class tj0 extends TimerTask {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public tj0(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5: {
                final FileTransferTask task = (FileTransferTask) this.a;
                final FileScanState scan = (FileScanState) this.b;
                final String totalText = (String) this.c;
                final Activity activity = task.activity;
                if (app.work.AppHelper.isActivityGone(activity)) {
                    return;
                }
                final long done = scan.usedBytes;
                final long total = scan.totalBytes;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        androidx.appcompat.widget.y_2 views = task.dialogHost;
                        ((TextView) views.a).setText(Formatter.formatFileSize(activity, done) + " / " + totalText);
                        ((ProgressBar) views.e).setProgress((int) (done * 100 / Math.max(1, total)));
                    }
                });
                break;
            }
            case 2: {
                // The first banner of MainActivity's slot and the first interstitial load, one
                // second after the config set up the AdManager.
                final brivelin.app.main.AdManager manager = (brivelin.app.main.AdManager) this.a;
                final Activity activity = (Activity) this.b;
                final brivelin.app.main.RewardCallback slot = (brivelin.app.main.RewardCallback) this.c;
                if (app.work.AppHelper.isActivityGone(activity)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manager.loadNextBanner(activity, slot);
                        manager.preloadInterstitial(activity);
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
