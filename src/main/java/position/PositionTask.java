package position;

import app.download.ShowProgressListener;
import brivelin.app.main.TaskRunnable;

/**
 * A list position handed to the UI thread. Kind 8: the received-files row at index was deleted
 * (target is the deleting kind-9 TaskRunnable), so the list drops it.
 */
public final class PositionTask implements Runnable {
    public final int index;
    public final int arg;
    public final Object target;

    public PositionTask(int index, int arg, Object target) {
        this.index = index;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        if (arg == 8) {
            ShowProgressListener listener = (ShowProgressListener) ((TaskRunnable) target).payload;
            listener.adapter.items.remove(index);
            listener.adapter.notifyItemRemoved(index);
        }
    }
}
