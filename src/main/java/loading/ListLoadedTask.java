package loading;

import android.view.View;
import java.util.ArrayList;

import app.filebrowser.FileListAdapter;
import app.filebrowser.FolderListLoader;
import app.util.FileUtils;
import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;
import preload.ThumbnailPreloader;

/**
 * UI end of FolderListLoader: shows the first listing of the screen. The folder path becomes the
 * path bar's tag (the current path), the adapter and the thumbnail preloader go on the list, the
 * entry asked for by "intent_scroll_to" is highlighted and scrolled to, and the breadcrumb and the
 * item count are shown.
 */
public final class ListLoadedTask implements Runnable {
    public final FolderListLoader loader;
    /** Entries read from dur_tmp.txt by the loader. */
    public final int tmpEntries;
    public final ThumbnailPreloader preloader;

    public ListLoadedTask(FolderListLoader loader, int tmpEntries, ThumbnailPreloader preloader) {
        this.loader = loader;
        this.tmpEntries = tmpEntries;
        this.preloader = preloader;
    }

    @Override
    public void run() {
        FileqwertFolderActivityQw activity = this.loader.activity;
        if (app.work.AppHelper.isActivityGone(activity)) {
            return;
        }
        FileListAdapter adapter = activity.folderState;
        String path = this.loader.folderPath;
        activity.storageScrollView.setTag(path);
        adapter.resetItems(adapter.items);
        activity.recyclerView.setAdapter(adapter);
        activity.recyclerView.h(this.preloader);
        int index = this.loader.scrollIndex;
        if (index != -1) {
            adapter.highlightedPosition = index;
            adapter.saveScrollPosition(index, ((app.filebrowser.FileItem) adapter.items.get(index)).file);
            activity.recyclerView.f0(index);
        }
        if (path != null) {
            FileUtils.buildBreadcrumb(activity, path);
        }
        activity.loadingBar.setVisibility(View.GONE);
        app.util2.FileUtils.showItemCount(adapter);
    }
}
