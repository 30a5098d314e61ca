package app.ui;

import app.filebrowser.FolderDialogs;
import app.tasks.DispatchRunnable;

/**
 * UI end of a background listing, by kind. 9: the folder picker got its sub-folders
 * (DispatchRunnable kind 13): the new adapter goes on the list, scrolled to the row named like
 * the download folder when there is one (index, -1 for none).
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexedTask(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.kind == 9) {
            DispatchRunnable task = (DispatchRunnable) this.owner;
            FolderDialogs folders = (FolderDialogs) task.payload;
            folders.list.setAdapter(folders.adapter);
            if (this.index != -1) {
                folders.list.f0(this.index);
            }
        }
    }
}
