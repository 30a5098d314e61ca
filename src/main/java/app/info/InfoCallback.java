package app.info;

import java.util.concurrent.Callable;

import app.convert.VideoEditFragment;
import app.tasks.DispatchRunnable;

/**
 * Runs when an info dialog closes (FileUtils.showInfoDialog). Kind 7, the editor's file info:
 * the player header shows again and hides after its pause, as after the editor's other dialogs.
 */
public final class InfoCallback implements Callable<Void> {
    public final int kind;
    public final Object owner;

    public InfoCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Void call() {
        // owner is the DispatchRunnable (kind 14) whose target is the kind-15 runnable of the fragment.
        VideoEditFragment fragment = (VideoEditFragment) ((DispatchRunnable) ((DispatchRunnable) owner).target).target;
        if (!fragment.destroyed && fragment.measureTouchListener != null) {
            fragment.measureTouchListener.autoHider.execute();
        }
        return null;
    }
}
