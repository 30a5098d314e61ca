package app.filebrowser;

import android.view.View;
import android.widget.SearchView;

import java.util.concurrent.ThreadPoolExecutor;

import app.util.ThumbnailSaveTask;
import brivelin.app.main.AppHelper;
import brivelin.app.lee.fileqwert.FileqwertFolderActivitySearchQw;

/**
 * Search box of FileqwertFolderActivitySearchQw: each change of the text starts a search of the
 * loaded folder on the default executor (ThumbnailSaveTask kind 19). Results of a query that is no
 * longer the current one are dropped when they arrive (DispatchRunnable kind 11).
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final FileqwertFolderActivitySearchQw activity;

    public SearchQueryListener(FileqwertFolderActivitySearchQw activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        search(query);
        return true;
    }

    private void search(String query) {
        FileqwertFolderActivitySearchQw activity = this.activity;
        activity.query = query;
        activity.searchActive = query.length() > 0;
        activity.loadingBar.setVisibility(View.VISIBLE);
        ((ThreadPoolExecutor) AppHelper.getDefaultExecutor()).execute(new ThumbnailSaveTask(activity, query, null, 19, 0));
    }
}
