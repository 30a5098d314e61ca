/*
 * Rebuilds the download list. It loads DownloadQueue.tasks first if that map is still null, then
 * turns each DownloadInfo into a DownloadInfo2 through FileUtils.buildDownloadState. The list is
 * sorted, at most one entry is marked highlighted, and the list and that entry's position go to
 * the UI thread through DispatchTask kind 12. The constructor's timestamp is compared with
 * download ids to choose the highlighted entry.
 */
package app.download;

import brivelin.app.lee.dlqwert.DlqwertActivityQw;

import app.util2.FileOpener;
import app.util.FileUtils;
import app.work.AppHelper;
import remote.DispatchTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadListRefresher implements Runnable {
    public final DlqwertActivityQw activity;
    public final long timestamp;

    public DownloadListRefresher(DlqwertActivityQw activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        if (DownloadQueue.tasks == null) FileOpener.loadTasks(this.activity);
        List downloadInfoList = (List) (new ArrayList());
        Set entries = DownloadQueue.tasks.entrySet();
        Iterator iterator = entries.iterator();

        Map.Entry variant;
        while (iterator.hasNext()) {
            variant = (Map.Entry) iterator.next();
            DownloadInfo download = (DownloadInfo) variant.getValue();
            DownloadInfo2 bearState = FileUtils.buildDownloadState(this.activity, download);
            downloadInfoList.add(bearState);
        }

        // A list with zero or one entry is left unsorted.
        if (downloadInfoList.size() > 1) {
            Collections.sort(downloadInfoList, new app.sorting.SortComparator(2, this));
        }

        // -1 means: highlight the currently active download
        long id;
        if (this.timestamp == -1L) {
            id = DownloadQueue.getActiveId();
        } else {
            id = this.timestamp;
        }

        boolean found = false;
        // Counting starts at -1, so the first increment gives 0. A match on the third entry leaves
        // position at 2.
        int position = -1;
        // An id of -1 means there is nothing to highlight, so the search is skipped and -1 is
        // posted.
        if (id != -1L) {
            iterator = ((Collection) downloadInfoList).iterator();

            while (iterator.hasNext()) {
                DownloadInfo2 bear = (DownloadInfo2) iterator.next();
                ++position;
                if (bear.dlId == id) {
                    bear.isHighlighted = true;
                    found = true;
                    break;
                }
            }
        }

        // This check comes after the list is built and before posting, so a finished activity gets
        // no UI update.
        if (AppHelper.isActivityGone(this.activity)) {
            return;
        }

        // When nothing matched, position stops at the last index, so found alone decides whether
        // -1 is sent.
        this.activity.runOnUiThread(new DispatchTask(this, downloadInfoList,
                found ? position : -1, 12, 0));
    }
}
