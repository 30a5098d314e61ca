package androidx.appcompat.widget;

import android.view.View;
import android.os.Parcelable;

import java.util.ArrayList;

import app.callbacks.DispatchRunnable;
import app.filebrowser.FileListAdapter;
import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

/**
 * UI end of a background listing (R8 put this own class into this package), one body per kind.
 * Kind 2: a folder of the file browser was listed (app.callbacks.DispatchRunnable); the rows
 * replace the old ones, the selection mode ends, the scroll state saved for the folder comes back
 * (else the highlighted row is scrolled to), and the breadcrumb, the item count and a held
 * copy/cut's paste bar are shown.
 * Kind 1: a video grid row's frame thumbnail (ThumbnailLoader) is ready; the row's item takes the
 * file as its thumb and is bound again.
 */
public final class y0_2 implements Runnable {
    public final int position;
    public final int kind;
    public final Object owner;
    public final Object items;
    public final Object path;

    public y0_2(int position, int kind, Object owner, Object items, Object path) {
        this.position = position;
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.path = path;
    }

    @Override
    public void run() {
        if (this.kind == 2) {
            showFolder();
        } else if (this.kind == 1) {
            brivelin.app.main.VideoListAdapter adapter = ((brivelin.app.main.VideoListFragment) this.items).videoAdapter;
            ((brivelin.app.main.DownloadOption) adapter.items.get(this.position)).url = (String) this.path;
            adapter.e(this.position);
        }
    }

    private void showFolder() {
        FileListAdapter adapter = (FileListAdapter) ((DispatchRunnable) this.owner).callback;
        FileqwertFolderActivityQw activity = adapter.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        String folder = (String) this.path;
        if (adapter.changeListener != null) {
            adapter.changeListener.onChanged();
        }
        adapter.resetItems((ArrayList) this.items);
        if (this.position != -1) {
            adapter.highlightedPosition = this.position;
        }
        adapter.d();
        Parcelable state = (Parcelable) adapter.pendingScrolls.get(folder);
        if (state != null) {
            activity.recyclerView.getLayoutManager().g0(state);
        } else {
            activity.recyclerView.f0(this.position != -1 ? this.position : 0);
        }
        if (folder != null) {
            app.util.FileUtils.buildBreadcrumb(activity, folder);
        }
        if (adapter.historyItems != null && !folder.equals(FileqwertFolderActivityQw.rootPath)) {
            activity.copyPasteBar.setVisibility(View.VISIBLE);
        }
        activity.loadingBar.setVisibility(View.GONE);
        app.util2.FileUtils.showItemCount(adapter);
    }
}
