/*
 * In mode 0, finds which adapter items no longer exist on disk, sorts them into moved or removed,
 * and posts both lists to the UI thread; any other mode scrolls the storage view fully to the
 * right.
 */
package app.filebrowser;

import android.view.View;

import brivelin.app.lee.fileqwert.FileqwertFolderActivityQw;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.work.AppHelper;
import app.insets.DispatchTask;

public final class FolderRefreshTask implements Runnable {
    public final int mode;
    public final FileqwertFolderActivityQw activity;

    public FolderRefreshTask(FileqwertFolderActivityQw activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FileListAdapter adapter = this.activity.folderState;
                ArrayList positions = new ArrayList<>();
                ArrayList foundNew = new ArrayList<>();
                HashMap foundMap = new HashMap<>();
                ArrayList list = adapter.items;
                // searchData is parsed as JSON mapping old absolute paths to new ones and then
                // cleared, so only one refresh uses it; malformed JSON leaves the map empty or
                // partly filled.
                if (this.activity.searchData != null) {
                    try {
                        JSONObject data = new JSONObject(this.activity.searchData);
                        for (Iterator<String> it = data.keys(); it.hasNext();) {
                            String str = it.next();
                            foundMap.put(str, data.getString(str));
                        }
                    } catch (JSONException e) {
                    }
                    this.activity.searchData = null;
                }
                // Walking from the end records indices highest first: in a five-item list with
                // items 1 and 3 missing, each list gets 3 before 1.
                if (list != null) {
                    // Missing files are either moved (new path still exists) or removed
                    for(int i = list.size() - 1; i > -1; i--) {
                        File file = ((FileItem)list.get(i)).file;
                        if (!file.exists()) {
                            String f = (String) foundMap.get(file.getAbsolutePath());
                            if (f != null && new File(f).exists()) {
                                foundNew.add(Integer.valueOf(i));
                            } else {
                                positions.add(Integer.valueOf(i));
                            }
                        }
                    }
                }
                // Both index lists and the map go to DispatchTask mode 3 on the UI thread, unless
                // the adapter's activity is gone.
                if (!AppHelper.isActivityGone(adapter.activity))
                    activity.runOnUiThread(new DispatchTask(this, foundNew, adapter, foundMap, positions, 3));

                break;
            default:
                activity.storageScrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }
}
