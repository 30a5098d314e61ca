package d;

import android.view.View;

import app.util.FileUtils;
import brivelin.app.main.MediaInfoTask;
import brivelin.app.main.NewExoAct;
import brivelin.app.main.PlayerListener;

/**
 * The player screen's posted tasks. 28: after a playback error, the player (a PlayerListener's)
 * is prepared again. 29: a MediaInfoTask's result is shown in the info dialog and the progress
 * bar hidden.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28: {
                NewExoAct activity = ((PlayerListener) target).activity;
                if (activity.player != null) {
                    activity.player.S();
                }
                break;
            }
            case 29: {
                MediaInfoTask task = (MediaInfoTask) target;
                task.activity.progressBar.setVisibility(View.GONE);
                FileUtils.showInfoDialog(task.activity, task.info, null);
                break;
            }
        }
    }
}
